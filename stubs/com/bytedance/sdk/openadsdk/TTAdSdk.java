// Stand-in for the ad SDK, not the SDK: only what TTADManager calls, with plain behaviour
// driven by the calls. See TTAdSdk for what it does.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Init answers success when the config has an app id, else fail. A load whose AdSlot has a code id
 * succeeds; one without answers its error callback. Every callback arrives on the main thread
 * after the call that asked for it has returned. No network is used and no real ad is shown.
 */
public class TTAdSdk {

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    static final int ERROR_NO_APP_ID = 4000;
    static final int ERROR_NO_CODE_ID = 4001;

    private static final TTAdManager MANAGER = new TTAdManager();
    private static final List<Runnable> heldLoads = new ArrayList<>();
    private static boolean holdingLoads;
    private static boolean skipNextVideo;

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        post(() -> {
            if (TextUtils.isEmpty(config.appId)) {
                callback.fail(ERROR_NO_APP_ID, "the config has no app id");
            } else {
                callback.success();
            }
        }, 0);
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    /** For a test's own call: while true, load results are held back; false delivers them. */
    public static void holdLoads(boolean hold) {
        holdingLoads = hold;
        if (!hold) {
            for (Runnable result : heldLoads) {
                post(result, 0);
            }
            heldLoads.clear();
        }
    }

    /** For a test's own call: the next reward video shown is skipped instead of watched. */
    public static void skipNextRewardVideo() {
        skipNextVideo = true;
    }

    static boolean takeSkipNextVideo() {
        boolean skip = skipNextVideo;
        skipNextVideo = false;
        return skip;
    }

    static void post(Runnable callback, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(callback, delayMillis);
    }

    static void deliverLoad(Runnable result) {
        if (holdingLoads) {
            heldLoads.add(result);
        } else {
            post(result, 0);
        }
    }
}
