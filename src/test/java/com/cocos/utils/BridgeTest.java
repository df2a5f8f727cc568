/*
 * Drives the script bridge's non-ad calls against a game screen started with platform extras. Apps
 * are installed into the shadow package manager only inside each test, so every test begins with
 * no platform app and no other game. Each jump case is checked first without the needed app and
 * then with it, to cover both the failure path and the success path.
 */
package com.cocos.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import com.cocos.game.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** The script bridge's calls other than ads, with the game screen up. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    private AppActivity game;
    private ShadowPackageManager packages;
    private ShadowApplication application;

    @Before
    public void startGameScreen() {
        // AppActivity stores this Intent in UserData.mIntent, and openOtherGame reads user_id and
        // sign from it, as the last assertions of that test show.
        Intent fromPlatform = new Intent().putExtra("user_id", "u1").putExtra("sign", "s1");
        game = Robolectric.buildActivity(AppActivity.class, fromPlatform).setup().get();
        packages = shadowOf(game.getPackageManager());
        application = shadowOf(RuntimeEnvironment.getApplication());
    }

    @Test
    public void orderListOpensThePlatformApp() {
        NativeContainer.jniOpenOrderList();
        // Without the platform app, ElvariaJump reports Jump_Error_NoElvaria and starts nothing.
        assertNull(application.getNextStartedActivity());

        installPlatformApp();
        NativeContainer.jniOpenOrderList();
        Intent started = application.getNextStartedActivity();
        // The order list is opened with an empty param, so the link ends in "param=".
        assertEquals("jxm://com.zhongwei.jxm?action=orderList&param=", started.getDataString());
    }

    @Test
    public void openOtherGameStartsTheInstalledGameElseThroughThePlatformAppElseShowsTheFailure() {
        NativeContainer.jniOpenOtherGame(7, "Other", "com.other.game", "com.other.game.GameActivity");
        // With neither the game nor the platform app installed, the only result is the toast.
        assertEquals("打開失敗！", ShadowToast.getTextOfLatestToast());
        assertNull(application.getNextStartedActivity());

        installPlatformApp();
        NativeContainer.jniOpenOtherGame(7, "Other", "com.other.game", "com.other.game.GameActivity");
        // With only the platform app installed, the game is opened through a gameAction link that
        // carries its name and id.
        assertEquals("jxm://com.zhongwei.jxm?action=gameAction&gameName=Other&gameId=7",
                application.getNextStartedActivity().getDataString());

        installLauncher("com.other.game", "com.other.game.Launcher");
        // Once the game itself is installed it takes priority, and its named activity is started
        // directly with the ids as strings and the platform extras passed on.
        NativeContainer.jniOpenOtherGame(7, "Other", "com.other.game", "com.other.game.GameActivity");
        Intent started = application.getNextStartedActivity();
        assertEquals(new ComponentName("com.other.game", "com.other.game.GameActivity"), started.getComponent());
        assertEquals("7", started.getStringExtra("game_id"));
        assertEquals("0", started.getStringExtra("from_game_id"));
        assertEquals("u1", started.getStringExtra("user_id"));
        assertEquals("s1", started.getStringExtra("sign"));
    }

    @Test
    public void copyTextAndClipboardCode() {
        NativeContainer.copyText("hello");
        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());

        clipboard.setPrimaryClip(ClipData.newPlainText("code", "abc ♡K9X♡ def"));
        // Returns the text between the two ♡ marks. A second read returns "", and so does text
        // with no marks.
        assertEquals("K9X", AppInfo.getClipbordText(game));
        assertEquals("", AppInfo.getClipbordText(game));
        clipboard.setPrimaryClip(ClipData.newPlainText("code", "abc K9X def"));
        assertEquals("", AppInfo.getClipbordText(game));
    }

    @Test
    public void weChatCheck() {
        assertFalse(AppInfo.isWeChatInstall(game));
        installLauncher("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        // The check is false until the package com.tencent.mm is installed with a launcher
        // activity.
        assertTrue(AppInfo.isWeChatInstall(game));
    }

    @Test
    public void deviceIdStaysTheSame() {
        String id = Device.GetDeviceGuid();
        assertFalse(id.isEmpty());
        // Two calls must return the same non-empty id.
        assertEquals(id, Device.GetDeviceGuid());
    }

    private void installPlatformApp() {
        ComponentName platform = installLauncher("com.zhongwei.jxm", "com.zhongwei.jxm.MainActivity");
        // The jxm scheme filter lets ElvariaJump's queryIntentActivities find a handler. Without
        // it, openXL would report Jump_Error_ENoAction.
        IntentFilter jxm = new IntentFilter(Intent.ACTION_VIEW);
        jxm.addDataScheme("jxm");
        packages.addIntentFilterForActivity(platform, jxm);
    }

    private ComponentName installLauncher(String packageName, String activity) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        packages.installPackage(info);
        ComponentName launcher = new ComponentName(packageName, activity);
        // The MAIN/LAUNCHER filter makes getLaunchIntentForPackage return an Intent, which is how
        // the code detects an installed app.
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addActivityIfNotPresent(launcher);
        packages.addIntentFilterForActivity(launcher, main);
        return launcher;
    }
}
