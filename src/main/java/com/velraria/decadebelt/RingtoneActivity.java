/*
 * Shows a grid of cards where a tap plays the matching sound, and a long press, after a
 * confirmation dialog, copies that sound to external storage, adds it to the media store and makes
 * it the default ringtone. The parallel arrays nameRing, imShow, soundRing and soundName are all
 * indexed by grid position. selectRing carries the chosen position from the grid listeners to
 * playRingtone and setRingTone. Playback goes through the single mp field, which clearSound stops,
 * releases and nulls before each new sound and when the screen closes. A banner ad loads at start;
 * its listener posts messages to handler, which shows the banner on success and hides it on
 * failure.
 */
package com.velraria.decadebelt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.velraria.decadebelt.adapter.CardAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

public class RingtoneActivity extends Activity {
	RelativeLayout btnBack;
	GridView gv;
	// Create Media player.
	MediaPlayer mp;

	/**
	 * Card titles in grid order; an entry's index is the position the grid reports, and
	 * setRingTone also uses it as the media store title. Reordering any one of the four parallel
	 * arrays without the others pairs cards with the wrong sounds.
	 */
	String[] nameRing = { "Decade", "Burst", "Illusion", "Invisible", "Punch",
			"Slash", "Televikun", "Final Kamen Rider Decade", "Rekka Daizantou",
			"Gaga No Udewa", "Decade Driver", "W", "Final Form All Rider",
			"Amazon Final Attack", "Final Attack All Rider",
			"Decade Final Attack", "Kiva", "Garuru", "Basshaa", "Dogga",
			"Emperor", "Arrow", "Kiva Final Attack", "Den-o", "Ore Sanjo",
			"Kokuni Tsurarete Miru", "Kotaewa Kiite Na", "Ax", "Nakerude",
			"Tsuppari", "Super Climax", "Liner", "Denliner", "Momotaros",
			"Den-o Final Attack", "Kabuto", "Clock Up", "Hyper", "Zecter",
			"Kabuto Final Attack", "Hibiki", "Ongekibou Rekka", "Onibi",
			"Armed", "Ongekiko", "Hibiki Final Attack", "Blade", "Mach",
			"Metal", "King", "Blade Blade", "Blade Final Attack", "Faiz",
			"Auto Vajin", "Axel", "Blaster", "Blaster Form", "Faiz Final Attack",
			"Ryuki", "Strike Vein", "Survive", "Dragreder", "Ryuki Final Attack",
			"Agito", "Flame", "Strom", "Fume", "Shining", "Tornador",
			"Agito Final Attack", "Kuuga", "Pegasus", "Dragon", "Titan",
			"Ultimate", "Rising Ultimate", "Gouram", "Kuuga Final Attack",
			"Intro", "Kamen Ride", "Attack Ride", "Form Ride",
			"Final Form Ride", "Final Kamen Ride", "Final Attack Ride",
			"Onore Decade 1", "Onore Decade 2" };

