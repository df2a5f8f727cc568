/*
 * Defines integer ids and matching string tags for four kinds of ad slot: rewarded video,
 * full-screen, banner and splash. It also defines channel name strings and channel numbers.
 * Parallel arrays pair each tag with its id, so the four lookup methods can turn a tag string into
 * an id by scanning for an exact match. DecideRandomAdType picks one id at random from a
 * caller-supplied list while skipping the id it returned last time. It keeps that last pick in
 * SharedPreferences under a file and key the caller chooses.
 */
package com.game.zw.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SelectAdUtil
{
	/**
	 * Every method here returns this when input is null, empty or matches nothing. Its value -1 is
	 * also the default that DecideRandomAdType reads as "no saved pick", so a stored -1 counts as
	 * no history.
	 */
	public static final int AD_UNKNOW = -1;
	// 激励视频 id
	public static final int AD_VIDEO_TENCENT = 0;
	/**
	 * Video ids run from 0 to 16 with no gaps, and each id equals its position in VIDEO_KEYS and
	 * VIDEO_TAG_KEYS.
	 */
	public static final int AD_VIDEO_HEADLINE = 1;
	public static final int AD_VIDEO_ADROI = 2;
	public static final int AD_VIDEO_MINTEGRAL = 3;
	public static final int AD_VIDEO_CHANCE = 4;
	public static final int AD_VIDEO_QY = 5;
	public static final int AD_VIDEO_LK = 6;
	public static final int AD_VIDEO_WS = 7;
	public static final int AD_VIDEO_HX = 8;
	public static final int AD_VIDEO_MY = 9;
	public static final int AD_VIDEO_FOX = 10;
	public static final int AD_VIDEO_ZW = 11;
	public static final int AD_VIDEO_FM = 12;
	public static final int AD_VIDEO_DK = 13;
	public static final int AD_VIDEO_KS = 14;
	public static final int AD_VIDEO_YX = 15;
	public static final int AD_VIDEO_GOOGLE= 16;



	/**
	 * Each tag is its constant's name without the AD_ prefix. The lookup methods compare input
	 * against these strings exactly, so changing a tag changes which input strings resolve to an
	 * id.
	 */
	public static final String AD_VIDEO_TENCENT_TAG = "VIDEO_TENCENT";
	public static final String AD_VIDEO_HEADLINE_TAG = "VIDEO_HEADLINE";
	public static final String AD_VIDEO_ADROI_TAG = "VIDEO_ADROI";
	public static final String AD_VIDEO_MINTEGRAL_TAG = "VIDEO_MINTEGRAL";
	public static final String AD_VIDEO_CHANCE_TAG = "VIDEO_CHANCE";
	public static final String AD_VIDEO_QY_TAG = "VIDEO_QY";
	public static final String AD_VIDEO_LK_TAG = "VIDEO_LK";
	public static final String AD_VIDEO_WS_TAG = "VIDEO_WS";
	public static final String AD_VIDEO_HX_TAG = "VIDEO_HX";
	public static final String AD_VIDEO_MY_TAG = "VIDEO_MY";
	public static final String AD_VIDEO_FOX_TAG = "VIDEO_FOX";
	public static final String AD_VIDEO_ZW_TAG = "VIDEO_ZW";
	public static final String AD_VIDEO_FM_TAG = "VIDEO_FM";
	public static final String AD_VIDEO_DK_TAG = "VIDEO_DK";
	public static final String AD_VIDEO_KS_TAG = "VIDEO_KS";
	public static final String AD_VIDEO_YX_TAG = "VIDEO_YX";
	public static final String AD_VIDEO_GOOGLE_TAG = "VIDEO_GOOGLE";


	// 插屏 id
	public static final int AD_FULL_TENCENT = 0;
	/**
	 * Full-screen ids reuse the numbers 0 to 14 in their own order, so one number means a
	 * different network in each kind. For example, 3 is MINTEGRAL here and in video, but CHANCE
	 * for banner and TESTIN for splash.
	 */
	public static final int AD_FULL_HEADLINE = 1;
	public static final int AD_FULL_ADROI = 2;
	public static final int AD_FULL_MINTEGRAL = 3;
	public static final int AD_FULL_CHANCE = 4;
	public static final int AD_FULL_MINTEGRAL_VIDEO = 5;
	public static final int AD_FULL_HEADLINE_VIDEO = 6;
	public static final int AD_FULL_TESTIN = 7;
	public static final int AD_FULL_FOX = 8;
	public static final int AD_FULL_QY = 9;
	public static final int AD_FULL_HX = 10;
	public static final int AD_FULL_MY = 11;
	public static final int AD_FULL_YX = 12;
	public static final int AD_FULL_ZW = 13;
	public static final int AD_FULL_GOOGLE = 14;

	public static final String AD_FULL_TENCENT_TAG = "FULL_TENCENT";
	public static final String AD_FULL_HEADLINE_TAG = "FULL_HEADLINE";
	public static final String AD_FULL_ADROI_TAG = "FULL_ADROI";
	public static final String AD_FULL_MINTEGRAL_TAG = "FULL_MINTEGRAL";
	public static final String AD_FULL_CHANCE_TAG = "FULL_CHANCE";
	public static final String AD_FULL_MINTEGRAL_VIDEO_TAG = "FULL_MINTEGRAL_VIDEO";
	public static final String AD_FULL_HEADLINE_VIDEO_TAG = "FULL_HEADLINE_VIDEO";
	public static final String AD_FULL_TESTIN_TAG = "FULL_TESTIN";
	public static final String AD_FULL_FOX_TAG = "FULL_FOX";
	public static final String AD_FULL_QY_TAG = "FULL_QY";
	public static final String AD_FULL_HX_TAG = "FULL_HX";
	public static final String AD_FULL_MY_TAG = "FULL_MY";
	public static final String AD_FULL_YX_TAG = "FULL_YX";
	public static final String AD_FULL_ZW_TAG = "FULL_ZW";
	public static final String AD_FULL_GOOGLE_TAG = "FULL_GOOGLE";


	// 横幅 id
	public static final int AD_BANNER_TENCENT = 0;
	/**
	 * Banner ids run from 0 to 11, and each id equals its index in BANNER_KEYS and
	 * BANNER_TAG_KEYS.
	 */
	public static final int AD_BANNER_HEADLINE = 1;
	public static final int AD_BANNER_ADROI = 2;
	public static final int AD_BANNER_CHANCE = 3;
	public static final int AD_BANNER_TESTIN = 4;
	public static final int AD_BANNER_FOX = 5;
	public static final int AD_BANNER_QY = 6;
	public static final int AD_BANNER_HX = 7;
	public static final int AD_BANNER_MY = 8;
	public static final int AD_BANNER_YX = 9;
	public static final int AD_BANNER_ZW = 10;
	public static final int AD_BANNER_GOOGLE = 11;

	public static final String AD_BANNER_TENCENT_TAG = "BANNER_TENCENT";
	public static final String AD_BANNER_HEADLINE_TAG = "BANNER_HEADLINE";
	public static final String AD_BANNER_ADROI_TAG = "BANNER_ADROI";
	public static final String AD_BANNER_CHANCE_TAG = "BANNER_CHANCE";
	public static final String AD_BANNER_TESTIN_TAG = "BANNER_TESTIN";
	public static final String AD_BANNER_FOX_TAG = "BANNER_FOX";
	public static final String AD_BANNER_QY_TAG = "BANNER_QY";
	public static final String AD_BANNER_HX_TAG = "BANNER_HX";
	public static final String AD_BANNER_MY_TAG = "BANNER_MY";
	public static final String AD_BANNER_YX_TAG = "BANNER_YX";
	public static final String AD_BANNER_ZW_TAG = "BANNER_ZW";
	public static final String AD_BANNER_GOOGLE_TAG = "BANNER_GOOGLE";

	
	// 开屏 id
	public static final int AD_SPLASH_TENCENT = 0;
	/**
	 * Splash ids run from 0 to 11, and each id equals its index in SPLASH_KEYS and
	 * SPLASH_TAG_KEYS.
	 */
	public static final int AD_SPLASH_HEADLINE = 1;
	public static final int AD_SPLASH_ADROI = 2;
	public static final int AD_SPLASH_TESTIN = 3;
	public static final int AD_SPLASH_FOX = 4;
	public static final int AD_SPLASH_QY = 5;
	public static final int AD_SPLASH_WS = 6;
	public static final int AD_SPLASH_HX = 7;
	public static final int AD_SPLASH_MY = 8;
	public static final int AD_SPLASH_YX = 9;
	public static final int AD_SPLASH_ZW = 10;
	public static final int AD_SPLASH_GOOGLE = 11;

	public static final String AD_SPLASH_TENCENT_TAG = "SPLASH_TENCENT";
	public static final String AD_SPLASH_HEADLINE_TAG = "SPLASH_HEADLINE";
	public static final String AD_SPLASH_ADROI_TAG = "SPLASH_ADROI";
	public static final String AD_SPLASH_TESTIN_TAG = "SPLASH_TESTIN";
	public static final String AD_SPLASH_FOX_TAG = "SPLASH_FOX";
	public static final String AD_SPLASH_QY_TAG = "SPLASH_QY";
	public static final String AD_SPLASH_WS_TAG = "SPLASH_WS";
	public static final String AD_SPLASH_HX_TAG = "SPLASH_HX";
	public static final String AD_SPLASH_MY_TAG = "SPLASH_MY";
	public static final String AD_SPLASH_YX_TAG = "SPLASH_YX";
	public static final String AD_SPLASH_ZW_TAG = "SPLASH_ZW";
	public static final String AD_SPLASH_GOOGLE_TAG = "SPLASH_GOOGLE";

	public static final String CH_FOX = "ch_fox";
	public static final String CH_ADROI = "ch_adroi";
	public static final String CH_TENCENT = "ch_tencent";
	public static final String CH_HEADLINE = "ch_headline";
	public static final String CH_TESTIN = "ch_testin";
	public static final String CH_QY = "ch_qy";
	public static final String CH_LK = "ch_lk";
	public static final String CH_WS = "ch_ws";
	public static final String CH_HX = "ch_hx";
	public static final String CH_MY = "ch_my";
	public static final String CH_MINTEGRAL = "ch_mintegral";
	public static final String CH_YX = "ch_yx";
	public static final String CH_ZW = "ch_zw";
	public static final String CH_FM = "ch_fm";
	public static final String CH_DK = "ch_dk";
	public static final String CH_KS = "ch_ks";
	public static final String CH_GOOGLE = "ch_google";

	/**
	 * Channel numbers follow yet another order, so they can't be swapped with ad ids. For example,
	 * CHANNEL_LK is 4 while AD_VIDEO_LK is 6, and CHANNEL_FOX is 6 while AD_VIDEO_FOX is 10.
	 */
	public static final int CHANNEL_TENCENT = 0;
	public static final int CHANNEL_HEADLINE = 1;
	public static final int CHANNEL_ADROI = 2;
	public static final int CHANNEL_MINTEGRAL = 3;
	public static final int CHANNEL_LK = 4;
	public static final int CHANNEL_TESTIN = 5;
	public static final int CHANNEL_FOX = 6;
	public static final int CHANNEL_QY = 7;
	public static final int CHANNEL_WS = 8;
	public static final int CHANNEL_HX = 9;
	public static final int CHANNEL_MY = 10;
	public static final int CHANNEL_YX = 11;
	public static final int CHANNEL_ZW = 12;
	public static final int CHANNEL_FM = 13;
	public static final int CHANNEL_DK = 14;
	public static final int CHANNEL_KS = 15;
	public static final int CHANNEL_GOOGLE = 16;



	/**
	 * SPLASH_KEYS and SPLASH_TAG_KEYS are parallel: entry i of one belongs with entry i of the
	 * other, and GetSplashAdIdByTag relies on this. Both hold 12 entries, so any edit must be made
	 * to both in the same position.
	 */
	public static final int[] SPLASH_KEYS = new int[] {
			AD_SPLASH_TENCENT,
			AD_SPLASH_HEADLINE,
			AD_SPLASH_ADROI,
			AD_SPLASH_TESTIN,
			AD_SPLASH_FOX,
			AD_SPLASH_QY,
			AD_SPLASH_WS,
			AD_SPLASH_HX,
			AD_SPLASH_MY,
			AD_SPLASH_YX,
			AD_SPLASH_ZW,
			AD_SPLASH_GOOGLE};

	public static final String[] SPLASH_TAG_KEYS = new String[] {
			AD_SPLASH_TENCENT_TAG,
			AD_SPLASH_HEADLINE_TAG,
			AD_SPLASH_ADROI_TAG,
			AD_SPLASH_TESTIN_TAG,
			AD_SPLASH_FOX_TAG,
			AD_SPLASH_QY_TAG,
			AD_SPLASH_WS_TAG,
			AD_SPLASH_HX_TAG,
			AD_SPLASH_MY_TAG,
			AD_SPLASH_YX_TAG,
			AD_SPLASH_ZW_TAG,
			AD_SPLASH_GOOGLE_TAG};

	/**
	 * Parallel to BANNER_TAG_KEYS, 12 entries each, and GetBannerAdIdByTag relies on the shared
	 * order.
	 */
	public static final int[] BANNER_KEYS = new int[] {
			AD_BANNER_TENCENT,
			AD_BANNER_HEADLINE,
			AD_BANNER_ADROI,
			AD_BANNER_CHANCE,
			AD_BANNER_TESTIN,
			AD_BANNER_FOX,
			AD_BANNER_QY,
			AD_BANNER_HX,
			AD_BANNER_MY,
			AD_BANNER_YX,
			AD_BANNER_ZW,
			AD_BANNER_GOOGLE};

	public static final String[] BANNER_TAG_KEYS = new String[] {
			AD_BANNER_TENCENT_TAG,
			AD_BANNER_HEADLINE_TAG,
			AD_BANNER_ADROI_TAG,
			AD_BANNER_CHANCE_TAG,
			AD_BANNER_TESTIN_TAG,
			AD_BANNER_FOX_TAG,
			AD_BANNER_QY_TAG,
			AD_BANNER_HX_TAG,
			AD_BANNER_MY_TAG,
			AD_BANNER_YX_TAG,
			AD_BANNER_ZW_TAG,
			AD_BANNER_GOOGLE_TAG};

	/**
	 * Parallel to FULL_TAG_KEYS, 15 entries each, and GetFullAdIdByTag relies on the shared order.
	 */
	public static final int[] FULL_KEYS = new int[] {
			AD_FULL_TENCENT,
			AD_FULL_HEADLINE,
			AD_FULL_ADROI,
			AD_FULL_MINTEGRAL,
			AD_FULL_CHANCE,
			AD_FULL_MINTEGRAL_VIDEO,
			AD_FULL_HEADLINE_VIDEO,
			AD_FULL_TESTIN,
			AD_FULL_FOX,
			AD_FULL_QY,
			AD_FULL_HX,
			AD_FULL_MY,
			AD_FULL_YX,
			AD_FULL_ZW,
			AD_FULL_GOOGLE};

	public static final String[] FULL_TAG_KEYS = new String[] {
			AD_FULL_TENCENT_TAG,
			AD_FULL_HEADLINE_TAG,
			AD_FULL_ADROI_TAG,
			AD_FULL_MINTEGRAL_TAG,
			AD_FULL_CHANCE_TAG,
			AD_FULL_MINTEGRAL_VIDEO_TAG,
			AD_FULL_HEADLINE_VIDEO_TAG,
			AD_FULL_TESTIN_TAG,
			AD_FULL_FOX_TAG,
			AD_FULL_QY_TAG,
			AD_FULL_HX_TAG,
			AD_FULL_MY_TAG,
			AD_FULL_YX_TAG,
			AD_FULL_ZW_TAG,
			AD_FULL_GOOGLE_TAG};

	/**
	 * Parallel to VIDEO_TAG_KEYS, 17 entries each, and GetVideoAdIdByTag relies on the shared
	 * order.
	 */
	public static final int[] VIDEO_KEYS = new int[] {
			AD_VIDEO_TENCENT,
			AD_VIDEO_HEADLINE,
			AD_VIDEO_ADROI,
			AD_VIDEO_MINTEGRAL,
			AD_VIDEO_CHANCE,
			AD_VIDEO_QY,
			AD_VIDEO_LK,
			AD_VIDEO_WS,
			AD_VIDEO_HX,
			AD_VIDEO_MY,
			AD_VIDEO_FOX,
			AD_VIDEO_ZW,
			AD_VIDEO_FM,
			AD_VIDEO_DK,
			AD_VIDEO_KS,
			AD_VIDEO_YX,
			AD_VIDEO_GOOGLE};

	public static final String[] VIDEO_TAG_KEYS = new String[] {
			AD_VIDEO_TENCENT_TAG,
			AD_VIDEO_HEADLINE_TAG,
			AD_VIDEO_ADROI_TAG,
			AD_VIDEO_MINTEGRAL_TAG,
			AD_VIDEO_CHANCE_TAG,
			AD_VIDEO_QY_TAG,
			AD_VIDEO_LK_TAG,
			AD_VIDEO_WS_TAG,
			AD_VIDEO_HX_TAG,
			AD_VIDEO_MY_TAG,
			AD_VIDEO_FOX_TAG,
			AD_VIDEO_ZW_TAG,
			AD_VIDEO_FM_TAG,
			AD_VIDEO_DK_TAG,
			AD_VIDEO_KS_TAG,
			AD_VIDEO_YX_TAG,
			AD_VIDEO_GOOGLE_TAG};


	

	//根据渠道随机选择广告
	public static int DecideRandomAdType(Context context, String channel_name, String it, int [] adkeys)
	{
		// Reads the previous pick for key it from preference file channel_name, then removes that
		// pick from adkeys. It draws one of the remaining keys at random and saves the draw, so
		// the next call skips it. A null argument or an empty list returns AD_UNKNOW.
		if (context == null || channel_name == null || it == null || adkeys == null)
		{
			return AD_UNKNOW;
		}
		if (adkeys.length == 0)
		{
			return AD_UNKNOW;
		}
		if (adkeys.length == 1)
		{
			// A single key leaves nothing to rotate, so nothing is read or written and this id
			// comes back on every call.
			return adkeys[0];
		}

		int pick = -1;
		// Each channel_name gets its own private preference file and each it gets its own key, so
		// separate slots keep separate histories.
		final SharedPreferences pre = context.getSharedPreferences(channel_name, Context.MODE_PRIVATE);
		int seed = pre.getInt(it, -1);

		//没有上次记录时，先随机一个作为上次的值
		if (seed == -1)
		{
			// Math.random() * 10000, cast to int, gives 0 to 9999, and the remainder picks an
			// index from 0 to length - 1. For example, 7342 % 3 = 1 picks adkeys[1]. This invented
			// value is never saved; only the final pick is.
			seed = adkeys[(int)(Math.random() * 10000) % adkeys.length];
		}

		//过滤掉当前的分支
		int candidateCount = adkeys.length - 1;
		// There is one slot fewer than adkeys because the previous pick is left out. For example,
		// adkeys {0, 1, 2} with a saved 1 gives candidates {0, 2}.
		final int[] candidates = new int[candidateCount];
		int candidateIndex = 0;
		for (int i = 0; i < adkeys.length; i++)
		{
			// The bound check keeps writes inside candidates when the saved value is not among
			// adkeys. In that case only the first length - 1 keys become candidates.
			if (adkeys[i] != seed && candidateIndex < candidateCount)
			{
				candidates[candidateIndex++] = adkeys[i];
			}
		}

		//随机一次只剩两个值时，与上次不相同即可
		if (candidateCount == 1)
		{
			// With two keys the choice is forced, so calls alternate. With {0, 1} and a saved 0,
			// the picks run 1, 0, 1 and so on.
			pick = candidates[0];
		}
		else
		{
			//不相同2个以上时，上一个拿掉进行随机
			seed = (int)(Math.random() * 10000) % candidateCount;
			// Here seed is reused as an index into candidates rather than as an id. With
			// candidates {0, 2}, a draw of 5821 gives 5821 % 2 = 1, so the pick is 2.
			pick = candidates[seed];
		}

		// apply() updates the in-memory preferences at once, so the next call in this process sees
		// the new pick. The write to disk happens later in the background.
		pre.edit().putInt(it, pick).apply();
		return pick;
	}

	/**
	 * Maps a splash tag to its id by a linear scan over SPLASH_TAG_KEYS. A compareTo result of 0
	 * means an exact, case-sensitive match, so "SPLASH_FOX" finds index 4 and returns 4, while
	 * "splash_fox" returns AD_UNKNOW.
	 */
	public static int GetSplashAdIdByTag(String strTag)
	{
		// TextUtils.isEmpty is true for null as well as "", so the scan below never calls
		// compareTo on a null tag.
		if (TextUtils.isEmpty(strTag))
		{
			return SelectAdUtil.AD_UNKNOW;
		}
		for (int i = 0; i < SPLASH_TAG_KEYS.length; i++)
		{
			if (strTag.compareTo(SPLASH_TAG_KEYS[i]) == 0)
			{
				return SPLASH_KEYS[i];
			}
		}
		// Any tag outside the splash set lands here, including a valid tag of another kind such as
		// "VIDEO_TENCENT".
		return SelectAdUtil.AD_UNKNOW;
	}

	/**
	 * Same scan over the banner tables; for example, "BANNER_GOOGLE" matches index 11 and returns
	 * 11.
	 */
	public static int GetBannerAdIdByTag(String strTag)
	{
		if (TextUtils.isEmpty(strTag))
		{
			return SelectAdUtil.AD_UNKNOW;
		}
		for (int i = 0; i < BANNER_TAG_KEYS.length; i++)
		{
			if (strTag.compareTo(BANNER_TAG_KEYS[i]) == 0)
			{
				return BANNER_KEYS[i];
			}
		}
		return SelectAdUtil.AD_UNKNOW;
	}

	/**
	 * Same scan over the full-screen tables; for example, "FULL_MINTEGRAL_VIDEO" matches index 5
	 * and returns 5.
	 */
	public static int GetFullAdIdByTag(String strTag)
	{
		if (TextUtils.isEmpty(strTag))
		{
			return SelectAdUtil.AD_UNKNOW;
		}
		for (int i = 0; i < FULL_TAG_KEYS.length; i++)
		{
			if (strTag.compareTo(FULL_TAG_KEYS[i]) == 0)
			{
				return FULL_KEYS[i];
			}
		}
		return SelectAdUtil.AD_UNKNOW;
	}

	/**
	 * Same scan over the video tables; for example, "VIDEO_KS" matches index 14 and returns 14,
	 * while an empty string returns AD_UNKNOW.
	 */
	public static int GetVideoAdIdByTag(String strTag)
	{
		if (TextUtils.isEmpty(strTag))
		{
			return SelectAdUtil.AD_UNKNOW;
		}
		for (int i = 0; i < VIDEO_TAG_KEYS.length; i++)
		{
			if (strTag.compareTo(VIDEO_TAG_KEYS[i]) == 0)
			{
				return VIDEO_KEYS[i];
			}
		}
		return SelectAdUtil.AD_UNKNOW;
	}
}
