package com.game.zw.ads;

/**
 * Keeps the state of each ad type and ends a request whose source failed: TTADManager is this
 * code's only source for every type, so there is no next source to try.
 */
public class AdsManager {

    public enum AD_TYPE {
        OPEN, BANNER, FULL, VIDEO
    }

    private static AdsManager mInstance;

    private boolean isBannerShow = false;
    private boolean isTimeOut = false;
    private boolean isVideoTimeOut = false;

    public static AdsManager getInstance() {
        if (mInstance == null) {
            mInstance = new AdsManager();
        }
        return mInstance;
    }

    public void showAdSuccess(AD_TYPE type) {
        if (type == AD_TYPE.BANNER) {
            isBannerShow = true;
        }
    }

    public boolean isBannerShow() {
        return isBannerShow;
    }

    public void setIsBannerShow(boolean isShow) {
        isBannerShow = isShow;
    }

    /** True once the full-screen ad's timeout has answered the game. */
    public boolean getIsTimeOut() {
        return isTimeOut;
    }

    void setIsTimeOut(boolean timeOut) {
        isTimeOut = timeOut;
    }

    void setIsVideoTimeOut(boolean timeOut) {
        isVideoTimeOut = timeOut;
    }

    public void nextAds(AD_TYPE type) {
        switch (type) {
            case OPEN:
                ElvariaAdManager.mOpenAdListener.jump();
                break;
            case BANNER:
                ElvariaAdManager.getInstance().hideBanner();
                break;
            case FULL:
                // The timeout has already sent the game its failure.
                if (!isTimeOut) {
                    ElvariaAdManager.mFullAdListener.isAdTimeOut(false);
                    ElvariaAdManager.mFullAdListener.showFail();
                }
                break;
            case VIDEO:
                ElvariaAdManager.mVideoAdListener.isAdTimeOut(false);
                ElvariaAdManager.mVideoAdListener.showFail();
                break;
        }
    }
}