	/**
	 * Card images in the same order as nameRing; the adapter gets both, so they set which
	 * positions the grid can report. Several trailing entries reuse one logo image.
	 */
	int[] imShow = { R.drawable.card_up_decade, R.drawable.ca_decade_burst,
			R.drawable.ca_decade_illusion, R.drawable.ca_decade_invisible,
			R.drawable.ca_decade_punch, R.drawable.ca_decade_slash,
			R.drawable.ca_decade_televikun, R.drawable.ca_decade_f_form,
			R.drawable.ca_decade_f_rekka_daizantou,
			R.drawable.ca_decade_f_gaga_no_udewa, R.drawable.ca_decade_f_driver,
			R.drawable.ca_decade_f_w,
			R.drawable.ca_decade_f_all_form_ride,
			R.drawable.ca_decade_f_amazon,
			R.drawable.ca_decade_f_all_attack_ride,
			R.drawable.ca_decade_f_attack, R.drawable.card_up_kiva,
			R.drawable.ca_kiva_garulu, R.drawable.ca_kiva_basshaa,
			R.drawable.ca_kiva_dogga, R.drawable.ca_kiva_f_emperor,
			R.drawable.ca_kiva_f_arrow, R.drawable.ca_kiva_f_attack,
			R.drawable.card_up_deno, R.drawable.ca_deno_ore_sanjo,
			R.drawable.ca_deno_kokuni_tsurarete_miru,
			R.drawable.ca_deno_kotaewa_kiite_na, R.drawable.ca_deno_ax,
			R.drawable.ca_deno_nakerude, R.drawable.ca_deno_tsuppari,
			R.drawable.ca_deno_f_super_climax_form, R.drawable.ca_deno_f_liner,
			R.drawable.ca_deno_f_denliner, R.drawable.ca_deno_f_momotaros,
			R.drawable.ca_deno_f_attack, R.drawable.card_up_kabuto,
			R.drawable.ca_kabuto_clock_up, R.drawable.ca_kabuto_final_hyper,
			R.drawable.ca_kabuto_f_zecter, R.drawable.ca_kabuto_f_attack,
			R.drawable.card_up_hibiki, R.drawable.ca_hibiki_ongekibou_rekka,
			R.drawable.ca_hibiki_onibi, R.drawable.ca_hibiki_f_armed,
			R.drawable.ca_hibiki_f_ongekiko, R.drawable.ca_hibiki_f_attack,
			R.drawable.card_up_blade, R.drawable.ca_blade_mach,
			R.drawable.ca_blade_metal, R.drawable.ca_blade_f_king,
			R.drawable.ca_blade_f_blade_blade, R.drawable.ca_blade_attack,
			R.drawable.card_up_faiz, R.drawable.ca_faiz_auto_vajin,
			R.drawable.ca_faiz_axel, R.drawable.ca_faiz_f_blaster, R.drawable.ca_faiz_f_form_blaster,
			R.drawable.ca_faiz_f_attack, R.drawable.card_up_ryuki,
			R.drawable.ca_ryuki_strike_vein, R.drawable.ca_ryuki_survive,
			R.drawable.ca_ryuki_f_dragreder, R.drawable.ca_ryuki_final_attack,
			R.drawable.card_up_agito, R.drawable.ca_agito_flame,
			R.drawable.ca_agito_strom, R.drawable.ca_agito_fume,
			R.drawable.ca_agito_f_shining, R.drawable.ca_agito_f_tornador,
			R.drawable.ca_agito_f_attack, R.drawable.card_up_kuuga,
			R.drawable.ca_kuuga_pegasus, R.drawable.ca_kuuga_dragon,
			R.drawable.ca_kuuga_titan, R.drawable.ca_kuuga_f_ultimate,
			R.drawable.ca_kuuga_f_rising_ultimate, R.drawable.ca_kuuga_f_gouram,
			R.drawable.ca_kuuga_f_attack, R.drawable.im_pack_card,
			R.drawable.im_logo_white, R.drawable.im_logo_white,
			R.drawable.im_logo_white, R.drawable.im_logo_white,
			R.drawable.im_logo_white, R.drawable.im_logo_white,
			R.drawable.im_logo_white, R.drawable.im_logo_white };

