package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the AdBuddiz interstitial service, which is not rebuilt here: it shows no ad and
 * logs what it is asked.
 */
public class AdBuddiz {
	static final String TAG = "AdBuddiz";

	public static void setLogLevel(AdBuddizLogLevel level) {
		Log.i(TAG, "setLogLevel " + level);
	}

	public static void setPublisherKey(String key) {
		Log.i(TAG, "setPublisherKey " + key);
	}

	public static void cacheAds(Activity activity) {
		Log.i(TAG, "cacheAds");
	}

	public static void showAd(Activity activity) {
		Log.i(TAG, "showAd");
	}

	public static void onDestroy() {
		Log.i(TAG, "onDestroy");
	}
}
