// Stand-in for the ad SDK, not the SDK: only what TTADManager calls, with plain behaviour
// driven by the calls. See TTAdSdk for what it does.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** A plain full-screen view that closes itself after a short countdown. */
public class CSJSplashAd {

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    static final long COUNTDOWN_MILLIS = 3000;
    static final int CLOSE_BY_COUNTDOWN = 1;

    private final TextView splashView;
    private SplashAdListener listener;

    CSJSplashAd(Context context) {
        splashView = new TextView(context);
        splashView.setText("AD");
        splashView.setGravity(Gravity.CENTER);
        splashView.setBackgroundColor(Color.rgb(25, 118, 210));
        splashView.setTextColor(Color.WHITE);
        splashView.setOnClickListener(v -> listener.onSplashAdClick(this));
    }

    public View getSplashView() {
        return splashView;
    }

    public void showSplashView(ViewGroup container) {
        container.addView(splashView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TTAdSdk.post(() -> listener.onSplashAdShow(this), 0);
        TTAdSdk.post(() -> listener.onSplashAdClose(this, CLOSE_BY_COUNTDOWN), COUNTDOWN_MILLIS);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }
}
