// Stand-in for the Cocos engine's script bridge: there is no script here, so what the script
// would receive is logged under the tag JsbBridge, as "name: argument".
package com.cocos.lib;

import android.util.Log;

public class JsbBridge {

    public static void sendToScript(String name, String argument) {
        Log.i("JsbBridge", name + ": " + argument);
    }
}
