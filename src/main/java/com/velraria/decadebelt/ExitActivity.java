/*
 * Closes itself as soon as it is created: onCreate calls onBackPressed, which finishes the
 * activity and moves its task to the background.
 */
package com.velraria.decadebelt;

import android.app.Activity;
import android.os.Bundle;

public class ExitActivity extends Activity {
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		moveTaskToBack(true);
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onBackPressed();
	}
}
