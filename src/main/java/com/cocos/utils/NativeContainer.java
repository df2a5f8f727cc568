/*
 * Static entry points the game script calls for native actions: banners, rewarded video, the order
 * list, launching another game, copying text and exiting. Banner calls are posted to the Cocos
 * activity's UI thread. Exit and copy use the activity stored by initNative, which must therefore
 * be called first.
 */
package com.cocos.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.cocos.jni.ParameterEnum;
import com.cocos.lib.CocosHelper;
import com.game.zw.ads.ElvariaAdManager;

public class NativeContainer {
	private static Activity mGameActivity = null;
	private static String TAG = "NativeContainer";
	public static void initNative(Activity context)
	{
		mGameActivity = context;
	}
	
	/**
	 * These calls return empty strings or do nothing.
	 */
	public static String getWifiInfo(){
		return "";
	}
	
	public static String getLocationInfo()
	{
		return "";
	}
	
	public static void open_weChat()
	{}
	
	public static void open_url(String url)
	{}
	
	/**
	 * Finishes the stored activity if one is set, then ends the whole process with status 0, so
	 * nothing after this call runs.
	 */
	public static void exit_game(){
		if(mGameActivity != null){
			mGameActivity.finish();
		}
		System.exit(0);
	}
	
	/**
	 * bottom is passed unchanged, together with true, to the manager's showBanner.
	 */
	public static void showBanner(final int bottom){
		CocosHelper.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ElvariaAdManager.getInstance().showBanner(true, bottom);
			}
		});
	}
	
	public static void hideBanner(){
		CocosHelper.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ElvariaAdManager.getInstance().hideBanner();
			}
		});
	}
	
	public static void jniShowAwardVideo(){
		Log.e("Tag", "调用广告！");
		FullScreenAdUtils.showVideo();
	}

	/**
	 * Opens the order-list action with an empty second argument through ElvariaJump's singleton.
	 */
	public static void jniOpenOrderList(){
		ElvariaJump.getInstance().openXL(ParameterEnum.Action_OrderList,"");
	}

	public static void showLog(String log)
	{
		Log.e("NativeContainer", log);
	}
	public static void jniOpenOtherGame(int gameId ,String gameName , String gamePack , String gameUrl){
		Log.e("a", gameName);
		AppInfo.getInstance().openGame(gameId , gameName , gamePack , gameUrl);
	}
	
	/**
	 * text is final so the Runnable can read it; the clip label is fixed, and a toast confirms the
	 * copy.
	 */
	public static void copyText(final String text){
		mGameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ClipboardManager cmb = (ClipboardManager)mGameActivity.getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setPrimaryClip(ClipData.newPlainText("kk", text));
            	Toast.makeText(mGameActivity , "复制成功！", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
