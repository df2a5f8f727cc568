/*
 * Routes every ad request from the app to TTADManager. It stores the channel maps from
 * initWithApplication, creates the bottom banner container in initWithGameActivity, and holds the
 * listeners in static fields so AdsManager can answer through them when a load fails. Calls must
 * come in order: initWithApplication first, because showFull reads the headline map, and
 * initWithGameActivity before showBanner or hideBanner, because those use the container it
 * creates. Timeout flags and failure handling are passed on to the AdsManager singleton.
 */
package com.game.zw.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.game.zw.listener.FullAdListener;
import com.game.zw.listener.OpenAdListener;
import com.game.zw.listener.VideoAdListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The ad library's entry point for the app: keeps the channel maps and the listeners, and drives
 * TTADManager, the only ad source of this code (channel "ch_headline").
 */
public class ElvariaAdManager {

    /**
     * Keys into each channel map. An absent key or an empty value counts as no slot, as showFull's
     * TextUtils.isEmpty checks show.
     */
    public static final String key_appId = "appId";
    public static final String key_openId = "openId";
    public static final String key_fullId = "fullId";
    public static final String key_bannerId = "bannerId";
    public static final String key_videoId = "videoId";
    public static final String key_appName = "appName";
    public static final String key_fullVideoId = "fullVideoId";

    /** The values that BusinessSystem.adStatistics reports. */
    public static final int status_start = 0;
    public static final int status_succ = 1;
    public static final int status_show = 2;
    public static final int status_click = 3;
    public static final int status_fail = 4;

    /**
     * Ad positions reported to BusinessSystem.adStatistics; a banner event, for example, is
     * reported with posType 2.
     */
    public static final int posType_open = 1;
    public static final int posType_banner = 2;
    public static final int posType_full = 3;
    public static final int posType_video = 4;

    /** The platform's id of this game, given to initWithApplication. */
    public static int jxmId;

    /**
     * These are static and are read directly by AdsManager.nextAds. The open listener must be set
     * before showSplash, because a failed opening ad calls mOpenAdListener.jump().
     */
    public static OpenAdListener mOpenAdListener;
    public static FullAdListener mFullAdListener;
    public static VideoAdListener mVideoAdListener;

    private static ElvariaAdManager mInstance;

    /**
     * Kept for SelectAdUtil.DecideRandomAdType in showFull.
     */
    private Context mContext;
    private Map<String, String> mHeadlineMap;
    private Map<String, String> mTencentMap;
    private FrameLayout mBannerContainer;

    public static ElvariaAdManager getInstance() {
        if (mInstance == null) {
            mInstance = new ElvariaAdManager();
        }
        return mInstance;
    }

    /**
     * No ad source of this code serves "ch_tencent": its map is only kept.
     */
    @SuppressWarnings("unchecked")
    public void initWithApplication(Context context, int jxmId, Map<String, Map> channels) {
        mContext = context;
        ElvariaAdManager.jxmId = jxmId;
        // The maps must be stored before TTADManager is initialised, because TTADManager receives
        // the headline map here. A later call replaces both maps and starts TTADManager again with
        // the new headline map.
        mHeadlineMap = channels.get(SelectAdUtil.CH_HEADLINE);
        mTencentMap = channels.get(SelectAdUtil.CH_TENCENT);
        TTADManager.getInstance().initWithApplication(context, mHeadlineMap);
    }

    public void initWithAppActivity(Activity activity) {
        TTADManager.getInstance().initWithAppActivity(activity);
    }

    /**
     * The banner's container spans adLayout's width at its bottom, hidden until showBanner.
     */
    public void initWithGameActivity(Activity activity, RelativeLayout adLayout) {
        // Creates the banner container that showBanner and hideBanner use, so they can't run
        // before this method.
        TTADManager.getInstance().initWithGameActivity(activity);
        mBannerContainer = new FrameLayout(activity);
        mBannerContainer.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adLayout.addView(mBannerContainer, params);
    }

