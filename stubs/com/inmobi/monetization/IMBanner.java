package com.inmobi.monetization;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the InMobi banner, which is not rebuilt here: an empty view that logs what it is
 * asked and answers loadBanner as a network with no ad would, through onBannerRequestFailed.
 */
public class IMBanner extends View {
	IMBannerListener listener;

	public IMBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAppId(String appId) {
		Log.i("IMBanner", "setAppId " + appId);
	}

	public void setAdSize(int size) {
		Log.i("IMBanner", "setAdSize " + size);
	}

	public void setIMBannerListener(IMBannerListener listener) {
		this.listener = listener;
	}

	public void loadBanner() {
		Log.i("IMBanner", "loadBanner");
		listener.onBannerRequestFailed(this, IMErrorCode.NO_FILL);
	}
}
