package com.inmobi.commons;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the InMobi SDK's start-up, which is not rebuilt here: it logs what it is asked.
 */
public class InMobi {
	public static void initialize(Context context, String appId) {
		Log.i("InMobi", "initialize " + appId);
	}
}
