/*
 * Shows the splash layout for three seconds, then opens DecadeHenshinBeltActivity with a slide
 * animation and closes itself. The delayed launch is a Runnable posted to myHandler; Back and
 * onDestroy both remove it, so a splash left early never starts the next screen.
 */
package com.velraria.decadebelt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class SplashActivity extends Activity {
	private Handler myHandler;
	private Runnable myRunnable;
	
	@Override
	public void onBackPressed() {
		myHandler.removeCallbacks(myRunnable);
		super.onBackPressed();
		moveTaskToBack(true);
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splass_layout);
		myHandler = new Handler();
		myRunnable = new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(SplashActivity.this,
						DecadeHenshinBeltActivity.class);
				startActivity(intent);
				
				overridePendingTransition(R.anim.left_in, R.anim.left_out);
				finish();
			}
		};
		// 3000 ms, so the next screen opens three seconds after creation.
		myHandler.postDelayed(myRunnable, 3000);
			
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A splash destroyed early, for example on rotation, leaves the launch to its new instance.
		myHandler.removeCallbacks(myRunnable);
	}

}
