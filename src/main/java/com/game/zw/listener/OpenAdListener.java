package com.game.zw.listener;

/**
 * Implemented by the launcher screen that shows the opening ad.
 */
public interface OpenAdListener {

    /** Leaves the opening ad for the game screen. */
    void jump();

    /** Stops the launcher's fallback timer while the ad shows. */
    void cancelTimer();

    void showSuccess();
}
