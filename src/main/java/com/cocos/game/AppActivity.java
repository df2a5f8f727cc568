package com.cocos.game;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cocos.lib.CocosActivity;
import com.cocos.utils.BannerAdUtils;
import com.cocos.utils.FullScreenAdUtils;
import com.cocos.utils.NativeContainer;
import com.cocos.utils.UserData;
import com.game.zw.ads.ElvariaAdManager;

/**
 * The game screen: joins the script bridge and the ads to the game, with a layout for the ads
 * laid over it.
 */
public class AppActivity extends CocosActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserData.mIntent = getIntent();
        NativeContainer.initNative(this);

        ViewGroup root = findViewById(android.R.id.content);
        RelativeLayout adLayout = new RelativeLayout(this);
        root.addView(adLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        BannerAdUtils.getInstance().init(this, adLayout, root);
        ElvariaAdManager.getInstance().initWithGameActivity(this, adLayout);
        FullScreenAdUtils.getInstance().init(this);
    }
}
