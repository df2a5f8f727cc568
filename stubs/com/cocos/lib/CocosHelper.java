// Stand-in for the Cocos engine's helper: only the game activity that CocosActivity records.
package com.cocos.lib;

import android.app.Activity;

public class CocosHelper {

    static Activity activity;

    public static Activity getActivity() {
        return activity;
    }
}
