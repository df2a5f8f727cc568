// Stand-in for the Cocos engine's activity, not the engine: a plain Activity that makes itself
// what CocosHelper.getActivity() returns. No game runs in it.
package com.cocos.lib;

import android.app.Activity;
import android.os.Bundle;

public class CocosActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CocosHelper.activity = this;
    }
}
