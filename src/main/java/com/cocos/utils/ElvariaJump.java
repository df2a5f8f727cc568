package com.cocos.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.cocos.jni.JNICallback;
import com.cocos.jni.ParameterEnum;
import com.cocos.lib.CocosHelper;

/**
 * Opens pages of the platform app com.zhongwei.jxm; failures go to
 * JNICallback.openElvariaErrorCallback.
 */
public class ElvariaJump {

    private static ElvariaJump instance;

    public static ElvariaJump getInstance() {
        if (instance == null) {
            instance = new ElvariaJump();
        }
        return instance;
    }

    public void openXL(final String action, final String param) {
        final Activity activity = CocosHelper.getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    PackageManager packageManager = activity.getPackageManager();
                    // getLaunchIntentForPackage returns null when the package isn't installed or
                    // has no launcher activity, which gives Jump_Error_NoElvaria.
                    if (packageManager.getLaunchIntentForPackage("com.zhongwei.jxm") == null) {
                        JNICallback.openElvariaErrorCallback(ParameterEnum.Jump_Error_NoElvaria);
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("jxm://com.zhongwei.jxm?action=" + action + "&param=" + param));
                    if (packageManager.queryIntentActivities(intent, 0).isEmpty()) {
                        JNICallback.openElvariaErrorCallback(ParameterEnum.Jump_Error_ENoAction);
                        return;
                    }
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    // Any other exception, including one from startActivity, maps to
                    // Jump_Error_EOtherError, and nothing is thrown to the caller.
                    JNICallback.openElvariaErrorCallback(ParameterEnum.Jump_Error_EOtherError);
                }
            }
        });
    }
}
