/*
 * Connects a game to a third-party ad SDK and offers splash, banner, interstitial, full-screen
 * video and rewarded video ads through one shared instance. initWithApplication reads the slot ids
 * from a map and starts the SDK. initWithAppActivity supplies the activity used for the splash,
 * and initWithGameActivity supplies the one used for every other format, so each must run before
 * the ads that need it. Each loader records a start statistic, builds an AdSlot and loads it. A
 * load or render failure is recorded and handed to AdsManager.nextAds for that ad type, so another
 * source can try. A shown ad is reported to AdsManager.showAdSuccess and, where one exists, to the
 * matching listener on ElvariaAdManager.
 */
package com.game.zw.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.game.zw.common.R;
import com.game.zw.network.BusinessSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Every event is sent to BusinessSystem.adStatistics under the label "HEADLINE", or
 * "HEADLINE_VIDEO" for the full-screen video. The call pairs a status (start, succ, fail, show,
 * click) with a position type, so results can be counted per format.
 */
public class TTADManager {
    private static final String TAG = "TTADMannger";
    /**
     * Load timeout in milliseconds passed to loadSplashAd, and the cut-off in
     * onSplashRenderSuccess.
     */
    private static final int AD_TIME_OUT = 2000;

    /**
     * Slot ids and app settings are copied from the map in initWithApplication. A key missing from
     * the map leaves its field null, and that null is passed straight into the AdSlot or config
     * that uses it.
     */
    private String appId;
    private String openId;
    private String bannerId;
    private String fullId;
    private String appName;
    private String fullVideoId;
    private String videoId;

    /**
     * The splash loads against mAppActivity. Banners, interstitials, videos, native views, Glide
     * and dislike dialogs all use mGameActivity.
     */
    private Activity mGameActivity;
    private Activity mAppActivity;

    /**
     * Holds the most recently loaded interstitial or full-screen video ad. The render and show
     * callbacks call show on this field rather than on their own parameter, so it must still hold
     * the ad being rendered when onRenderSuccess fires.
     */
    private TTNativeExpressAd mTTAd;
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static TTADManager mInstance;
    private Handler mHandler;
    /**
     * Set when the splash request starts. onSplashRenderSuccess uses it to measure how long
     * loading took.
     */
    private long startLoadSplashTime;
    /**
     * Starts false and is set to true only by ttOnStop. Nothing in this class sets it back, so
     * every resume after the first stop calls jump.
     */
    private boolean mForceGoMain = false;
    /**
     * Cleared at the start of each rewarded video. onVideoComplete and onRewardVerify write it,
     * and onAdClose reads it to choose between close and showFail.
     */
    private boolean isVideoSuccess = false;
    /**
     * Shared by loadBannerAd, showNativeBanner and headLineBannerDestroy. Whichever banner method
     * ran last owns the container that teardown empties.
     */
    private ViewGroup mBannerContainer;
    private RelativeLayout mSplashContainer;

    /**
     * These dialog-interstitial views are read by bindCloseAction, bindDislikeAction(TTNativeAd),
     * bindViewInteraction, loadAdImage and showAd. Those helpers dereference them directly, so
     * each must be non-null before the helper runs.
     */
    private ImageView mCloseImageView;
    private TextView mDislikeView;
    private Dialog mAdDialog;
    private ViewGroup mRootView;
    private RequestManager mRequestManager;
    private ImageView mAdImageView;

    /**
     * Button of the native banner currently on screen. setAdData replaces it for each new ad, and
     * mNativeBannerDownLoadListener writes download progress into it.
     */
    private Button mCreativeButton;

    /**
     * Creates the instance on the first call and returns the same one afterwards. No locking is
     * done, so the first call should not race with another thread.
     */
    protected static TTADManager getInstance() {
        if (mInstance == null) {
            mInstance = new TTADManager();
        }
        return mInstance;
    }

