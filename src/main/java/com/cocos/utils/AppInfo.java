/*
 * Helpers the game calls to check installed apps, read a marked code from the clipboard and launch
 * another game. openGame first checks whether the target package is installed. If it is, openGame
 * builds a launcher intent for it, copies the user's extras from UserData.mIntent and starts it
 * through that package's context. If it is not, openGame asks a separate launcher app to open the
 * game through a custom URI, and failures on that path show a short toast. Most methods reach the
 * UI through CocosHelper.getActivity(), so they need a live game activity.
 */
package com.cocos.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.cocos.lib.CocosHelper;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppInfo {
    private static AppInfo instance;

    /**
     * Created on the first call and reused afterwards; the class keeps no instance state.
     */
    public static AppInfo getInstance() {
        if (instance == null) {
            instance = new AppInfo();
        }
        return instance;
    }


    /**
     * True when the fixed package name is among the installed packages.
     */
    public static boolean isWeChatInstall(Context context){
        return isAppInstalled(context,"com.tencent.mm") ;
    }

    /**
     * Scans every installed package and compares names exactly; a null list from the package
     * manager yields false.
     */
    private static boolean isAppInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Returns the text between the first pair of ♡ marks in the first clipboard item, or an empty
     * string. For clipboard text "abc♡X7K♡def" the lazy group gives "X7K"; text with fewer than
     * two marks gives "".
     */
    public static String getClipbordText(Context cx){
        ClipboardManager cm = (ClipboardManager) cx.getSystemService(Context.CLIPBOARD_SERVICE);
        String temp = "";
        if (cm != null && cm.getPrimaryClip() != null && cm.getPrimaryClip().getItemCount() > 0) {
            ClipData.Item item = cm.getPrimaryClip().getItemAt(0);
            if (item != null && item.getText() != null) {
                temp = item.getText().toString();

                // After the text is read, the clip is written back and setText(null) then replaces
                // the clipboard text.
                cm.setPrimaryClip(cm.getPrimaryClip());
                cm.setText(null);
            }
        }

        if (!TextUtils.isEmpty(temp)) {
            Pattern p = Pattern.compile("♡(.*?)♡");
            Matcher matcher = p.matcher(temp);
            if (matcher.find()) {
                return matcher.group(1);
            }
        }
        return "";
    }


    /**
     * Picks the launch path by install state: an installed gamePack is opened directly, otherwise
     * the launcher app gets the name and id, with gameId turned into a decimal string, for example
     * 12 becomes "12".
     */
    public void openGame(int gameId ,String gameName , String gamePack , String gameUrl){
        if (checkPackInfo(gamePack) ){
            openPackage( gameId , gamePack ,gameUrl);
        }else {
            openGameByElvaria(gameName,gameId+"");
        }
    }

    /**
     * An empty name or id fails at once with a toast; otherwise the lookup and launch run on the
     * UI thread.
     */
    private void openGameByElvaria(String gameName , String gid){
        if(TextUtils.isEmpty(gameName) || TextUtils.isEmpty(gid) ){
            openGameFail(false);
            return;
        }
        CocosHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    PackageManager packageManager = CocosHelper.getActivity().getPackageManager();
                    Intent intent;
                    // No launch intent means the launcher app is not installed, so the custom URI
                    // could not be handled.
                    if (packageManager.getLaunchIntentForPackage("com.zhongwei.jxm")
                            == null) {
                        openGameFail(false);
                    } else {
                        // gameName is URI-encoded because it may hold spaces or non-ASCII text;
                        // gid comes from an int, so it needs no encoding.
                        String uri = "jxm://com.zhongwei.jxm?action=gameAction&gameName="+Uri.encode(gameName)+"&gameId="+gid;
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                        // Checks that some activity accepts the URI before starting it, since
                        // startActivity throws when nothing can handle the intent.
                        List<ResolveInfo> acts = packageManager.queryIntentActivities(intent , 0);
                        if(acts.isEmpty()){
                            openGameFail(false);
                        }else {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            CocosHelper.getActivity().startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    openGameFail(false);
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Posts a short failure toast to the UI thread, so it can be called from any thread.
     */
    private void openGameFail(boolean succ){
        CocosHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(CocosHelper.getActivity(), "打開失敗！" , Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which
     * leaves packageInfo null and the result false.
     */
    private boolean checkPackInfo(String gamePack) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = CocosHelper.getActivity().getPackageManager().getPackageInfo(gamePack, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }


    /**
     * Returns false without starting anything if either the package context or the launcher intent
     * cannot be built. Otherwise it replaces the launcher intent's component with gamePack and the
     * className argument, copies the user extras, and adds game_id and from_game_id as decimal
     * strings.
     */
    private boolean openPackage(int gameId , String gamePack, String className) {
        Context pkgContext = getPackageContext(CocosHelper.getActivity(), gamePack);
        Intent intent = getAppOpenIntentByPackageName(CocosHelper.getActivity(), gamePack);
        if (pkgContext != null && intent != null) {
            intent.setComponent(new ComponentName(gamePack, className));
            putIntent(intent, UserData.mIntent);
            intent.putExtra("game_id", gameId+"");
            intent.putExtra("from_game_id", UserData.game_id+"");
            pkgContext.startActivity(intent);
            return true;
        }
        return false;
    }


    /**
     * Copies a fixed set of string extras from the incoming intent; a key missing there is copied
     * as a null extra.
     */
    private void putIntent(Intent intent, Intent mIntent) {
        intent.putExtra("user_id", mIntent.getStringExtra("user_id"));
        intent.putExtra("user_name", mIntent.getStringExtra("user_name"));
        intent.putExtra("user_grade", mIntent.getStringExtra("user_grade"));
        intent.putExtra("score", mIntent.getStringExtra("score"));
        intent.putExtra("vip_grade", mIntent.getStringExtra("vip_grade"));
        intent.putExtra("user_icon", mIntent.getStringExtra("user_icon"));
        intent.putExtra("loacl", mIntent.getStringExtra("loacl"));
        intent.putExtra("local_id", mIntent.getStringExtra("local_id"));
        intent.putExtra("user_sex", mIntent.getStringExtra("user_sex"));
        intent.putExtra("loginname", mIntent.getStringExtra("loginname"));
        intent.putExtra("bind_phone", mIntent.getStringExtra("bind_phone"));
        intent.putExtra("timeStamp", mIntent.getStringExtra("timeStamp"));
        intent.putExtra("sign", mIntent.getStringExtra("sign"));
    }


    /**
     * Queries every launcher activity on the device and keeps the first whose package equals pkg;
     * it returns null if none matches, so callers must check.
     */
    private Intent getAppOpenIntentByPackageName(Context ctx, String pkg) {
        String cls = null;
        PackageManager pm = ctx.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK is needed because openPackage starts this intent from a package context rather
        // than from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        List<ResolveInfo> list = pm.queryIntentActivities(intent, 1);
        for (int i = 0; i < list.size(); i++) {
            ResolveInfo info = list.get(i);
            if (info.activityInfo.packageName.equals(pkg)) {
                cls = info.activityInfo.name;
                break;
            }
        }
        if (TextUtils.isEmpty(cls)) {
            return null;
        }
        intent.setComponent(new ComponentName(pkg, cls));
        return intent;
    }

    /**
     * For the caller's own package it returns the caller's context; for another package it creates
     * a context that includes that package's code, or returns null if the package is not found.
     */
    private Context getPackageContext(Context cx, String packageName) {
        Context pkgContext = null;
        if (cx.getPackageName().equals(packageName)) {
            pkgContext = cx;
        } else {
            try {
                pkgContext = cx.createPackageContext(packageName,
                        Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return pkgContext;
    }

}
