package com.game.zw.listener;

/**
 * Receives the full-screen ad's results; FullScreenAdUtils turns them into "onAdResult".
 */
public interface FullAdListener {

    void close();

    void showSuccess();

    void showFail();

    void isGameRequest(boolean isReady);

    void isAdTimeOut(boolean isTimeOut);
}
