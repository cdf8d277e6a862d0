package com.velraria.decadebelt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the app as the launcher does and records each sound that it prepares. */
class Launch {
	/** Every sound prepared since the last launch, in order. */
	static final List<DataSource> sounds = new ArrayList<>();

	/** The activity that the manifest's MAIN/LAUNCHER intent names, created and shown. */
	static Activity splash() throws Exception {
		sounds.clear();
		// Frames come as the clock is advanced, so animations take their own time.
		ShadowChoreographer.setPaused(true);
		// Each sound lasts 200 ms: Robolectric's media player takes its length from here.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> {
			sounds.add(ds);
			return new ShadowMediaPlayer.MediaInfo(200, 0);
		});
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<?> type = Class.forName(launch.getComponent().getClassName());
		return (Activity) Robolectric.buildActivity(type.asSubclass(Activity.class), launch).setup().get();
	}

	/** The belt screen that the splash opens after its 3 s. */
	static DecadeHenshinBeltActivity belt() throws Exception {
		Activity splash = splash();
		idle(3000);
		return next(splash, DecadeHenshinBeltActivity.class);
	}

	/** Creates and shows the activity that from started last. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Lets time pass on the main looper in steps of 10 ms, a frame drawn at each. */
	static void idle(long millis) {
		for (long passed = 0; passed < millis; passed += 10) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(10, millis - passed)));
		}
	}

	/** The drawable resource that the view shows. */
	static int image(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	static boolean logged(String tag, String message) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(message));
	}

	static DataSource sound(int rawId) {
		Context context = RuntimeEnvironment.getApplication();
		return DataSource.toDataSource(context,
				Uri.parse("android.resource://" + context.getPackageName() + "/" + rawId));
	}
}
