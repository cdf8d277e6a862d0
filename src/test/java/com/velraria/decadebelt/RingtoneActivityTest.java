/*
 * Exercises the ringtone screen, which is reached from the belt screen's options menu. It covers
 * the grid of 87 cards, the tap that plays a card's sound, and the long-press dialog. A Yes in
 * that dialog copies the sound to external storage, adds a media-store row and makes that row the
 * default ringtone. The tests also cover the two ways back and the banner. open() runs first in
 * each test; because it launches afresh, Launch.sounds is cleared and the grid's sounds are the
 * first ones recorded. Files, content-resolver inserts, settings and toasts come from Robolectric
 * and start empty in each test, which the checks for absent files and null settings rely on.
 */
package com.velraria.decadebelt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RingtoneActivityTest {
	/** The ringtone screen, opened from the belt screen's options menu. */
	static RingtoneActivity open() throws Exception {
		DecadeHenshinBeltActivity belt = Launch.belt();
		// The options menu, built as the window builds it: an empty menu that the activity fills.
		Menu menu = new PopupMenu(belt, belt.findViewById(R.id.im_btn)).getMenu();
		assertTrue(belt.onCreateOptionsMenu(menu));
		// getItem(0) assumes the ringtone entry is the first item that the activity adds.
		MenuItem item = menu.getItem(0);
		assertEquals("Select Ringtone", item.getTitle().toString());
		// performIdentifierAction runs the activity's item handler, which starts the ringtone
		// screen with a left slide.
		assertTrue(menu.performIdentifierAction(item.getItemId(), 0));
		assertEquals(R.anim.left_in, shadowOf(belt).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.left_out, shadowOf(belt).getPendingTransitionExitAnimationResourceId());
		return Launch.next(belt, RingtoneActivity.class);
	}

	static GridView grid(RingtoneActivity ringtone) {
		return (GridView) ringtone.findViewById(R.id.lvGrid);
	}

	/** Long-presses the card at position and answers the dialog. */
	static void longPress(RingtoneActivity ringtone, int position, int button) {
		GridView grid = grid(ringtone);
		// The listener is called directly with a null view, so the long-press handler may use only
		// the position.
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, position, position);
		// The dialog that the long press raised is the most recent one.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure to set ringtone ?", shadowOf(dialog).getMessage().toString());
		assertTrue(dialog.getButton(button).performClick());
		// Clicking the button dismisses the dialog, and the idle lets the dismissal take effect
		// before isShowing is checked.
		Launch.idle(100);
		assertFalse(dialog.isShowing());
	}

	static File saved(String name) {
		return new File(Environment.getExternalStorageDirectory(), "Kamen Rider Audio/Decade Belt/" + name);
	}

	@Test
	public void gridShowsEveryCardAndATapPlaysItsSoundInPlaceOfTheLast() throws Exception {
		RingtoneActivity ringtone = open();
		GridView grid = grid(ringtone);
		// The grid holds 87 cards, one per nameRing entry that it shows.
		assertEquals(87, grid.getAdapter().getCount());
		Launch.idle(100);
		// Child 0 exists only after the idle above lets the grid lay out.
		View first = grid.getChildAt(0);
		assertEquals("Decade", ((TextView) first.findViewById(R.id.tv_grid)).getText().toString());
		ImageView picture = (ImageView) first.findViewById(R.id.img_grid);
		assertEquals(R.drawable.card_up_decade, Launch.image(picture));

		grid.performItemClick(grid.getChildAt(1), 1, 1);
		MediaPlayer burst = ringtone.mp;
		assertTrue(burst.isPlaying());
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		// A new tap releases the previous player before it starts the next one, so only one plays
		// at a time.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(burst).getState());
		assertTrue(ringtone.mp.isPlaying());
		// These are indices 0 and 1 because the belt screen prepared no sound before the grid was
		// opened.
		assertEquals(Launch.sound(R.raw.decade_burst), Launch.sounds.get(0));
		assertEquals(Launch.sound(R.raw.decade_illusion), Launch.sounds.get(1));
	}

	@Test
	public void yesSavesTheCardsOwnSoundAndMakesItTheRingtone() throws Exception {
		RingtoneActivity ringtone = open();
		ShadowContentResolver resolver = shadowOf(ringtone.getContentResolver());
		// Three neighbouring positions, each paired with the file name it is saved under and the
		// raw sound it should copy.
		int[] positions = { 12, 13, 14 };
		String[] files = { "decade_final_form_all_ride.mp3", "decade_amazon.mp3", "decade_final_attack_form_ride.mp3" };
		int[] sounds = { R.raw.decade_final_form_all_ride, R.raw.decade_amazon, R.raw.decade_final_attack_form_ride };
		for (int i = 0; i < positions.length; i++) {
			longPress(ringtone, positions[i], DialogInterface.BUTTON_POSITIVE);
			List<ShadowContentResolver.InsertStatement> inserts = resolver.getInsertStatements();
			// Each Yes adds exactly one row, so after the i-th press there are i + 1 inserts.
			assertEquals(i + 1, inserts.size());
			ContentValues values = inserts.get(i).getContentValues();
			assertEquals(saved(files[i]).getAbsolutePath(), values.getAsString(MediaStore.MediaColumns.DATA));
			// The row's title is the card's name at the same position.
			assertEquals(ringtone.nameRing[positions[i]], values.getAsString(MediaStore.MediaColumns.TITLE));
			assertTrue(values.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
			assertTrue(values.getAsBoolean(MediaStore.Audio.Media.IS_NOTIFICATION));
			assertFalse(values.getAsBoolean(MediaStore.Audio.Media.IS_MUSIC));
			Uri ringtoneUri = RingtoneManager.getActualDefaultRingtoneUri(ringtone, RingtoneManager.TYPE_RINGTONE);
			// The row that was just added, in the table that the file's path picks.
			assertEquals(inserts.get(i).getUri().toString(), ringtoneUri.toString().replaceAll("/[0-9]+$", ""));
			assertEquals(ringtoneUri.toString(), Settings.System.getString(ringtone.getContentResolver(), Settings.System.RINGTONE));
			assertEquals("Success set ringtone.", ShadowToast.getTextOfLatestToast());
		}
		for (int i = 0; i < positions.length; i++) {
			// The copies are compared byte for byte only after all three saves, so an overwrite by
			// a later save would also show.
			try (InputStream raw = ringtone.getResources().openRawResource(sounds[i])) {
				assertArrayEquals(files[i], raw.readAllBytes(), Files.readAllBytes(saved(files[i]).toPath()));
			}
		}
	}

	@Test
	public void yesTellsOfAFailedCopyOrRowAndLeavesTheRingtone() throws Exception {
		RingtoneActivity ringtone = open();
		// A prior ringtone value that neither failure is allowed to change.
		String before = "content://media/internal/audio/media/1";
		Settings.System.putString(ringtone.getContentResolver(), Settings.System.RINGTONE, before);
		// A folder where the file should go: the copy cannot be written.
		assertTrue(saved("decade_amazon.mp3").mkdirs());
		longPress(ringtone, 13, DialogInterface.BUTTON_POSITIVE);
		// When the copy fails, no row is added at all.
		assertTrue(shadowOf(ringtone.getContentResolver()).getInsertStatements().isEmpty());
		assertEquals("Failed set ringtone.", ShadowToast.getTextOfLatestToast());
		// A media store that adds no row for the file.
		ContentProvider media = new ContentProvider() {
			public boolean onCreate() { return true; }
			public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
			public String getType(Uri uri) { return null; }
			public Uri insert(Uri uri, ContentValues values) { return null; }
			public int delete(Uri uri, String s, String[] a) { return 0; }
			public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
		};
		// This provider now answers the media authority, so the insert returns null.
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
		// Reset so that the toast checked next comes from the second press only.
		ShadowToast.reset();
		longPress(ringtone, 12, DialogInterface.BUTTON_POSITIVE);
		// The copy itself succeeds; only the media-store row is missing.
		assertTrue(saved("decade_final_form_all_ride.mp3").exists());
		assertEquals("Failed set ringtone.", ShadowToast.getTextOfLatestToast());
		assertEquals(before, Settings.System.getString(ringtone.getContentResolver(), Settings.System.RINGTONE));
	}

	@Test
	public void noOnlyClosesTheDialog() throws Exception {
		RingtoneActivity ringtone = open();
		longPress(ringtone, 13, DialogInterface.BUTTON_NEGATIVE);
		// No copy, no row, no setting and no toast.
		assertTrue(shadowOf(ringtone.getContentResolver()).getInsertStatements().isEmpty());
		assertFalse(saved("decade_amazon.mp3").exists());
		assertNull(Settings.System.getString(ringtone.getContentResolver(), Settings.System.RINGTONE));
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void backControlAndBackStopTheSoundAndSlideBack() throws Exception {
		// Each way back runs on a freshly opened screen.
		for (boolean control : new boolean[] { true, false }) {
			RingtoneActivity ringtone = open();
			// A null view with position 0 starts a player for the first card.
			grid(ringtone).performItemClick(null, 0, 0);
			MediaPlayer playing = ringtone.mp;
			if (control) {
				assertTrue(ringtone.findViewById(R.id.rl_back).performClick());
			} else {
				ringtone.onBackPressed();
			}
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
			assertTrue(ringtone.isFinishing());
			// The closing slide goes right, mirroring the left slide used to open the screen.
			assertEquals(R.anim.right_in, shadowOf(ringtone).getPendingTransitionEnterAnimationResourceId());
			assertEquals(R.anim.right_out, shadowOf(ringtone).getPendingTransitionExitAnimationResourceId());
			// A second press before the screen has closed finds no player.
			ringtone.onBackPressed();
		}
	}

	@Test
	public void bannerIsHiddenWhenItsRequestFails() throws Exception {
		RingtoneActivity ringtone = open();
		View banner = ringtone.findViewById(R.id.bannerView);
		// The banner starts hidden and is made visible here, so the next check shows that the
		// failure hides it again.
		assertEquals(View.GONE, banner.getVisibility());
		banner.setVisibility(View.VISIBLE);
		((com.inmobi.monetization.IMBanner) banner).loadBanner();
		Launch.idle(100);
		assertEquals(View.GONE, banner.getVisibility());
		// The failure is also logged, with the error code in the message.
		assertTrue(Launch.logged("Ads mobi", "Ad request failed NO_FILL"));
	}
}
