package com.game.zw.listener;

/**
 * Receives the reward video's results; FullScreenAdUtils turns them into "onAdResult".
 */
public interface VideoAdListener {

    void close();

    void showSuccess();

    void showFail();

    void isAdTimeOut(boolean isTimeOut);
}