	/**
	 * Raw sound resource per position, read by playRingtone and setRingTone with selectRing as
	 * index. Some sounds serve several cards, so positions 7 and 10 both play decade_final.
	 */
	int[] soundRing = { R.raw.sound_decade, R.raw.decade_burst,
			R.raw.decade_illusion, R.raw.decade_invisible, R.raw.decade_punch,
			R.raw.decade_slash, R.raw.decade_televikun, R.raw.decade_final,
			R.raw.decade_rekka_daizantou, R.raw.decade_gaga_no_udewa,
			R.raw.decade_final, R.raw.decade_w,
			R.raw.decade_final_form_all_ride, R.raw.decade_amazon,
			R.raw.decade_final_attack_form_ride, R.raw.decade_final_attack,
			R.raw.sound_kiva, R.raw.kiva_garuru, R.raw.kiva_basshaa,
			R.raw.kiva_dogga, R.raw.kiva_emperor, R.raw.kiva_final,
			R.raw.kiva_final, R.raw.sound_deno, R.raw.deno_oresanjo,
			R.raw.deno_kokuni_tsurarete_miru, R.raw.deno_kotaewa_kiite_nai,
			R.raw.deno_ax, R.raw.deno_nakerude, R.raw.deno_tsuppari,
			R.raw.deno_final, R.raw.deno_liner, R.raw.deno_final,
			R.raw.deno_final, R.raw.deno_final, R.raw.sound_kabuto,
			R.raw.kabuto_clock_up, R.raw.kabuto_hyper, R.raw.kabuto_final,
			R.raw.kabuto_final, R.raw.sound_hibiki, R.raw.hibiki_ongekibou_rekka,
			R.raw.hibiki_onibi, R.raw.hibiki_armed, R.raw.hibiki_final,
			R.raw.hibiki_final, R.raw.sound_blade, R.raw.blade_mach,
			R.raw.blade_metal, R.raw.blade_king, R.raw.blade_final,
			R.raw.blade_final, R.raw.sound_faiz, R.raw.faiz_auto_vajin,
			R.raw.faiz_axel, R.raw.faiz_blaster, R.raw.faiz_final,
			R.raw.faiz_final, R.raw.sound_ryuki, R.raw.ryuki_strike_vein,
			R.raw.ryuki_survive, R.raw.ryuki_final, R.raw.ryuki_final,
			R.raw.sound_agito, R.raw.agito_flame, R.raw.agito_strom,
			R.raw.agito_fume, R.raw.agito_shining, R.raw.agito_final,
			R.raw.agito_final, R.raw.sound_kuuga, R.raw.kuuga_pegasus,
			R.raw.kuuga_dragon, R.raw.kuuga_titan,
			R.raw.kuuga_rising_ultimate, R.raw.kuuga_rising_ultimate,
			R.raw.kuuga_final, R.raw.kuuga_final, R.raw.intro,
			R.raw.kamen_rider, R.raw.attack_ride, R.raw.form_ride,
			R.raw.final_form_ride, R.raw.final_kamen_ride,
			R.raw.final_attack_ride, R.raw.decade_onore_decade_1,
			R.raw.decade_onore_decade_2 };

	/**
	 * File names for the copies setRingTone writes, in the same order as soundRing. Repeated names
	 * mean cards sharing a sound share one file: setting position 7 and later position 10 both
	 * write decade_final.mp3, the second copy replacing the first.
	 */
	String[] soundName = { "sound_decade.mp3", "decade_burst.mp3",
			"decade_illusion.mp3", "decade_invisible.mp3",
			"decade_punch.mp3", "decade_slash.mp3", "decade_televikun.mp3",
			"decade_final.mp3", "decade_rekka_daizantou.mp3",
			"decade_gaga_no_udewa.mp3", "decade_final.mp3", "decade_w.mp3",
			"decade_final_form_all_ride.mp3",
			"decade_amazon.mp3",
			"decade_final_attack_form_ride.mp3", "decade_final_attack.mp3",
			"sound_kiva.mp3", "kiva_garuru.mp3", "kiva_basshaa.mp3",
			"kiva_dogga.mp3", "kiva_emperor.mp3", "kiva_final.mp3",
			"kiva_final.mp3", "sound_deno.mp3", "deno_oresanjo.mp3",
			"deno_kokuni_tsurarete_miru.mp3", "deno_kotaewa_kiite_nai.mp3",
			"deno_ax.mp3", "deno_nakerude.mp3", "deno_tsuppari.mp3",
			"deno_final.mp3", "deno_liner.mp3", "deno_final.mp3",
			"deno_final.mp3", "deno_final.mp3", "sound_kabuto.mp3",
			"kabuto_clock_up.mp3", "kabuto_hyper.mp3", "kabuto_final.mp3",
			"kabuto_final.mp3", "sound_hibiki.mp3",
			"hibiki_ongekibou_rekka.mp3", "hibiki_onibi.mp3",
			"hibiki_armed.mp3", "hibiki_final.mp3", "hibiki_final.mp3",
			"sound_blade.mp3", "blade_mach.mp3", "blade_metal.mp3",
			"blade_king.mp3", "blade_final.mp3", "blade_final.mp3",
			"sound_faiz.mp3", "faiz_auto_vajin.mp3", "faiz_axel.mp3",
			"faiz_blaster.mp3", "faiz_final.mp3", "faiz_final.mp3",
			"sound_ryuki.mp3", "ryuki_strike_vein.mp3", "ryuki_survive.mp3",
			"ryuki_final.mp3", "ryuki_final.mp3", "sound_agito.mp3",
			"agito_flame.mp3", "agito_strom.mp3", "agito_fume.mp3",
			"agito_shining.mp3", "agito_final.mp3", "agito_final.mp3",
			"sound_kuuga.mp3", "kuuga_pegasus.mp3", "kuuga_dragon.mp3",
			"kuuga_titan.mp3", "kuuga_rising_ultimate.mp3",
			"kuuga_rising_ultimate.mp3", "kuuga_final.mp3",
			"kuuga_final.mp3", "intro.mp3", "kamen_rider.mp3",
			"attack_ride.mp3", "form_ride.mp3", "final_form_ride.mp3",
			"final_kamen_ride.mp3", "final_attack_ride.mp3",
			"decade_onore_decade_1.mp3", "decade_onore_decade_2.mp3" };
	/**
	 * Grid position of the last tapped or long-pressed card; read later by playRingtone and
	 * setRingTone.
	 */
	int selectRing = 0;
	// Temp path sound ring tone.
	Uri mUri = null;

