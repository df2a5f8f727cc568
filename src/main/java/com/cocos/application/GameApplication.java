/*
 * Builds per-channel ad configuration at process start and hands it to ElvariaAdManager. It also
 * installs MultiDex support before the base context is used. onCreate fills one string map per ad
 * channel with app and slot ids keyed by the manager's key constants. It nests both maps under
 * channel names and passes them, with the application and the number 2003, to initWithApplication.
 * Any exception during that setup is caught and logged, so a failed ad setup does not stop the
 * application from starting.
 */
package com.cocos.application;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.game.zw.ads.ElvariaAdManager;
import com.qq.e.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Application entry point. Registers both ad channel configurations with ElvariaAdManager before
 * any activity starts.
 */
public class GameApplication extends MultiDexApplication {

    @Override
    public void onCreate() {

        super.onCreate();

        try {


            // Slot map keyed by ElvariaAdManager's key_* constants, registered below under
            // "ch_tencent".
            Map<String, String> tencentMap = new HashMap<>();
            tencentMap.put(ElvariaAdManager.key_appId, "YOUR_TENCENT_APP_ID");
            tencentMap.put(ElvariaAdManager.key_openId, "YOUR_TENCENT_AD_SLOT_ID");
            tencentMap.put(ElvariaAdManager.key_fullId, "YOUR_TENCENT_AD_SLOT_ID");
            tencentMap.put(ElvariaAdManager.key_bannerId, "YOUR_TENCENT_AD_SLOT_ID");
            tencentMap.put(ElvariaAdManager.key_videoId, "YOUR_TENCENT_AD_SLOT_ID");

            // Same key set as the map above, plus key_appName, which takes its value from the
            // app_name string resource.
            Map<String, String> headlineMap = new HashMap<>();
            headlineMap.put(ElvariaAdManager.key_appId, "YOUR_HEADLINE_APP_ID");
            headlineMap.put(ElvariaAdManager.key_openId, "YOUR_HEADLINE_AD_SLOT_ID");
            headlineMap.put(ElvariaAdManager.key_fullId, "YOUR_HEADLINE_AD_SLOT_ID");
            headlineMap.put(ElvariaAdManager.key_bannerId, "YOUR_HEADLINE_AD_SLOT_ID");
            headlineMap.put(ElvariaAdManager.key_videoId, "YOUR_HEADLINE_AD_SLOT_ID");
            headlineMap.put(ElvariaAdManager.key_appName, getString(R.string.app_name));


            // The raw Map value type lets both String maps sit under their channel-name keys, so
            // the manager receives every channel in a single call.
            Map<String, Map> channelMap = new HashMap<>();
            channelMap.put("ch_headline",headlineMap);
            channelMap.put("ch_tencent",tencentMap);


            ElvariaAdManager.getInstance().initWithApplication(this, 2003, channelMap);

        } catch (Exception ignored) {
            Log.e("Tag", "初始化失败！");
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so classes in secondary dex files can load before onCreate
        // runs.
        MultiDex.install(this);
    }
}
