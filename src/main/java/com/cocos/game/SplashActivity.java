package com.cocos.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.game.zw.ads.ElvariaAdManager;
import com.game.zw.listener.OpenAdListener;

/**
 * The launcher: shows the opening ad, then opens the game screen. A fallback timer opens it too
 * when the ad neither shows nor fails in time.
 */
public class SplashActivity extends Activity implements OpenAdListener {

    private static final long FALLBACK_DELAY = 5000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFallback = new Runnable() {
        @Override
        public void run() {
            jump();
        }
    };
    private boolean mJumped = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout splashLayout = new RelativeLayout(this);
        setContentView(splashLayout);

        ElvariaAdManager.getInstance().initWithAppActivity(this);
        ElvariaAdManager.getInstance().setOpenAdListener(this);
        ElvariaAdManager.getInstance().showSplash(splashLayout);
        mHandler.postDelayed(mFallback, FALLBACK_DELAY);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ElvariaAdManager.getInstance().onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ElvariaAdManager.getInstance().onStop();
    }

    /**
     * Opens the game screen once, handing on the extras that the platform app started this
     * screen with.
     */
    @Override
    public void jump() {
        if (mJumped) {
            return;
        }
        mJumped = true;
        cancelTimer();
        Intent intent = new Intent(this, AppActivity.class);
        intent.putExtras(getIntent());
        startActivity(intent);
        finish();
    }

    @Override
    public void cancelTimer() {
        mHandler.removeCallbacks(mFallback);
    }

    @Override
    public void showSuccess() {
    }
}
