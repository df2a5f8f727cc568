/*
 * Compile-time constants for debug switches, an ad-list URL, a game id, and each ad channel's app
 * id and slot ids.
 */
package com.cocos.utils;

public class CommConfig {

	/**
	 * Both flags are constant false, so code guarded by them is dropped at compile time.
	 */
	public static final boolean DEBUG = false;
	public final static boolean SHOW_TOAST = false;

	public static final String GET_SHOW_AD_URL = "http://203.0.113.10/advertister/ad_1_0/advertister.php?game=XY_CDKEY";

	public final static int GAME_ID = 0;

	/**
	 * Same values as the literals GameApplication registers; the two sets are not linked, so
	 * changing one leaves the other as it was.
	 */
	public final static String AD_TENCENT_APP_ID = "YOUR_TENCENT_APP_ID";
	public final static String AD_TENCENT_OPEN_SCREEN_ID = "YOUR_TENCENT_AD_SLOT_ID";
	public final static String AD_TENCENT_FULL_SCREEN_ID = "YOUR_TENCENT_AD_SLOT_ID";
	public final static String AD_TENCENT_BANNER_ID = "YOUR_TENCENT_AD_SLOT_ID";
	public final static String AD_TENCENT_REWAED_VIDEO_ID = "YOUR_TENCENT_AD_SLOT_ID";

	public final static String AD_HEADLINE_APP_ID = "YOUR_HEADLINE_APP_ID";
	public final static String AD_HEADLINE_OPEN_SCREEN_ID = "YOUR_HEADLINE_AD_SLOT_ID";
	public final static String AD_HEADLINE_FULL_SCREEN_ID = "YOUR_HEADLINE_AD_SLOT_ID";
	public final static String AD_HEADLINE_BANNER_ID = "YOUR_HEADLINE_AD_SLOT_ID";
	public final static String AD_HEADLINE_REWAED_VIDEO_ID = "YOUR_HEADLINE_AD_SLOT_ID";
	

}
