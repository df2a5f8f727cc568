package com.cocos.utils;

import android.content.Intent;

/**
 * The user's data for this run: the game screen's Intent carries the platform app's user extras.
 */
public class UserData {

    /** Set by AppActivity from the Intent it was started with. */
    public static Intent mIntent;

    public static final int game_id = CommConfig.GAME_ID;
}