    public void setOpenAdListener(OpenAdListener listener) {
        mOpenAdListener = listener;
    }

    public void setFullAdListener(FullAdListener listener) {
        mFullAdListener = listener;
    }

    public void setRewardAdListener(VideoAdListener listener) {
        mVideoAdListener = listener;
    }

    public void showSplash(RelativeLayout splashContainer) {
        TTADManager.getInstance().showSplashAd(splashContainer);
    }

    public void onResume() {
        TTADManager.getInstance().ttOnResume();
    }

    public void onStop() {
        TTADManager.getInstance().ttOnStop();
    }

    /**
     * Shows the banner bottom pixels above the lower edge of the screen: the native banner when
     * isNative, else the express banner.
     */
    public void showBanner(boolean isNative, int bottom) {
        // The cast holds because the container was added to a RelativeLayout with
        // RelativeLayout.LayoutParams. A bottom of 120, for example, leaves a 120-pixel gap below
        // the banner.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBannerContainer.getLayoutParams();
        params.bottomMargin = bottom;
        mBannerContainer.setLayoutParams(params);
        if (isNative) {
            TTADManager.getInstance().showNativeBanner(mBannerContainer);
        } else {
            TTADManager.getInstance().loadBannerAd(mBannerContainer);
        }
    }

    /**
     * Runs when the game hides the banner and also on AdsManager's banner failure path, so a
     * banner that fails to load is hidden again.
     */
    public void hideBanner() {
        TTADManager.getInstance().headLineBannerDestroy();
        mBannerContainer.setVisibility(View.GONE);
    }

    /**
     * Picks, over the full-screen ads whose slot id the "ch_headline" map holds, between the
     * interstitial and the full-screen video. The game's request flag is kept by
     * FullScreenAdUtils.
     */
    public void showFull(boolean isGameRequest) {
        // Builds the candidate list from the slots that are present. For example, a fullId of "x"
        // with an empty fullVideoId gives only AD_FULL_HEADLINE, so DecideRandomAdType has just
        // one choice.
        List<Integer> keys = new ArrayList<>();
        if (!TextUtils.isEmpty(mHeadlineMap.get(key_fullId))) {
            keys.add(SelectAdUtil.AD_FULL_HEADLINE);
        }
        if (!TextUtils.isEmpty(mHeadlineMap.get(key_fullVideoId))) {
            keys.add(SelectAdUtil.AD_FULL_HEADLINE_VIDEO);
        }
        // With no full-screen slot at all, the request fails at once through AdsManager, which
        // answers the game unless a timeout already has.
        if (keys.isEmpty()) {
            nextAds(AdsManager.AD_TYPE.FULL);
            return;
        }
        int[] adKeys = new int[keys.size()];
        for (int i = 0; i < adKeys.length; i++) {
            adKeys[i] = keys.get(i);
        }
        int type = SelectAdUtil.DecideRandomAdType(mContext, SelectAdUtil.CH_HEADLINE, "full", adKeys);
        // Any type other than the video constant shows the interstitial.
        if (type == SelectAdUtil.AD_FULL_HEADLINE_VIDEO) {
            TTADManager.getInstance().showFullScreenVideoAd();
        } else {
            TTADManager.getInstance().showInteractionAd();
        }
    }

    public void showRewardVideo(String userId) {
        TTADManager.getInstance().showRewardVideo();
    }

    /**
     * AdsManager's timeout setters are package-private, so code outside this package sets the
     * flags through these two methods.
     */
    public void setIsTimeOut(boolean isTimeOut) {
        AdsManager.getInstance().setIsTimeOut(isTimeOut);
    }

    public void setIsVideoTimeOut(boolean isTimeOut) {
        AdsManager.getInstance().setIsVideoTimeOut(isTimeOut);
    }

    public void nextAds(AdsManager.AD_TYPE type) {
        AdsManager.getInstance().nextAds(type);
    }
}