	// For InMobi
	public static final int AD_REQUEST_SUCCEEDED = 101;
	/**
	 * Message codes passed from AdBannerListener to handler; only their distinctness matters,
	 * since handleMessage compares them in a switch.
	 */
	public static final int AD_REQUEST_FAILED = 102;
	public static final int ON_SHOW_MODAL_AD = 103;
	public static final int ON_DISMISS_MODAL_AD = 104;
	public static final int ON_LEAVE_APP = 105;
	public static final int ON_CLICK = 106;

	/**
	 * Assigned in showAds before loadBanner is called, so it is set by the time any listener
	 * message reaches handler and changes its visibility.
	 */
	private IMBanner bannerAdView;
	private AdBannerListener adBannerListener;

	// For InMobi
	private Handler handler = new Handler() {
		// Runs on the thread that created the activity, since the Handler is built without a
		// Looper argument and binds to that thread's looper; this lets listener callbacks change
		// the banner view through messages. Only failure and success touch the view; the other
		// codes are only logged.
		public void handleMessage(Message msg) {
			IMErrorCode errorCode;
			switch (msg.what) {
			case AD_REQUEST_FAILED:
				// For a failure the listener puts the IMErrorCode in msg.obj; the other codes
				// arrive without one.
				errorCode = (IMErrorCode) msg.obj;
				Log.i("Ads mobi", "Ad request failed " + errorCode);
				// GONE rather than INVISIBLE, so a failed banner takes no layout space.
				bannerAdView.setVisibility(View.GONE);
				break;
			case AD_REQUEST_SUCCEEDED:
				Log.i("Ads mobi", "Ad request succeeded");
				bannerAdView.setVisibility(View.VISIBLE);
				break;
			case ON_CLICK:
				Log.i("Ads mobi", "Ad clicked");
				break;
			case ON_LEAVE_APP:
				Log.i("Ads mobi", "Ad on leave application");
				break;
			case ON_DISMISS_MODAL_AD:
				Log.i("Ads mobi", "Ad on dismiss Ad screen");
				break;
			case ON_SHOW_MODAL_AD:
				Log.i("Ads mobi", "Ad on show Ad screen");
				break;
			}
			super.handleMessage(msg);
		}

	};

	@Override
	public void onBackPressed() {
		// Playback stops before the screen leaves, so a sound does not keep playing after Back.
		clearSound();
		super.onBackPressed();
		// Called after the activity starts finishing so the slide animation replaces the default
		// exit transition.
		overridePendingTransition(R.anim.right_in, R.anim.right_out);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Also when the screen closes without Back, the player is stopped and released.
		clearSound();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_ringtone_grid);
		btnBack = (RelativeLayout) findViewById(R.id.rl_back);

