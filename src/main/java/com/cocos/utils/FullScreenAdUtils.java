/*
 * Drives interstitial and rewarded-video requests through ElvariaAdManager on a Handler. Each
 * outcome goes to script as an "onAdResult" message: "0" after a close, "1" after a failure or an
 * interstitial timeout. showFull and showVideo only post messages; handleMessage then starts the
 * request and arms a 15-second timeout message, which ad listeners may cancel. isGameRequesting is
 * shared by the listeners and the handler, and it blocks a new interstitial while one is pending.
 * init must run before any show call, since it creates the Handler and registers the listeners.
 */
package com.cocos.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cocos.lib.JsbBridge;
import com.game.zw.ads.AdsManager;
import com.game.zw.ads.ElvariaAdManager;
import com.game.zw.listener.FullAdListener;
import com.game.zw.listener.VideoAdListener;

public class FullScreenAdUtils implements Handler.Callback {

    private static final String TAG = "FullScreenAdUtils";

    private static Context parentActivity;

    long startRequestAdTime = 0;
    private static final int MIN_WAIT_SHOW_INSERT_AD = 2000;

    boolean needLoop = true;
    boolean isGameRequesting = false;

    /**
     * Handler message codes: check and load an interstitial, interstitial timeout, load a video,
     * video timeout.
     */
    private static final int CHECK_STATE_MSG = 0x101;
    private static final int GET_FULL_AD_TIME_OUT_MSG = 0x102;
    private static final int VIDEO_STATE_MSG = 0x103;

    private static final int VIDEO_TIME_OUT_MSG = 0x104;

    private Handler loopHandler;

    public static FullScreenAdUtils getInstance() {
        return FullScreenAdUtilsHolder.INSTANCE;
    }

    private static class FullScreenAdUtilsHolder {
        public static FullScreenAdUtils INSTANCE = new FullScreenAdUtils();
    }

    private FullScreenAdUtils() {
    }

    /**
     * Must be called on a thread with a Looper, normally the main thread, because new
     * Handler(this) binds to the calling thread's Looper; calling it again replaces the Handler
     * and registers the listeners again.
     */
    public void init(Context context) {
        parentActivity = context;
        loopHandler = new Handler(this);

        initSDK();
    }

    private void initSDK() {

        ElvariaAdManager.getInstance().setFullAdListener(new FullAdListener() {
            @Override
            public void close() {
                JsbBridge.sendToScript("onAdResult", "0");
            }

            @Override
            public void showSuccess() {
                // A shown ad ends the pending state, so the next showFull can load again.
                isGameRequesting = false;
            }

            @Override
            public void showFail() {
                Log.e(TAG, "fullAd showFail");
                isGameRequesting = false;
                JsbBridge.sendToScript("onAdResult", "1");
            }

            @Override
            public void isGameRequest(boolean isReady) {
                // Lets the manager set the pending flag directly.
                isGameRequesting = isReady;
            }

            @Override
            public void isAdTimeOut(boolean isTimeOut) {
                // Whatever isTimeOut says, this cancels the pending 15-second interstitial
                // timeout.
                setGetAdTimeOut(false);
            }
        });

        ElvariaAdManager.getInstance().setRewardAdListener(new VideoAdListener() {

            @Override
            public void close() {
                Log.e(TAG, "video close=================");
                JsbBridge.sendToScript("onAdResult", "0");
            }

            @Override
            public void showSuccess() {
            }

            @Override
            public void showFail() {
                JsbBridge.sendToScript("onAdResult", "1");
            }

            @Override
            public void isAdTimeOut(boolean isTimeOut) {
                // true arms a new 15-second video timeout; false cancels any pending one.
                setVideoTimeOut(isTimeOut);
            }
        });
    }

    /**
     * Arms the 15000 ms interstitial timeout or cancels it. Removing by code drops every queued
     * copy, while arming twice without a removal queues two messages.
     */
    private void setGetAdTimeOut(boolean needTimeOut) {
        if (needTimeOut) {
            loopHandler.sendEmptyMessageDelayed(GET_FULL_AD_TIME_OUT_MSG, 15000);
        } else {
            loopHandler.removeMessages(GET_FULL_AD_TIME_OUT_MSG);
        }
    }

    private void setVideoTimeOut(boolean needTimeOut) {
        if (needTimeOut) {
            loopHandler.sendEmptyMessageDelayed(VIDEO_TIME_OUT_MSG, 15000);
        } else {
            loopHandler.removeMessages(VIDEO_TIME_OUT_MSG);
        }
    }


    public boolean getIsGameRequesting() {
        return isGameRequesting;
    }

    public void setIsGameRequesting(boolean isRequest) {
        isGameRequesting = isRequest;
    }

    /**
     * Always false, so handleMessage never returns early at this check.
     */
    public boolean showExistsInsertAd(long waitingTime) {
        return false;
    }

    private void isAdReady() {
        loopHandler.sendEmptyMessage(CHECK_STATE_MSG);
    }

    /**
     * Script entry points; showVideo and showFull only post a message, so the actual load runs on
     * the Handler's thread.
     */
    public static void showVideo() {
        Log.e(TAG, "showVideo ============= ");
        getInstance().isVideoReady();
    }

    public static void showFull() {
        Log.e(TAG, "showFull ============= ");
        getInstance().isAdReady();
    }

    private void isVideoReady() {
        loopHandler.sendEmptyMessage(VIDEO_STATE_MSG);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == CHECK_STATE_MSG) {
            // A pending request swallows the new one: nothing loads and no result is sent for it.
            if (isGameRequesting) {
                return false;
            }

            if (showExistsInsertAd(MIN_WAIT_SHOW_INSERT_AD)) {
                return false;
            }

            Log.e(TAG, "start load full ads");
            // The state is set before showFull(true), so a listener call that clears the flag or
            // cancels the timeout is not undone by later lines.
            startRequestAdTime = System.currentTimeMillis();
            isGameRequesting = true;
            setGetAdTimeOut(true);
            ElvariaAdManager.getInstance().setIsTimeOut(false);
            ElvariaAdManager.getInstance().showFull(true);

        } else if (msg.what == GET_FULL_AD_TIME_OUT_MSG) {
            // Frees the next CHECK_STATE_MSG request.
            Log.e(TAG, "fullAd TimeOut");
            // Marks the manager as timed out and reports failure as "1"; the next interstitial
            // load resets that mark to false.
            ElvariaAdManager.getInstance().setIsTimeOut(true);
            isGameRequesting = false;
            JsbBridge.sendToScript("onAdResult", "1");
        } else if (msg.what == VIDEO_STATE_MSG) {
            // The 15-second video timeout is armed first, then the request carries the id from
            // Device.GetDeviceGuid.
            setVideoTimeOut(true);
            ElvariaAdManager.getInstance().showRewardVideo(Device.GetDeviceGuid());
        } else if (msg.what == VIDEO_TIME_OUT_MSG) {
            // On video timeout the manager calls nextAds for the video type, and no onAdResult is
            // sent from here.
            ElvariaAdManager.getInstance().setIsVideoTimeOut(true);
            ElvariaAdManager.getInstance().nextAds(AdsManager.AD_TYPE.VIDEO);
        }
        return false;
    }

    /**
     * Same effect as showVideo, without its log line.
     */
    public static void showRewardVideoAd() {
        getInstance().isVideoReady();
    }

}
