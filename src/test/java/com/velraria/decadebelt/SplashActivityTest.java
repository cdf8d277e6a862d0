/*
 * Checks the launcher entry. The splash screen waits three seconds, then starts the belt screen
 * with a left slide and finishes, and a back press during the wait cancels that start. Both tests
 * go through Launch.splash, which resolves the launcher intent from the manifest, so they also
 * confirm which activity it names.
 */
package com.velraria.decadebelt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
	@Test
	public void launcherShowsSplashThenOpensBeltScreenAfterThreeSeconds() throws Exception {
		Activity splash = Launch.splash();
		assertTrue(splash instanceof SplashActivity);
		// At 2900 ms nothing has started yet; the next 100 ms crosses the 3 s mark.
		Launch.idle(2900);
		assertNull(shadowOf(splash).peekNextStartedActivity());
		assertFalse(splash.isFinishing());

		Launch.idle(100);
		Intent next = shadowOf(splash).peekNextStartedActivity();
		assertEquals(DecadeHenshinBeltActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(R.anim.left_in, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.left_out, shadowOf(splash).getPendingTransitionExitAnimationResourceId());
		assertTrue(splash.isFinishing());

		// peekNextStartedActivity leaves the intent queued, so Launch.next can still take it.
		DecadeHenshinBeltActivity belt = Launch.next(splash, DecadeHenshinBeltActivity.class);
		// What the start shows: the belt screen and its visible views.
		System.out.println("Launched " + splash.getClass().getSimpleName() + ", now showing "
				+ belt.getClass().getSimpleName() + ":");
		for (String id : new String[] { "im_left", "im_right", "im_belt", "im_cut_belt", "im_btn", "adView" }) {
			// Ids are looked up by name, so a view missing from the layout yields null and fails
			// the assertion.
			View view = belt.findViewById(belt.getResources().getIdentifier(id, "id", belt.getPackageName()));
			assertEquals(id, View.VISIBLE, view.getVisibility());
			System.out.println("  " + id + " " + view.getClass().getSimpleName() + " visible");
		}
	}

	@Test
	public void backDuringSplashCancelsTheLaunch() throws Exception {
		Activity splash = Launch.splash();
		splash.onBackPressed();
		// 5000 ms is well past the 3 s delay, so a start that was still pending would show up
		// here.
		Launch.idle(5000);
		assertNull(shadowOf(splash).peekNextStartedActivity());
		assertTrue(splash.isFinishing());
		assertTrue(shadowOf(splash).isTaskMovedToBack());
	}
}