		gv = (GridView) findViewById(R.id.lvGrid);
		// This first player is never given a data source; the first tap releases it through
		// clearSound and playRingtone creates another.
		mp = new MediaPlayer();
		CardAdapter adapter = new CardAdapter(imShow, this, nameRing, true);
		gv.setAdapter(adapter);

		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Must be set before playRingtone, which reads it to pick the sound.
				selectRing = position;
				// Stops and frees the previous sound so taps never overlap; playRingtone then
				// assigns a new player to mp.
				clearSound();
				playRingtone();
			}
		});
		gv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int pos, long id) {
				selectRing = pos;
				// The dialog reads selectRing only when Yes is pressed, so the position set here
				// is the one that gets applied.
				showDialog();
				// Returning true consumes the long press, so the item click listener does not also
				// fire and start playback.
				return true;
			}
		});

		// Runs after setContentView, since showAds looks up the banner view in the loaded layout.
		showAds();
	}

	/**
	 * Can be called more than once: after Back it runs from both onBackPressed and onDestroy, and
	 * the null check turns the second call into a no-op.
	 */
	private void clearSound() {
		if (mp != null) {
			mp.reset();
			mp.release();
		}
		// A released MediaPlayer cannot be reused; nulling it makes playRingtone build a fresh
		// one.
		mp = null;
	}

	private void playRingtone() {
		// Any failure, such as an unreadable resource, is swallowed, so the tap just stays silent;
		// mp then still holds the new player, which clearSound releases later.
		try {
			mp = new MediaPlayer();
			mUri = Uri.parse("android.resource://" + getPackageName() + "/" + soundRing[selectRing]);

			mp.setDataSource(getApplicationContext(), mUri);
			// prepare blocks until the data source is ready, so start can follow directly without
			// waiting for a prepared callback.
			mp.prepare();

			// The completion listener does nothing, so a finished player keeps its resources until
			// the next tap or the closing screen calls clearSound.
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					
				}
			});

			mp.start();

		} catch (Exception e) {
		}
	}

	/**
	 * Runs from the confirmation dialog for the card at selectRing. It copies the raw sound into a
	 * folder on external storage, inserts a media store row describing the copy, then points the
	 * default ringtone at that row's URI, showing a toast for success or failure.
	 */
	private void setRingTone() {
		File folder = new File(Environment.getExternalStorageDirectory(),
				"/Kamen Rider Audio/Decade Belt/");
		// mkdirs also creates missing parent folders; its result is not checked, so a folder that
		// could not be made shows up later as a failed write and the failure toast.
		if(!folder.exists()){
			folder.mkdirs();
		}
		String path = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/Kamen Rider Audio/Decade Belt/";
		// For position 0 this is sound_decade.mp3 inside the folder just made.
		File f = new File(path + "/" + soundName[selectRing]);
		// This local URI names the resource by numeric id under a raw segment and is separate from
		// the mUri field, which keeps the URI last played.
		Uri mUri = Uri.parse("android.resource://" + getPackageName() + "/raw/"
				+ soundRing[selectRing]);
		ContentResolver mCr = getContentResolver();
		AssetFileDescriptor soundFile = null;
		try {
			soundFile = mCr.openAssetFileDescriptor(mUri, "r");
		} catch (FileNotFoundException e) {
		}

		// Copy the raw sound to external storage so the media store can index it.
		// Both streams are closed whether or not the copy succeeds; closing the input also closes
		// the resource's file descriptor.
		try (FileInputStream fis = soundFile.createInputStream();
				FileOutputStream fos = new FileOutputStream(f)) {
			// Copies in 1024-byte chunks, writing only the i bytes each read returned; a 2500-byte
			// sound is written as 1024, 1024 and 452 bytes before read returns -1.
			byte[] readData = new byte[1024];
			int i = fis.read(readData);

			while (i != -1) {
				fos.write(readData, 0, i);
				i = fis.read(readData);
			}
		} catch (IOException io) {
			// A file that could not be written is neither added to the media store nor set.
			Toast.makeText(getApplicationContext(),
					"Failed set ringtone.", Toast.LENGTH_SHORT).show();
			return;
		}

		// The row describes the finished copy; SIZE comes from f.length() after both streams are
		// closed, so it counts every written byte.
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, f.getAbsolutePath());
		// The title comes from nameRing, so cards sharing one file still get their own titles.
		values.put(MediaStore.MediaColumns.TITLE, nameRing[selectRing]);
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
		values.put(MediaStore.MediaColumns.SIZE, f.length());
		values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
		// Flagged as a ringtone and notification sound but not as an alarm or music, so it is
		// offered among ringtones and notification sounds.
		values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
		values.put(MediaStore.Audio.Media.IS_ALARM, false);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);

		// getContentUriForPath picks the external audio table for a path under external storage
		// and the internal one otherwise; this path is always built under external storage.
		Uri uri = MediaStore.Audio.Media.getContentUriForPath(f
				.getAbsolutePath());
		Uri newUri = mCr.insert(uri, values);

		try {
			// insert gives null when no row was added; as the ringtone that would mean silence.
			if (newUri == null) {
				throw new IllegalStateException("No media store row for " + f);
			}
			RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(),
					RingtoneManager.TYPE_RINGTONE, newUri);
			// The default ringtone is set both through RingtoneManager and directly in system
			// settings. The success toast is shown only if both calls return normally, and the
			// failure toast otherwise.
			Settings.System.putString(mCr, Settings.System.RINGTONE, newUri.toString());
			Toast.makeText(getApplicationContext(),
					"Success set ringtone.", Toast.LENGTH_SHORT).show();
		} catch (Throwable t) {
			Toast.makeText(getApplicationContext(),
					"Failed set ringtone.", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Builds the confirmation shown on long press; Yes calls setRingTone on the UI thread and then
	 * dismisses, while No only closes the dialog and leaves the ringtone unchanged.
	 */
	private void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Confirmation");
		builder.setMessage("Are you sure to set ringtone ?");
		builder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					// do something when the button is clicked
					public void onClick(DialogInterface dialog, int which) {
						setRingTone();
						dialog.dismiss();
					}
				});

		builder.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					// do something when the button is clicked
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	private void showAds() {
		// The SDK is initialized before the banner is configured and loaded.
		InMobi.initialize(this, "YOUR_INMOBI_APP_ID");

		bannerAdView = (IMBanner) findViewById(R.id.bannerView);
		bannerAdView.setAppId("YOUR_INMOBI_APP_ID");
		bannerAdView.setAdSize(12);

		// Starts hidden so nothing shows until handler receives AD_REQUEST_SUCCEEDED.
		bannerAdView.setVisibility(View.GONE);
		adBannerListener = new AdBannerListener();
		bannerAdView.setIMBannerListener(adBannerListener);
		// Loading starts only after the listener is attached, so no result callback is missed.
		bannerAdView.loadBanner();

	}

	/**
	 * Receives banner callbacks and forwards all but interactions to handler as message codes, so
	 * the UI work happens in handleMessage; a failure also carries its error code in the message.
	 */
	class AdBannerListener implements IMBannerListener {

		@Override
		public void onBannerInteraction(IMBanner banner, Map<String, String> params) {
		}

		@Override
		public void onBannerRequestFailed(IMBanner banner, IMErrorCode errorCode) {
			Message m = handler.obtainMessage(AD_REQUEST_FAILED);
			m.obj = errorCode;
			handler.sendMessage(m);
		}

		@Override
		public void onBannerRequestSucceeded(IMBanner banner) {
			handler.sendEmptyMessage(AD_REQUEST_SUCCEEDED);
		}

		@Override
		public void onDismissBannerScreen(IMBanner banner) {
			handler.sendEmptyMessage(ON_DISMISS_MODAL_AD);
		}

		@Override
		public void onLeaveApplication(IMBanner banner) {
			handler.sendEmptyMessage(ON_LEAVE_APP);
		}

		@Override
		public void onShowBannerScreen(IMBanner banner) {
			handler.sendEmptyMessage(ON_SHOW_MODAL_AD);
		}

	}
}
