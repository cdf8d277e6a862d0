/*
 * Drives the belt screen through Robolectric the way a user would. Each test launches from the
 * launcher through Launch, opens a card list with an image button and taps an item. It then
 * advances the main looper in fixed steps and checks which images, visibilities and prepared
 * sounds appear at each moment. The timing checks count from the tap, so the idle calls must stay
 * in order and their running sums matter. Launch.sounds is cleared at each launch and gets one
 * entry per prepared sound. Further tests cover the back key, the static finishAll, the
 * strict-mode policy and the uncaught-exception handler that the screen installs.
 */
package com.velraria.decadebelt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.StrictMode;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DecadeHenshinBeltActivityTest {
	static ImageView find(DecadeHenshinBeltActivity belt, int id) {
		return (ImageView) belt.findViewById(id);
	}

	/** Taps the item at position in a card list, as a finger on that card does. */
	static void tap(DecadeHenshinBeltActivity belt, int listId, int position) {
		// The visibility check makes a tap on a closed list fail instead of silently doing
		// nothing.
		AdapterView<?> list = (AdapterView<?>) belt.findViewById(listId);
		assertEquals(View.VISIBLE, list.getVisibility());
		// Children are indexed from the first visible item, so position minus
		// getFirstVisiblePosition picks the view on screen. For example, position 3 with item 1
		// first visible gives child 2. The position is passed again as the row id.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
	}

	/** Opens the card pack and picks the rider at position. */
	static void pickRider(DecadeHenshinBeltActivity belt, int position) {
		// performClick returns true only when a click listener ran, so a button with no listener
		// fails here instead of the later tap.
		assertTrue(find(belt, R.id.im_btn).performClick());
		tap(belt, R.id.hlvCustomList, position);
	}

	/** Opens the rider's attack cards and picks the one at position. */
	static void pickAttack(DecadeHenshinBeltActivity belt, int position) {
		assertTrue(find(belt, R.id.im_btn_att_card).performClick());
		tap(belt, R.id.hlv_att_card, position);
	}

	@Test
	public void riderCardPlaysItsWholeChainThenAsksForAnAd() throws Exception {
		DecadeHenshinBeltActivity belt = Launch.belt();
		// The banner request is made during start-up, before any card is picked.
		assertTrue(Launch.logged("AdView", "loadAd"));
		assertTrue(find(belt, R.id.im_btn).performClick());
		AdapterView<?> list = (AdapterView<?>) belt.findViewById(R.id.hlvCustomList);
		assertEquals(10, list.getAdapter().getCount());
		// A short idle lets the list lay out its children; before that, getChildAt can return
		// null.
		Launch.idle(100);
		View kiva = list.getChildAt(1 - list.getFirstVisiblePosition());
		assertEquals("Kiva", ((TextView) kiva.findViewById(R.id.tv_grid)).getText().toString());
		assertEquals(R.drawable.card_up_kiva, Launch.image((ImageView) kiva.findViewById(R.id.img_grid)));

		tap(belt, R.id.hlvCustomList, 1);
		ImageView shown = find(belt, R.id.im_card_view);
		assertEquals(View.VISIBLE, shown.getVisibility());
		assertEquals(R.drawable.card_up_kiva, Launch.image(shown));
		// Both buttons stay disabled from the tap until the chain ends, which is checked at the
		// 6000 ms mark below.
		assertFalse(find(belt, R.id.im_btn).isEnabled());
		assertFalse(find(belt, R.id.im_btn_att_card).isEnabled());

		// Timeline from the tap: vertical belt and card at 2800 ms, announcement image at 3500,
		// horizontal belt and card at 4000, and the chain is done by 6000. Each sound lasts 200 ms
		// because of Launch's media info.
		Launch.idle(2800);
		// Kept so the test can check that this player is released once the next one takes over.
		MediaPlayer intro = belt.mp;
		assertEquals(R.drawable.im_decade_belt_ver, Launch.image(find(belt, R.id.im_belt)));
		assertEquals(R.drawable.im_card_ver_kiva, Launch.image(find(belt, R.id.im_card)));
		assertEquals(R.drawable.im_efect_logo_kiva, Launch.image(find(belt, R.id.im_efect_2)));
		Launch.idle(700);
		assertEquals(View.VISIBLE, find(belt, R.id.im_kamen).getVisibility());
		assertEquals(R.drawable.im_kamen_rider, Launch.image(find(belt, R.id.im_kamen)));
		assertEquals(R.drawable.im_efect, Launch.image(find(belt, R.id.im_efect_1)));
		MediaPlayer announcement = belt.mp;
		// The intro player has reached END, meaning it was released, by the time the announcement
		// has begun.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(intro).getState());

		Launch.idle(500);
		assertEquals(R.drawable.im_decade_belt_hor, Launch.image(find(belt, R.id.im_belt)));
		assertEquals(R.drawable.im_card_hor_kiva, Launch.image(find(belt, R.id.im_card)));
		assertEquals(View.VISIBLE, find(belt, R.id.im_siluet).getVisibility());

		Launch.idle(2000);
		// Exactly three sounds are prepared, in this order: intro, announcement, rider sound.
		assertEquals(Arrays.asList(Launch.sound(R.raw.intro), Launch.sound(R.raw.kamen_rider),
				Launch.sound(R.raw.sound_kiva)), Launch.sounds);
		assertTrue(find(belt, R.id.im_btn).isEnabled());
		assertTrue(find(belt, R.id.im_btn_att_card).isEnabled());
		assertEquals(View.GONE, find(belt, R.id.im_kamen).getVisibility());
		assertEquals(View.GONE, find(belt, R.id.im_efect_2).getVisibility());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(announcement).getState());
		// The interstitial is asked for between 9900 and 10500 ms after the tap, and not earlier.
		Launch.idle(3900);
		assertFalse(Launch.logged("AdBuddiz", "showAd"));
		Launch.idle(600);
		assertTrue(Launch.logged("AdBuddiz", "showAd"));
		MediaPlayer ending = belt.mp;
		// onDestroy releases whichever player is current at that moment.
		belt.onDestroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(ending).getState());
	}

	@Test
	public void attackCardOfTheSecondRunPlaysTheLaterBeltSoundItsAnnouncementAndItsOwnSound() throws Exception {
		DecadeHenshinBeltActivity belt = Launch.belt();
		// Kabuto is at position 3. Waiting 10 s lets its chain and the ad request finish, after
		// which the attack button shows the rider's card.
		pickRider(belt, 3);
		Launch.idle(10000);
		assertEquals(R.drawable.card_up_kabuto, Launch.image(find(belt, R.id.im_btn_att_card)));

		assertTrue(find(belt, R.id.im_btn_att_card).performClick());
		AdapterView<?> list = (AdapterView<?>) belt.findViewById(R.id.hlv_att_card);
		// This rider has four attack cards.
		assertEquals(4, list.getAdapter().getCount());
		// Kabuto's last card is a Final Attack Ride: attack-style cards, logo and ring.
		tap(belt, R.id.hlv_att_card, 3);
		assertEquals(R.drawable.ca_kabuto_f_attack, Launch.image(find(belt, R.id.im_card_view)));
		Launch.idle(2800);
		assertEquals(R.drawable.att_kabuto_ver, Launch.image(find(belt, R.id.im_card)));
		assertEquals(R.drawable.att_kabuto_logo, Launch.image(find(belt, R.id.im_efect_2)));
		Launch.idle(700);
		assertEquals(R.drawable.final_att_ride, Launch.image(find(belt, R.id.im_kamen)));
		assertEquals(R.drawable.att_ring, Launch.image(find(belt, R.id.im_efect_1)));
		Launch.idle(500);
		assertEquals(R.drawable.att_kabuto_hor, Launch.image(find(belt, R.id.im_card)));
		Launch.idle(2000);
		// Indices 3 to 5 hold this run's sounds, because the rider chain already took 0 to 2. The
		// later run starts with intro_2 instead of intro.
		assertEquals(Arrays.asList(Launch.sound(R.raw.intro_2), Launch.sound(R.raw.final_attack_ride),
				Launch.sound(R.raw.kabuto_final)), Launch.sounds.subList(3, 6));
		assertTrue(find(belt, R.id.im_btn).isEnabled());
	}

	@Test
	public void horizontalCardFollowsTheKindNotThePosition() throws Exception {
		DecadeHenshinBeltActivity belt = Launch.belt();
		// Decade's fifth card (position 4) is an Attack Ride: the rider's own cards throughout.
		pickRider(belt, 0);
		// Each wait of 10 s lets the previous chain end, so the next pick starts from idle
		// buttons.
		Launch.idle(10000);
		pickAttack(belt, 4);
		Launch.idle(2800);
		// At 2800 ms the vertical card is still the rider's own, and at 4000 ms the horizontal one
		// is too.
		assertEquals(R.drawable.im_card_ver_decade, Launch.image(find(belt, R.id.im_card)));
		Launch.idle(1200);
		assertEquals(R.drawable.im_card_hor_decade, Launch.image(find(belt, R.id.im_card)));
		Launch.idle(10000);
		// A rider card after a Final Form Ride (Decade's position 9) ends on the rider's own card.
		pickAttack(belt, 9);
		Launch.idle(10000);
		// After this pick the belt ends on the attack-style horizontal card, which is what the
		// next rider pick has to replace.
		assertEquals(R.drawable.att_decade_hor, Launch.image(find(belt, R.id.im_card)));
		pickRider(belt, 0);
		// At 4000 ms into the rider chain, the horizontal card is back to Decade's own, not the
		// card left by the attack.
		Launch.idle(4000);
		assertEquals(R.drawable.im_card_hor_decade, Launch.image(find(belt, R.id.im_card)));
	}

	@Test
	public void eachAttackCardAnnouncesItsKind() throws Exception {
		DecadeHenshinBeltActivity belt = Launch.belt();
		// Per rider, in list order, the kind (statusCatCard) of each of its attack cards.
		String[] kinds = { "111111113444555", "222345", "11121133445", "1345", "11345", "11345",
				"11345", "1345", "222345", "2223345" };
		for (int rider = 0; rider < kinds.length; rider++) {
			pickRider(belt, rider);
			StringBuilder seen = new StringBuilder();
			for (int card = 0; card < kinds[rider].length(); card++) {
				pickAttack(belt, card);
				// statusCatCard is read straight after the tap with no idling, so it must be set
				// during the item click itself. The picks follow each other with no time passing.
				seen.append(belt.statusCatCard);
			}
			assertEquals("rider " + rider, kinds[rider], seen.toString());
		}
	}

	@Test
	public void backClosesAnOpenListElseStopsTheSoundAndLeaves() throws Exception {
		DecadeHenshinBeltActivity belt = Launch.belt();
		assertTrue(find(belt, R.id.im_btn).performClick());
		belt.onBackPressed();
		// Back with the list open only hides the list; the screen stays.
		assertEquals(View.GONE, belt.findViewById(R.id.hlvCustomList).getVisibility());
		assertFalse(belt.isFinishing());

		pickRider(belt, 2);
		// At 3500 ms after the tap, the announcement player is playing.
		Launch.idle(3500);
		assertTrue(belt.mp.isPlaying());
		belt.onBackPressed();
		// Back releases the player and clears the field.
		assertNull(belt.mp);
		assertEquals(View.GONE, find(belt, R.id.im_kamen).getVisibility());
		assertTrue(belt.isFinishing());
		// Leaving starts ExitActivity, which finishes at once and moves its task to the back.
		Intent exit = shadowOf(belt).getNextStartedActivity();
		assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
		ExitActivity exitActivity = Robolectric.buildActivity(ExitActivity.class, exit).setup().get();
		assertTrue(exitActivity.isFinishing());
		assertTrue(shadowOf(exitActivity).isTaskMovedToBack());
		// The pending step was cancelled: no further sound starts.
		Launch.idle(10000);
		// Only the intro and the announcement were prepared; the rider's sound, which was due
		// later, never is.
		assertEquals(2, Launch.sounds.size());
	}

	@Test
	public void finishAllFinishesEveryOpenBeltScreen() throws Exception {
		DecadeHenshinBeltActivity first = Launch.belt();
		DecadeHenshinBeltActivity second = Launch.belt();
		// The static call reaches both instances, so the screen keeps track of every open one.
		DecadeHenshinBeltActivity.finishAll();
		assertTrue(first.isFinishing());
		assertTrue(second.isFinishing());
	}

	@Test
	public void onCreateWithoutBundleSetsAPolicyThatLogsThenKills() throws Exception {
		// The no-argument onCreate is called on a screen that is already running, and it installs
		// the VM policy.
		Launch.belt().onCreate();
		// The digits of the policy's text are read as one number and taken as its penalty mask.
		long mask = Long.parseLong(StrictMode.getVmPolicy().toString().replaceAll("\\D", ""));
		// The policy outlives the test: a later violation would end the test run.
		StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
		int penalties = StrictMode.PENALTY_LOG | StrictMode.PENALTY_DEATH;
		// Both the LOG and DEATH bits must be set; other bits may be set as well.
		assertEquals(penalties, mask & penalties);
	}

	@Test
	public void uncaughtThrowablesArePrintedThenHandedOn() throws Exception {
		List<Throwable> handedOn = new ArrayList<>();
		// A previous default handler, which the screen's handler is expected to pass each
		// throwable on to.
		Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn.add(ex));
		// Launching the screen replaces the default handler.
		Launch.belt();
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		assertTrue(handler instanceof DecadeHenshinBeltActivity.MyUncaughtExceptionHandler);
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.err is swapped for an autoflushing buffer and restored in finally, so later tests
		// print normally.
		System.setErr(new PrintStream(printed, true));
		try {
			handler.uncaughtException(Thread.currentThread(), new IllegalStateException("lost"));
			// An Error takes the same path as an exception.
			handler.uncaughtException(Thread.currentThread(), new OutOfMemoryError("full"));
		} finally {
			System.setErr(err);
		}
		assertTrue(printed.toString().contains("java.lang.IllegalStateException: lost"));
		assertTrue(printed.toString().contains("java.lang.OutOfMemoryError: full"));
		// Handed on to the handler that was there before, which on a device ends the process.
		assertEquals(2, handedOn.size());
	}
}