    /**
     * Reads every slot id before init, because buildConfig needs appId and appName. The init
     * result is only logged, and nothing here waits for success before ads may be requested.
     */
    protected void initWithApplication(Context context,  Map<String, String> map) {
        appId = map.get(ElvariaAdManager.key_appId);
        openId = map.get(ElvariaAdManager.key_openId);
        fullId = map.get(ElvariaAdManager.key_fullId);
        bannerId = map.get(ElvariaAdManager.key_bannerId);
        appName = map.get(ElvariaAdManager.key_appName);
        fullVideoId = map.get(ElvariaAdManager.key_fullVideoId);
        videoId = map.get(ElvariaAdManager.key_videoId);

        Log.e(TAG, "appid: " + appId + ", videoId: " + videoId);
        TTAdSdk.init(context, buildConfig(context, appId, appName), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                Log.e(TAG, "初始化成功");
            }
            @Override
            public void fail(int i, String s) {
                Log.e(TAG, "fail, i = " + i + ", s = " + s);
            }
        });
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called on a thread that
     * has one, normally the main thread. The permission request is routed through the SDK with
     * this activity.
     */
    protected void initWithAppActivity(Activity activity) {
        Log.e(TAG, "init1");
        mAppActivity = activity;
        TTAdSdk.getAdManager().requestPermissionIfNecessary(activity);
        mHandler = new Handler();
    }

    /**
     * Must run before any banner, interstitial or video load, because those pass mGameActivity to
     * createAdNative and to the show calls.
     */
    protected void initWithGameActivity(Activity activity) {
        Log.e(TAG, "init2");
        mGameActivity = activity;
    }

    /**
     * Builds the SDK configuration from the given app id and name, with TextureView rendering,
     * notifications allowed, debug output on, single-process mode and asynchronous init. The
     * numeric options are passed through unchanged.
     */
    private static TTAdConfig buildConfig(Context context, String appId, String appName) {
        return new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true)
                .appName(appName)
                .titleBarTheme(1)
                .allowShowNotify(true)
                .debug(true)
                .directDownloadNetworkType(4, 5)
                .supportMultiProcess(false)
                .asyncInit(true)
                .build();
    }

    /**
     * Flow: record start, keep the container, stamp the start time, then load with AD_TIME_OUT as
     * the timeout argument. A successful render hands the ad to showLoadedSplashAd after a delay.
     * A load or render failure records the error and passes the open slot to the next source.
     */
    protected void showSplashAd(RelativeLayout splashContainer) {
        Log.e(TAG, "今日头条 showSplashAd, id = " + openId);
        BusinessSystem.adStatistics(ElvariaAdManager.jxmId, "HEADLINE", ElvariaAdManager.status_start, ElvariaAdManager.posType_open, "");

        mSplashContainer = splashContainer;
        startLoadSplashTime = System.currentTimeMillis();
        // The slot asks for a 1920x1080 creative in preload mode, under the openId code.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(openId)
                .setImageAcceptedSize(1920, 1080)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        // The trailing AD_TIME_OUT argument, 2000 ms, is the load timeout given to the SDK.
        TTAdSdk.getAdManager().createAdNative(mAppActivity).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                Log.e(TAG, "今日头条 onSplashAdLoad");
                long duration = System.currentTimeMillis() - startLoadSplashTime;
                // The delay equals the elapsed load time, or 0 once that exceeds AD_TIME_OUT.
                // Example: a render after 800 ms waits another 800 ms before showing, while a
                // render after 2500 ms shows at once.
                long showDuration = duration > AD_TIME_OUT ? 0 : duration;
                BusinessSystem.adStatistics(ElvariaAdManager.jxmId, "HEADLINE", ElvariaAdManager.status_succ, ElvariaAdManager.posType_open, "");

                // Posting to the container runs showLoadedSplashAd on the UI thread after the
                // computed delay.
                mSplashContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLoadedSplashAd(csjSplashAd);
                    }
                }, showDuration);
            }

            @Override
            public void onSplashLoadSuccess() {
                // Success is reported once, in onSplashAdShow, when the splash is on screen.
            }
            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                Log.e(TAG, "开屏加载错误" + csjAdError.getCode() + ", msg = " + csjAdError.getMsg());
                BusinessSystem.adStatistics(ElvariaAdManager.jxmId, "HEADLINE", ElvariaAdManager.status_fail, ElvariaAdManager.posType_open, "ErrorCode=" + csjAdError.getCode() + ":" + csjAdError.getMsg());
                AdsManager.getInstance().nextAds(AdsManager.AD_TYPE.OPEN);
            }
            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                Log.e(TAG, "开屏加载错误" + csjAdError.getCode() + ", msg = " + csjAdError.getMsg());
                BusinessSystem.adStatistics(ElvariaAdManager.jxmId, "HEADLINE", ElvariaAdManager.status_fail, ElvariaAdManager.posType_open, "ErrorCode=" + csjAdError.getCode() + ":" + csjAdError.getMsg());
                AdsManager.getInstance().nextAds(AdsManager.AD_TYPE.OPEN);
            }
        },AD_TIME_OUT);
    }

    /**
     * A null ad skips straight to the game through jump. Otherwise the open listener's timer is
     * cancelled first, so it cannot fire while the splash is being attached.
     */
    private void showLoadedSplashAd(CSJSplashAd csjSplashAd){
        if (csjSplashAd == null) {
            ElvariaAdManager.mOpenAdListener.jump();
            return;
        }

        ElvariaAdManager.mOpenAdListener.cancelTimer();
        //获取SplashView
        csjSplashAd.getSplashView();
        // Empties the container so the splash view becomes its only child.
        mSplashContainer.removeAllViews();
        //把SplashView 添加到ViewGroup中
        csjSplashAd.showSplashView(mSplashContainer);
        // The listener is attached after showSplashView. Showing records the impression and tells
        // both AdsManager and the open listener, and closing always continues with jump.
        csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                BusinessSystem.adStatistics(ElvariaAdManager.jxmId, "HEADLINE", ElvariaAdManager.status_show, ElvariaAdManager.posType_open, "");
                AdsManager.getInstance().showAdSuccess(AdsManager.AD_TYPE.OPEN);
                ElvariaAdManager.mOpenAdListener.showSuccess();
            }
            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                Log.e(TAG, "开屏广告点击");
                BusinessSystem.adStatistics(ElvariaAdManager.jxmId, "HEADLINE", ElvariaAdManager.status_click, ElvariaAdManager.posType_open, "");
            }
            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                ElvariaAdManager.mOpenAdListener.jump();
            }
        });
    }

    /**
     * Express banner: the container is made visible before loading. The failure paths empty it
     * through headLineBannerDestroy but do not hide it.
     */
    protected void loadBannerAd(ViewGroup expressContainer) {
        BusinessSystem.adStatistics(ElvariaAdManager.jxmId, "HEADLINE", ElvariaAdManager.status_start, ElvariaAdManager.posType_banner, "");

        mBannerContainer = expressContainer;
        mBannerContainer.setVisibility(View.VISIBLE);
        // Asks for one banner with a 600x60 express view and a 600x90 image, with deep links
        // allowed.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(bannerId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(600,60)
                .setImageAcceptedSize(600,90)
                .build();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(mGameActivity);
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "error code = " + code + " message : " + message);
                BusinessSystem.adStatistics(ElvariaAdManager.jxmId, "HEADLINE", ElvariaAdManager.status_fail, ElvariaAdManager.posType_banner, "ErrorCode=" + code + ":" + message);
                headLineBannerDestroy();
                AdsManager.getInstance().nextAds(AdsManager.AD_TYPE.BANNER);
            }
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null list, or a null first element, returns without recording
                // anything and without calling nextAds.
                if (ads == null || ads.size() == 0){
                    return;
                }
                TTNativeExpressAd adInfo = ads.get(0);
                if (adInfo == null) {
                    return;
                }

                //设置轮询时间
                adInfo.setSlideIntervalTime(30 * 1000);

                // banner未展示时才渲染; a banner already on show stays in the container.
                if (!AdsManager.getInstance().isBannerShow()){
                    // The container is emptied only when a render will follow. The rendered view
                    // is added in onRenderSuccess.
                    mBannerContainer.removeAllViews();
                    adInfo.render();
                }

                // Recorded as a load success even when rendering was skipped because a banner was
                // already showing.
                BusinessSystem.adStatistics(ElvariaAdManager.jxmId, "HEADLINE", ElvariaAdManager.status_succ, ElvariaAdManager.posType_banner, "");

                adInfo.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.e(TAG, "banner广告被点击");
                        BusinessSystem.adStatistics(ElvariaAdManager.jxmId, "HEADLINE", ElvariaAdManager.status_click, ElvariaAdManager.posType_banner, "");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.e(TAG, "banner广告展示");
                        AdsManager.getInstance().showAdSuccess(AdsManager.AD_TYPE.BANNER);
                        BusinessSystem.adStatistics(ElvariaAdManager.jxmId, "HEADLINE", ElvariaAdManager.status_show, ElvariaAdManager.posType_banner, "");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // A render failure tears the banner down and moves to the next source.
                        // Unlike onError, this path records no error code.
                        headLineBannerDestroy();
                        AdsManager.getInstance().nextAds(AdsManager.AD_TYPE.BANNER);
                        BusinessSystem.adStatistics(ElvariaAdManager.jxmId, "HEADLINE", ElvariaAdManager.status_fail, ElvariaAdManager.posType_banner, "");
                    }
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Swaps in the rendered view, so the container holds only the newest
                        // banner.
                        mBannerContainer.removeAllViews();
                        mBannerContainer.addView(view);
                    }
                });

                // Choosing a dislike reason and cancelling the dialog have the same effect: the
                // banner is removed and the slot goes to the next source.
                adInfo.setDislikeCallback(mGameActivity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        headLineBannerDestroy();
                        AdsManager.getInstance().nextAds(AdsManager.AD_TYPE.BANNER);
                    }

                    @Override
                    public void onCancel() {
                        headLineBannerDestroy();
                        AdsManager.getInstance().nextAds(AdsManager.AD_TYPE.BANNER);
                    }

                    @Override
                    public void onShow() {
                    }
                });

            }
        });
    }

    /**
     * Express interstitial at 300x300. On load, the first ad is stored in mTTAd, bound to
     * listeners and rendered. It is shown from onRenderSuccess only if AdsManager has not flagged
     * a timeout.
     */
    protected void showInteractionAd(){
        BusinessSystem.adStatistics(ElvariaAdManager.jxmId, "HEADLINE", ElvariaAdManager.status_start, ElvariaAdManager.posType_full, "");

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(fullId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300,300)
                .build();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(mGameActivity);
        //加载插屏广告
        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "插屏 code: " + code + "  message: " + msg);
                BusinessSystem.adStatistics(ElvariaAdManager.jxmId, "HEADLINE", ElvariaAdManager.status_fail, ElvariaAdManager.posType_full, "ErrorCode=" + code + ":" + msg);
                AdsManager.getInstance().nextAds(AdsManager.AD_TYPE.FULL);
            }
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null list returns without recording anything and without a fallback.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Stored in the field because the render callback in bindAdListener shows mTTAd,
                // not its own argument.
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                mTTAd.render();
            }
        });
    }

    /**
     * Binds display and lifecycle callbacks to an interstitial. A download listener is also
     * registered, but only for interaction type 4.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
           @Override
           public void onAdClicked(View view, int type) {
               Log.e(TAG, "插屏 广告被点击");
               BusinessSystem.adStatistics(ElvariaAdManager.jxmId, "HEADLINE", ElvariaAdManager.status_click, ElvariaAdManager.posType_full, "");
            }

            @Override
            public void onAdShow(View view, int type) {
               Log.e(TAG, "插屏 广告被展示");
               BusinessSystem.adStatistics(ElvariaAdManager.jxmId, "HEADLINE", ElvariaAdManager.status_show, ElvariaAdManager.posType_full, "");
               AdsManager.getInstance().showAdSuccess(AdsManager.AD_TYPE.FULL);
               // The listener's timeout flag is cleared before showSuccess is reported.
               ElvariaAdManager.mFullAdListener.isAdTimeOut(false);
               ElvariaAdManager.mFullAdListener.showSuccess();
            }
            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e(TAG, "插屏 code: " + code + "  message: " + msg);
                BusinessSystem.adStatistics(ElvariaAdManager.jxmId, "HEADLINE", ElvariaAdManager.status_fail, ElvariaAdManager.posType_full, "ErrorCode=" + code + ":" + msg);
                AdsManager.getInstance().nextAds(AdsManager.AD_TYPE.FULL);
            }
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e(TAG, "渲染成功");

                // If AdsManager has already declared a timeout, the rendered ad is silently not
                // shown, and no statistic or fallback is recorded.
                if (!AdsManager.getInstance().getIsTimeOut()){
                    mTTAd.showInteractionExpressAd(mGameActivity);
                }
            }
            @Override
            public void onAdDismiss() {
               Log.e(TAG, "插屏 插屏广告消失");
               // Dismissal tells the full-screen listener that the ad is finished.
               ElvariaAdManager.mFullAdListener.close();
            }
        });

        // 仅下载类广告注册下载监听
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }
        });
    }

    /**
     * Full-screen video served through the interstitial express loader, under the fullVideoId code
     * and the "HEADLINE_VIDEO" label. Unlike showInteractionAd, it records load success and shows
     * on render success with no timeout check.
     */
    protected void showFullScreenVideoAd() {
        BusinessSystem.adStatistics(ElvariaAdManager.jxmId, "HEADLINE_VIDEO", ElvariaAdManager.status_start, ElvariaAdManager.posType_full, "");
        // Asks for a 1080x1920 image with deep links allowed. The orientation value is passed
        // through as is.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(fullVideoId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(1)
                .build();
        //请求广告
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(mGameActivity);
        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                 Log.e(TAG, "插屏视频 code: " + code + "  message: " + msg);
                 BusinessSystem.adStatistics(ElvariaAdManager.jxmId, "HEADLINE_VIDEO", ElvariaAdManager.status_fail, ElvariaAdManager.posType_full, "ErrorCode=" + code + ":" + msg);
                 AdsManager.getInstance().nextAds(AdsManager.AD_TYPE.FULL);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                Log.e(TAG, "插屏视频 type:  " + mTTAd.getInteractionType());

                // The timeout and game-request flags are cleared as soon as an ad arrives, before
                // it renders.
                ElvariaAdManager.mFullAdListener.isAdTimeOut(false);
                ElvariaAdManager.mFullAdListener.isGameRequest(false);
                BusinessSystem.adStatistics(ElvariaAdManager.jxmId, "HEADLINE_VIDEO", ElvariaAdManager.status_succ, ElvariaAdManager.posType_full, "");

                // Clicks are not recorded for this format.
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.e(TAG, "插屏视频 广告被展示");
                        BusinessSystem.adStatistics(ElvariaAdManager.jxmId, "HEADLINE_VIDEO", ElvariaAdManager.status_show, ElvariaAdManager.posType_full, "");
                        AdsManager.getInstance().showAdSuccess(AdsManager.AD_TYPE.FULL);
                        ElvariaAdManager.mFullAdListener.showSuccess();
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        BusinessSystem.adStatistics(ElvariaAdManager.jxmId, "HEADLINE_VIDEO", ElvariaAdManager.status_fail, ElvariaAdManager.posType_full, "ErrorCode=" + code + ":" + msg);
                        // A render failure records the error and passes the full-screen slot to
                        // the next source.
                        AdsManager.getInstance().nextAds(AdsManager.AD_TYPE.FULL);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Shows mTTAd, the field, so a later load that replaces it changes which
                        // ad appears here.
                        mTTAd.showInteractionExpressAd(mGameActivity);
                    }

                    @Override
                    public void onAdDismiss() {
                        Log.e(TAG, "插屏视频 插屏视频广告消失");
                        ElvariaAdManager.mFullAdListener.close();
                    }
                });
                // Render is started only after the listener is set, so the render callbacks find
                // it in place.
                mTTAd.render();
            }
        });
    }

    /**
     * Rewarded video. The ad is shown as soon as it loads. The reward outcome built up in
     * isVideoSuccess decides on close whether the game hears close or showFail.
     */
    protected void showRewardVideo(){
        Log.e(TAG, "showRewardVideo, " + videoId);
        // Reset so a reward from an earlier video cannot carry over into this one.
        isVideoSuccess = false;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(videoId)
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setImageAcceptedSize(1920, 1080)
                .setUserID("user123")
                .setOrientation(2)
                .setMediaExtra("media_extra")
                .build();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(mGameActivity);
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener()  {
            @Override
            public void onError(int code, String message) {
                // A load error goes straight to the next video source without a statistic.
                Log.e(TAG, "reward error code = " + code + " -- message = " + message);
                AdsManager.getInstance().nextAds(AdsManager.AD_TYPE.VIDEO);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "onRewardVideoAdLoad == 加载完成");
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.e(TAG, "onAdShow == ");
                        BusinessSystem.adStatistics(ElvariaAdManager.jxmId, "HEADLINE", ElvariaAdManager.status_show, ElvariaAdManager.posType_video, "");
                        // The impression goes to AdsManager and to the video listener, then the
                        // listener's timeout flag is cleared.
                        AdsManager.getInstance().showAdSuccess(AdsManager.AD_TYPE.VIDEO);
                        ElvariaAdManager.mVideoAdListener.showSuccess();
                        ElvariaAdManager.mVideoAdListener.isAdTimeOut(false);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.e(TAG, "onAdVideoBarClick == ");
                        BusinessSystem.adStatistics(ElvariaAdManager.jxmId, "HEADLINE", ElvariaAdManager.status_click, ElvariaAdManager.posType_video, "");
                    }

                    @Override
                    public void onAdClose() {
                        Log.e(TAG, "onAdClose == ");
                        // Example: a video that plays to the end sets the flag to true and yields
                        // close. A video skipped early with no verify yields showFail. If
                        // onRewardVerify later reports false, it overwrites a true from
                        // onVideoComplete and the result is showFail.
                        if (isVideoSuccess) {
                            ElvariaAdManager.mVideoAdListener.close();
                        } else {
                            ElvariaAdManager.mVideoAdListener.showFail();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.e(TAG, "onVideoComplete == ");
                        isVideoSuccess = true;
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "onVideoError == ");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        Log.e(TAG, "onRewardVerify == ");
                        // Overwrites the flag with the verification result, so whichever of this
                        // and onVideoComplete arrives last decides the outcome.
                        isVideoSuccess = rewardVerify;
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        Log.e(TAG, "onRewardArrived == ");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG, "onSkippedVideo == ");
                    }
                });

                // Shown right away, without waiting for the cached callbacks below.
                ad.showRewardVideoAd(mGameActivity);
            }
            @Override
            public void onRewardVideoCached() {
                Log.e(TAG, "onRewardVideoCached == 缓存到本地");
            }
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.e(TAG, "onRewardVideoCached == ttRewardVideoAd");
            }
        });
    }

    /**
     * Self-rendered native banner that uses the same bannerId and container as loadBannerAd. The
     * ad data is bound into the R.layout.native_ad view by setAdData.
     */
    protected void showNativeBanner(ViewGroup expressContainer){
        BusinessSystem.adStatistics(ElvariaAdManager.jxmId, "HEADLINE", ElvariaAdManager.status_start, ElvariaAdManager.posType_banner, "");
        mBannerContainer = expressContainer;
        mBannerContainer.setVisibility(View.VISIBLE);
        // Asks for one native banner with a 640x100 image. The native type value is passed
        // through.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(bannerId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 100)
                .setNativeAdType(1)
                .setAdCount(1)
                .build();

        //加载广告
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(mGameActivity);
        adNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "error code = " + code + " message : " + message);
                BusinessSystem.adStatistics(ElvariaAdManager.jxmId, "HEADLINE", ElvariaAdManager.status_fail, ElvariaAdManager.posType_banner, "ErrorCode=" + code + ":" + message);
                headLineBannerDestroy();
                AdsManager.getInstance().nextAds(AdsManager.AD_TYPE.BANNER);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> adList) {
                // A null first ad counts as a failure: it is recorded, the container is cleared
                // and the slot moves to the next source.
                if (adList.get(0) == null ){
                    BusinessSystem.adStatistics(ElvariaAdManager.jxmId, "HEADLINE", ElvariaAdManager.status_fail, ElvariaAdManager.posType_banner, "Banner data is null=");
                    headLineBannerDestroy();
                    AdsManager.getInstance().nextAds(AdsManager.AD_TYPE.BANNER);
                    return;
                }
                BusinessSystem.adStatistics(ElvariaAdManager.jxmId, "HEADLINE", ElvariaAdManager.status_succ, ElvariaAdManager.posType_banner, "");

                // Inflates with the container as parent but attachToRoot false. The view gets the
                // container's layout params, and the explicit addView below attaches it.
                View nativeView = LayoutInflater.from(mGameActivity).inflate(R.layout.native_ad, mBannerContainer, false);
                // The old button is dropped before the new view goes in. setAdData then assigns
                // the new view's button.
                if (mCreativeButton != null) {
                    mCreativeButton = null;
                }
                mBannerContainer.removeAllViews();
                mBannerContainer.addView(nativeView);
                setAdData(nativeView, adList.get(0));

                // Reported as soon as the view is attached. onAdShow in setAdData reports the
                // banner again when the SDK sees it on screen.
                AdsManager.getInstance().showAdSuccess(AdsManager.AD_TYPE.BANNER);
            }
        });
    }

    // 原生广告的数据渲染
    private void setAdData(View adView, TTNativeAd ttNativeAd) {
        // 显示标题
        TextView titleView = adView.findViewById(R.id.tv_native_ad_title);
        titleView.setText(ttNativeAd.getTitle());
        ImageView closeView = adView.findViewById(R.id.img_native_dislike);
        bindDislikeAction(ttNativeAd, closeView);

        // 大图
        if (ttNativeAd.getImageList() != null && !ttNativeAd.getImageList().isEmpty()) {
            TTImage image = ttNativeAd.getImageList().get(0);
            if (image != null && image.isValid()) {
                final ImageView imageView = adView.findViewById(R.id.iv_native_image);
                Glide.with(mGameActivity).load(image.getImageUrl()).into(imageView);

                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.width = mGameActivity.getWindowManager().getDefaultDisplay().getWidth();
                // Height is 120/600 of the display width, in integer maths. Example: a width of
                // 1080 gives 1080 * 120 / 600 = 216 px.
                params.height = params.width * 120 / 600;
                imageView.setLayoutParams(params);
            }
        }

        // ICON
        TTImage icon = ttNativeAd.getIcon();
        if (icon != null && icon.isValid()) {
            ImageView iconView = adView.findViewById(R.id.iv_native_icon);
            Glide.with(mGameActivity).load(icon.getImageUrl()).into(iconView);
        }

        // Creative按钮
        mCreativeButton = adView.findViewById(R.id.btn_native_creative);
        int interactionType = ttNativeAd.getInteractionType();
        // Type 4 gets the shared download listener, which keeps rewriting the button text as the
        // download progresses. Types 5, 2 and 3 get a fixed label, and any other type shows a
        // toast and leaves the button text unchanged.
        switch (interactionType) {
            case 4:
                ttNativeAd.setActivityForDownloadApp(mGameActivity);
                ttNativeAd.setDownloadListener(mNativeBannerDownLoadListener); // 注册下载监听器
                break;
            case 5:
                mCreativeButton.setText("立即拨打");
                break;
            case 2:
            case 3:
                mCreativeButton.setText("查看详情");
                break;
            default:
                Toast.makeText(mGameActivity, "交互类型异常", Toast.LENGTH_SHORT).show();
        }

        // The whole ad view is the normal click area, the button is the creative area, and
        // closeView is passed as the dislike view.
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(adView);

        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(mCreativeButton); // 将此button设置成创意点击区域
        // The cast requires the root of native_ad to be a ViewGroup.
        ttNativeAd.registerViewForInteraction((ViewGroup) adView, clickViewList, creativeViewList, closeView, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                if (ad != null) {
                    Log.e(TAG, "banner被创意按钮被点击");
                    BusinessSystem.adStatistics(ElvariaAdManager.jxmId, "HEADLINE", ElvariaAdManager.status_click, ElvariaAdManager.posType_banner, "");
                }
            }

            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                if (ad != null) {
                    Log.e(TAG, "banner广告被点击");
                    BusinessSystem.adStatistics(ElvariaAdManager.jxmId, "HEADLINE", ElvariaAdManager.status_click, ElvariaAdManager.posType_banner, "");
                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                if (ad != null) {
                    AdsManager.getInstance().showAdSuccess(AdsManager.AD_TYPE.BANNER);
                    BusinessSystem.adStatistics(ElvariaAdManager.jxmId, "HEADLINE", ElvariaAdManager.status_show, ElvariaAdManager.posType_banner, "");
                }
            }
        });
    }

    // 给关闭按钮绑定dislike弹窗
    private void bindDislikeAction(TTNativeAd ad, View dislikeView) {
        final TTAdDislike ttAdDislike = ad.getDislikeDialog(mGameActivity);
        if (ttAdDislike != null) {
            ttAdDislike.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    // Both dislike outcomes clear the container and hand the banner slot to the
                    // next source.
                    headLineBannerDestroy();
                    AdsManager.getInstance().nextAds(AdsManager.AD_TYPE.BANNER);
                }

                @Override
                public void onCancel() {
                    headLineBannerDestroy();
                    AdsManager.getInstance().nextAds(AdsManager.AD_TYPE.BANNER);
                }

                @Override
                public void onShow() {
                }
            });
        }
        dislikeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ttAdDislike != null) {
                    ttAdDislike.showDislikeDialog();
                }
            }
        });
    }

    /**
     * Requires mCloseImageView and mAdDialog to be set. A close click dismisses the dialog and
     * tells the full-screen listener.
     */
    private void bindCloseAction() {
        mCloseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdDialog.dismiss();
                ElvariaAdManager.mFullAdListener.close();
            }
        });
    }

    /**
     * Dialog variant of the dislike binding. Picking a reason only dismisses mAdDialog and does
     * not notify mFullAdListener, and cancelling does nothing.
     */
    private void bindDislikeAction(TTNativeAd ad) {
        final TTAdDislike ttAdDislike = ad.getDislikeDialog(mGameActivity);
        if (ttAdDislike != null) {
            ttAdDislike.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    mAdDialog.dismiss();
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onShow() {
                }
            });
        }
        mDislikeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ttAdDislike != null) {
                    ttAdDislike.showDislikeDialog();
                }
            }
        });
    }

    /**
     * The image view is registered as both the click and the creative area, and mDislikeView as
     * the dislike view, inside mRootView.
     */
    private void bindViewInteraction(TTNativeAd ad) {
        List<View> clickViews = new ArrayList<>();
        clickViews.add(mAdImageView);
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(mAdImageView);
        ad.registerViewForInteraction(mRootView, clickViews, creativeViews, mDislikeView, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                if (ad != null) {

                    Log.e(TAG, "插屏 被点击");
                    BusinessSystem.adStatistics(ElvariaAdManager.jxmId, "HEADLINE", ElvariaAdManager.status_click, ElvariaAdManager.posType_full, "");
                }
                // Any click closes the dialog and notifies the listener, even when ad is null.
                mAdDialog.dismiss();
                ElvariaAdManager.mFullAdListener.close();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                if (ad != null) {
                    Log.e(TAG, "被创意按钮被点击");
                    BusinessSystem.adStatistics(ElvariaAdManager.jxmId, "HEADLINE", ElvariaAdManager.status_click, ElvariaAdManager.posType_full, "");
                }
                mAdDialog.dismiss();
                ElvariaAdManager.mFullAdListener.close();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                if (ad != null) {
                    Log.e(TAG, "插屏 广告被展示");
                    BusinessSystem.adStatistics(ElvariaAdManager.jxmId, "HEADLINE", ElvariaAdManager.status_show, ElvariaAdManager.posType_full, "");
                    AdsManager.getInstance().showAdSuccess(AdsManager.AD_TYPE.FULL);
                    ElvariaAdManager.mFullAdListener.showSuccess();
                }
            }
        });
    }

    /**
     * The first block loads the first valid image into mAdImageView. The second load uses a
     * SimpleTarget so that showAd runs only once the drawable is ready, and it requires a
     * non-empty image list.
     */
    private void loadAdImage(TTNativeAd ad) {
        if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
            TTImage image = ad.getImageList().get(0);
            if (image != null && image.isValid()) {
                mRequestManager.load(image.getImageUrl()).into(mAdImageView);
            }
        }
        TTImage image = ad.getImageList().get(0);
        image.getWidth();
        String url = image.getImageUrl();
        mRequestManager.load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // Skips both setting the drawable and showing the dialog if the image view has
                // been cleared by then.
                if (mAdImageView != null) {
                    mAdImageView.setImageDrawable(resource);
                    showAd();
                }
            }
        });
    }

    /**
     * Throws IllegalStateException unless called on the main thread. Glide delivers
     * onResourceReady on the main thread, so the call from loadAdImage passes this check.
     */
    private void showAd() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("不能在子线程调用 TTInteractionAd.showInteractionAd");
        }
        mAdDialog.show();
    }

    protected void ttOnResume(){
        // Example: the user leaves the app while the splash is up, ttOnStop sets the flag, and on
        // return this resume skips on to the game through jump.
        if(mForceGoMain){
            ElvariaAdManager.mOpenAdListener.jump();
        }
    }

    protected void ttOnStop(){
        mForceGoMain = true;
    }

    /**
     * When no container has been set yet, only the flag is cleared. The container keeps its
     * visibility and is only emptied.
     */
    protected void headLineBannerDestroy(){
        if (mBannerContainer != null){
            mBannerContainer.removeAllViews();
        }
        AdsManager.getInstance().setIsBannerShow(false);
    }


    // 下载监听器
    private final TTAppDownloadListener mNativeBannerDownLoadListener = new TTAppDownloadListener() {
        @Override
        public void onIdle() {
            if (mCreativeButton != null) {
                mCreativeButton.setText("开始下载");
            }
        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                // A zero or negative total is shown as 0 to avoid dividing by zero. Example:
                // 500000 of 2000000 bytes gives 500000 * 100 / 2000000 = 25, using long integer
                // division.
                if (totalBytes <= 0) {
                    mCreativeButton.setText("下载中 percent: 0");
                } else {
                    mCreativeButton.setText("下载中 percent: " + (currBytes * 100) / totalBytes);
                }
            }
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                // Same percentage rule as onDownloadActive, with the paused label.
                if (totalBytes <= 0) {
                    mCreativeButton.setText("下载暂停 percent: 0");
                } else {
                    mCreativeButton.setText("下载暂停 percent: " + (currBytes * 100) / totalBytes);
                }
            }
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                mCreativeButton.setText("重新下载");
            }
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                mCreativeButton.setText("点击安装");
            }
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            if (mCreativeButton != null) {
                mCreativeButton.setText("点击打开");
            }
        }
    };
}
