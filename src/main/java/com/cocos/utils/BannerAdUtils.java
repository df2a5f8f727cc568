/*
 * Holder-based singleton that stores a context and an ad container view for banner use; init only
 * records them and does not keep its third argument.
 */
package com.cocos.utils;

import android.content.Context;
import android.view.ViewGroup;

public class BannerAdUtils {
	
	private static final String TAG = "BannerAdUtils";

	private Context parentActivity;
	private ViewGroup rlytAdviewLayout;

	private BannerAdUtils() {
	}

	public static BannerAdUtils getInstance(){
		return BannerAdUtilsHolder.INSTANCE;
	}
	
	/**
	 * The nested holder defers creating INSTANCE until getInstance first touches it, and class
	 * initialization makes that creation thread-safe.
	 */
	private static class BannerAdUtilsHolder {
        public static BannerAdUtils INSTANCE = new BannerAdUtils();
	}
	
	
	public void init(Context context , ViewGroup rlytAdviewLayout , ViewGroup group){
		this.parentActivity = context;
		this.rlytAdviewLayout = rlytAdviewLayout;

	}
	

}
