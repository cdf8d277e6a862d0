/*
 * Runs a card-and-belt animation screen. The user picks one of ten main cards from a horizontal
 * list, or later a follow-up card for that same main card, and the activity plays a chain of image
 * animations and sound clips, then re-enables the buttons and asks AdBuddiz for an ad five seconds
 * later. Each step starts the next through animation-end listeners, MediaPlayer completion
 * callbacks and Handler delays: card-up, introHenshin, introKamenRider, lastAnim, endingForm, then
 * resetAll. The steps share selectCard, selectAttCard, statusCatCard and statusAttack, which the
 * list click handlers set before the first step starts. They also share the one mp player and the
 * myHandler/myRunnable pair holding the latest delayed task.
 */
package com.velraria.decadebelt;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.StrictMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizLogLevel;
import com.velraria.decadebelt.adapter.CardAdapter;
import com.velraria.decadebelt.util.HorizontalListView;

import java.io.IOException;
import java.util.ArrayList;

public class DecadeHenshinBeltActivity extends Activity {
	/**
	 * hlv lists the ten main cards; hlv_att lists the follow-up cards for the current selectCard
	 * and is refilled by loadCardAtt on every open.
	 */
	private HorizontalListView hlv;
	private HorizontalListView hlv_att;
	/**
	 * myHandler and myRunnable hold the most recent delayed step so it can be cancelled with
	 * removeCallbacks; every step that posts a delay replaces both.
	 */
	private Handler myHandler;
	private Runnable myRunnable;
	
	/**
	 * Announcement category 0-5 read by introKamenRider to pick its image and clip; 4 and 5 also
	 * switch the belt card and logo to the attack-style arrays. A main pick sets 0, and
	 * cardAttackActive sets 1-5.
	 */
	int statusCatCard = 0;
	/**
	 * Row picked in hlv_att, used as the index into whichever per-card name, image and sound
	 * arrays selectCard chooses.
	 */
	int selectAttCard = 0;
	ImageView btnCard, btnCardAtt;
	
	/**
	 * Bundle from the latest onCreate(Bundle), reused when the card button rebuilds the screen and
	 * by the no-argument onCreate.
	 */
	Bundle bunSaved;
	
	ImageView imLeft, imRight, imBelt, imCard, imSmall, imEfect1, imEfect2;
	ImageView imSiluet, imKamen;
	Animation animLeftFadeRL, animLeftFadeLR;
	
	/**
	 * True until the first introHenshin of this instance, which plays intro; every later run plays
	 * intro_2.
	 */
	Boolean firstRun = true;
	
	Animation animRightFadeRL, animRightFadeLR;
	/**
	 * Every live instance, added in onCreate and removed in onDestroy, so static code can reach
	 * them all.
	 */
	private static ArrayList<DecadeHenshinBeltActivity> activities = new ArrayList<DecadeHenshinBeltActivity>();
	
	/**
	 * Finishes each registered instance; entries leave the list only later, when each one's
	 * onDestroy runs.
	 */
	public static void finishAll() {
        for(Activity activity:activities) activity.finish();
    }
	/**
	 * Not the lifecycle callback, which takes a Bundle; when called directly it installs a
	 * StrictMode VM policy that detects every check, logs each violation and then kills the
	 * process, and passes the stored bunSaved to Activity.onCreate.
	 */
	public void onCreate(){
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
	    .detectAll()
	    .penaltyLog()
	    .penaltyDeath().build());
		super.onCreate(bunSaved);
	}
	
	/**
	 * Fires when the vertical belt card finishes moving in (animMoveIn on imCard, started by
	 * introHenshin's delayed task) and starts the announcement step.
	 */
	Animation.AnimationListener moveInAnimList = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
			
		}
		
		@Override
		public void onAnimationRepeat(Animation animation) {
			
		}
		
		@Override
		public void onAnimationEnd(Animation animation) {
			introKamenRider();
		}
	};
	
	Animation.AnimationListener fadeUpAnimList = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
			
		}
		
		@Override
		public void onAnimationRepeat(Animation animation) {
			
		}
		
		@Override
		public void onAnimationEnd(Animation animation) {
			
		}
	};
	
	/**
	 * Fires when cardShow's card-up animation ends, the one posted 1000 ms after any pick, and
	 * starts the belt sequence.
	 */
	Animation.AnimationListener fadeCardUpAnimList = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
			
		}
		
		@Override
		public void onAnimationRepeat(Animation animation) {
			
		}
		
		@Override
		public void onAnimationEnd(Animation animation) {
			introHenshin();
		}
	};
	
	/**
	 * Once the announcement image has faded down, it fades back up while the effect ring zooms
	 * out; this runs alongside the announcement clip, whose completion drives the next step.
	 */
	Animation.AnimationListener fadeDownAnimList = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
			
		}
		
		@Override
		public void onAnimationRepeat(Animation animation) {
			
		}
		
		@Override
		public void onAnimationEnd(Animation animation) {
			imKamen.startAnimation(animFadeUp);
			imEfect1.startAnimation(animZoomOut);
		}
	};
	
	Animation.AnimationListener zoomOutAnimList = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
			
		}
		
		@Override
		public void onAnimationRepeat(Animation animation) {
			
		}
		
		@Override
		public void onAnimationEnd(Animation animation) {
			
		}
	};
	
	Animation.AnimationListener zoomInAnimList = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
			
		}
		
		@Override
		public void onAnimationRepeat(Animation animation) {
			
		}
		
		@Override
		public void onAnimationEnd(Animation animation) {
			
		}
	};
	
	/**
	 * The one player shared by every sound step; each step releases the current player and makes a
	 * fresh one, and clearSound releases it and sets it to null.
	 */
	MediaPlayer mp = new MediaPlayer();

	/**
	 * Fires when imRight's closing slide, animRightFadeRL, ends; only lastAnim starts that slide,
	 * while the opening slide animRightFadeLR has a listener that does nothing, so the direction
	 * tells the two phases apart.
	 */
	Animation.AnimationListener rightFadeRLAnimList = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
			
		}
		
		@Override
		public void onAnimationRepeat(Animation animation) {
			
		}
		
		@Override
		public void onAnimationEnd(Animation animation) {
			endingForm();
		}
	};
	Animation.AnimationListener rightFadeLRAnimList = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
			
		}
		
		@Override
		public void onAnimationRepeat(Animation animation) {
			
		}
		
		@Override
		public void onAnimationEnd(Animation animation) {
			
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Kept so the card button can later rebuild the screen with the same bundle.
		bunSaved = savedInstanceState;
		super.onCreate(bunSaved);
		activities.add(this);
		setContentView(R.layout.activity_decade_belt);
		
		// set debugger
		// Replaces the default handler for every thread; it passes errors on to the previous
		// handler.
		Thread.setDefaultUncaughtExceptionHandler(new MyUncaughtExceptionHandler());
		
		// Set all view
		btnCard = (ImageView) findViewById(R.id.im_btn);
		btnCard.setImageResource(R.drawable.im_pack_card);
		
		imLeft = (ImageView) findViewById(R.id.im_left);
		
		imRight = (ImageView) findViewById(R.id.im_right);
		
		imBelt = (ImageView) findViewById(R.id.im_belt);
		
		imSmall = (ImageView) findViewById(R.id.im_cut_belt);
		
		imCard = (ImageView) findViewById(R.id.im_card);
		// The belt card stays hidden until introHenshin's delayed task shows it.
		imCard.setVisibility(View.GONE);
		
		imEfect1 = (ImageView) findViewById(R.id.im_efect_1);
		
		imEfect2 = (ImageView) findViewById(R.id.im_efect_2);
		
		imSiluet = (ImageView) findViewById(R.id.im_siluet);
		
		imKamen = (ImageView) findViewById(R.id.im_kamen);
		
		btnCardAtt = (ImageView) findViewById(R.id.im_btn_att_card);
		btnCardAtt.setImageResource(R.drawable.im_pack_card);
		// The follow-up button appears only after a main card has been picked.
		btnCardAtt.setVisibility(View.GONE);
		
		// statusBtn is cleared here; the card button re-runs onCreate only while it is true.
		statusEnding = false;
		statusBtn = false;
		
		// Set Custom ListView
		hlv = (HorizontalListView) findViewById(R.id.hlvCustomList);
		hlv.setVisibility(View.GONE);
        // The hlv click handler uses the row position directly as an index into imShow and the
        // other ten-entry arrays, so the list must show cards in that same order.
        CardAdapter adapter = new CardAdapter(imShow, this, nameCardUp, false);
        hlv.setAdapter(adapter);	// Set list to adapter
		
        hlv_att = (HorizontalListView) findViewById(R.id.hlv_att_card);
		hlv_att.setVisibility(View.GONE);	
		
		cardShow = (ImageView) findViewById(R.id.im_card_view);
		cardShow.setVisibility(View.GONE);
		
		// Each side panel has two slides: the opening pair starts in introHenshin and the closing
		// pair in lastAnim.
		animLeftFadeRL = AnimationUtils.loadAnimation(this, R.anim.left_fade_r_l);
		animLeftFadeLR = AnimationUtils.loadAnimation(this, R.anim.left_fade_l_r);
		animRightFadeRL = AnimationUtils.loadAnimation(this, R.anim.right_fade_r_l);
		animRightFadeLR = AnimationUtils.loadAnimation(this, R.anim.right_fade_l_r);
		
		animMoveIn = AnimationUtils.loadAnimation(this, R.anim.fade_in_move);
		animFadeDown = AnimationUtils.loadAnimation(this, R.anim.fade_down_move);
		
		animFadeUp = AnimationUtils.loadAnimation(this, R.anim.fade_up_move);
		
		animZoomOut = AnimationUtils.loadAnimation(this, R.anim.zoom_out);
		animZoomIn = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
		
		animCardUp = AnimationUtils.loadAnimation(this, R.anim.card_up_move);
		
		// Loaded as its own instance from the same zoom_out resource, so its listener, which can
		// reset the screen, stays apart from animZoomOut's, which imEfect1 runs after the
		// announcement fades down.
		animZoomOutSmall = AnimationUtils.loadAnimation(this, R.anim.zoom_out);
		
		animZoomOutSmall.setAnimationListener(zoomOutSmallAnimList);
		animZoomOut.setAnimationListener(zoomOutAnimList);
		animZoomIn.setAnimationListener(zoomInAnimList);
		animFadeDown.setAnimationListener(fadeDownAnimList);
		animFadeUp.setAnimationListener(fadeUpAnimList);
		animCardUp.setAnimationListener(fadeCardUpAnimList);
		animMoveIn.setAnimationListener(moveInAnimList);
		animLeftFadeRL.setAnimationListener(leftFadeRLAnimList);
		animLeftFadeLR.setAnimationListener(leftFadeLRAnimList);
		
		animRightFadeRL.setAnimationListener(rightFadeRLAnimList);
		animRightFadeLR.setAnimationListener(rightFadeLRAnimList);
		
		// Starts with no running animations and with the effects, overlays and preview hidden.
		clearAnimationAll();
		
		btnCard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// statusLvHor marks a list as open, so onBackPressed closes the list instead of
				// leaving the screen.
				statusLvHor = true;
				if(statusBtn){
					// Rebuilds the whole screen by re-running this method with the stored bundle
					// before the list is shown.
					onCreate(bunSaved);
				}
				hlv.setVisibility(View.VISIBLE);	// Set Visible
			}
		});
		
		// Opens the follow-up list for the last main card; selectCard survives resetAll, so
		// follow-up picks can repeat without a new main pick.
		btnCardAtt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				statusLvHor = true;
				loadCardAtt();
			}
		});
		
		hlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A main pick resets the follow-up state: category 0 gives the basic announcement
				// in introKamenRider, and statusAttack false makes endingForm play
				// soundHenshin[selectCard].
				statusCatCard = 0;
				statusLvHor = false;
				statusAttack = false;
				selectCard = position;
				hlv.setVisibility(View.GONE);
				cardShow.setImageResource(imShow[selectCard]);
				cardShow.setVisibility(View.VISIBLE);
				// Both buttons stay disabled until resetAll, so no list can be reopened while the
				// sequence runs.
				btnCard.setEnabled(false);
				btnCardAtt.setEnabled(false);
				// The follow-up button takes the picked card's image and will open that card's
				// follow-up list.
				btnCardAtt.setImageResource(imShow[selectCard]);
				btnCardAtt.setVisibility(View.VISIBLE);
				// Cancels any delayed step still pending, such as the ad task from a previous
				// resetAll, before posting the card-up start.
				myHandler.removeCallbacks(myRunnable);
				myHandler = new Handler();
				myRunnable = new Runnable() {
					public void run() {
						cardShow.startAnimation(animCardUp);
					}
				};
				// The preview stays still for 1000 ms, then rises; the rise's end calls
				// introHenshin.
				myHandler.postDelayed(myRunnable, 1000);
			}
		});
		
		// An initial task that does nothing, so removeCallbacks and onBackPressed always have a
		// runnable to cancel; the listeners above only use this pair on later clicks.
		myHandler = new Handler();
		myRunnable = new Runnable() {
			public void run() {
				
			}
		};
		// Banner request built with default settings.
		adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
	
	/**
	 * Fills the follow-up list for the current main card: selectCard 0-9 picks the matching name
	 * and image arrays, in nameCardUp order. The item listener is replaced on every call.
	 */
	private void loadCardAtt(){
		CardAdapter adapAtt = null;
		hlv_att.setVisibility(View.VISIBLE);
		switch(selectCard){
		case 0:
			adapAtt = new CardAdapter(imDecade, this, nameDecade, false);
			break;
		case 1:
			adapAtt = new CardAdapter(imKiva, this, nameKiva, false);
			break;
		case 2:
			adapAtt = new CardAdapter(imDeno, this, nameDeno, false);
			break;
		case 3:
			adapAtt = new CardAdapter(imKabuto, this, nameKabuto, false);
			break;
		case 4:
			adapAtt = new CardAdapter(imHibiki, this, nameHibiki, false);
			break;
		case 5:
			adapAtt = new CardAdapter(imBlade, this, nameBlade, false);
			break;
		case 6:
			adapAtt = new CardAdapter(imFaiz, this, nameFaiz, false);
			break;
		case 7:
			adapAtt = new CardAdapter(imRyuki, this, nameRyuki, false);
			break;
		case 8:
			adapAtt = new CardAdapter(imAgito, this, nameAgito, false);
			break;
		case 9:
			adapAtt = new CardAdapter(imKuuga, this, nameKuuga, false);
			break;
		}
		hlv_att.setAdapter(adapAtt);	// Set list to adapter
		hlv_att.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A follow-up pick sets statusAttack, so endingForm plays from the matching
				// per-card sound array at selectAttCard instead of soundHenshin.
				selectAttCard = position;
				statusLvHor = false;
				statusAttack = true;
				hlv_att.setVisibility(View.GONE);
				cardAttackActive();
			}
		});
	}
	
	/**
	 * Maps the follow-up row to an announcement category for each main card, shows that card, and
	 * starts the same card-up sequence as a main pick after 1000 ms. With selectCard 0, rows 0-7
	 * give 1, 8 gives 3, 9-11 give 4 and 12-14 give 5; so row 9 later shows final_form_ride and
	 * the attack-style vertical card.
	 */
	private void cardAttackActive(){
		switch(selectCard){
		case 0:
			if(selectAttCard < 8){
				statusCatCard = 1;
			}else if(selectAttCard == 8){
				statusCatCard = 3;
			}else if(selectAttCard > 8 && selectAttCard < 12){
				statusCatCard = 4;
			}else{
				statusCatCard = 5;
			}
			
			cardShow.setImageResource(imDecade[selectAttCard]);
			btnCardAtt.setImageResource(imDecade[selectAttCard]);
			break;
		case 1:
			// Rows 0-2 give 2 (form_ride), 3 gives 3, 4 gives 4, and the last row, 5, gives 5.
			if(selectAttCard < 3){
				statusCatCard = 2;
			}else if(selectAttCard == 3){
				statusCatCard = 3;
			}else if(selectAttCard == 4){
				statusCatCard = 4;
			}else{
				statusCatCard = 5;
			}
			
			cardShow.setImageResource(imKiva[selectAttCard]);
			btnCardAtt.setImageResource(imKiva[selectAttCard]);
			break;
		case 2:
			// Rows 0-2 and 4-5 give 1, row 3 gives 2, rows 6-7 give 3, rows 8-9 give 4, and row 10
			// gives 5.
			if(selectAttCard < 3 || (selectAttCard > 3 && selectAttCard < 6)){
				statusCatCard = 1;
			}else if(selectAttCard == 3){
				statusCatCard = 2;
			}else if(selectAttCard > 5 && selectAttCard < 8){
				statusCatCard = 3;
			}else if(selectAttCard > 7 && selectAttCard < 10){
				statusCatCard = 4;
			}else{
				statusCatCard = 5;
			}
			cardShow.setImageResource(imDeno[selectAttCard]);
			btnCardAtt.setImageResource(imDeno[selectAttCard]);
			break;
		case 3:
			// The four rows 0-3 map to 1, 3, 4 and 5; any other row would leave statusCatCard at
			// its earlier value.
			switch(selectAttCard){
			case 0:
				statusCatCard = 1;
				break;
			case 1:
				statusCatCard = 3;
				break;
			case 2:
				statusCatCard = 4;
				break;
			case 3:
				statusCatCard = 5;
				break;
			}
			cardShow.setImageResource(imKabuto[selectAttCard]);
			btnCardAtt.setImageResource(imKabuto[selectAttCard]);
			break;
		case 4:
			// Cards 4, 5 and 6 share one mapping: rows 0-1 give 1, 2 gives 3, 3 gives 4 and 4
			// gives 5.
			if(selectAttCard < 2){
				statusCatCard = 1;
			}else if(selectAttCard == 2){
				statusCatCard = 3;
			}else if(selectAttCard == 3){
				statusCatCard = 4;
			}else{
				statusCatCard = 5;
			}
 			cardShow.setImageResource(imHibiki[selectAttCard]);
 			btnCardAtt.setImageResource(imHibiki[selectAttCard]);
			break;
		case 5:
			if(selectAttCard < 2){
				statusCatCard = 1;
			}else if(selectAttCard == 2){
				statusCatCard = 3;
			}else if(selectAttCard == 3){
				statusCatCard = 4;
			}else{
				statusCatCard = 5;
			}
 			cardShow.setImageResource(imBlade[selectAttCard]);
 			btnCardAtt.setImageResource(imBlade[selectAttCard]);
			break;
		case 6:
			if(selectAttCard < 2){
				statusCatCard = 1;
			}else if(selectAttCard == 2){
				statusCatCard = 3;
			}else if(selectAttCard == 3){
				statusCatCard = 4;
			}else{
				statusCatCard = 5;
			}
 			cardShow.setImageResource(imFaiz[selectAttCard]);
 			btnCardAtt.setImageResource(imFaiz[selectAttCard]);
			break;
		case 7:
			switch(selectAttCard){
			case 0:
				statusCatCard = 1;
				break;
			case 1:
				statusCatCard = 3;
				break;
			case 2:
				statusCatCard = 4;
				break;
			case 3:
				statusCatCard = 5;
				break;
			}
			cardShow.setImageResource(imRyuki[selectAttCard]);
 			btnCardAtt.setImageResource(imRyuki[selectAttCard]);
			break;
		case 8:
			if(selectAttCard < 3 ){
				statusCatCard = 2;
			}else if(selectAttCard == 3){
				statusCatCard = 3;
			}else if(selectAttCard == 4){
				statusCatCard = 4;
			}else{
				statusCatCard = 5;
			}
 			cardShow.setImageResource(imAgito[selectAttCard]);
 			btnCardAtt.setImageResource(imAgito[selectAttCard]);
			break;
		case 9:
			// Rows 0-2 give 2, rows 3-4 give 3, row 5 gives 4, and row 6 gives 5.
			if(selectAttCard < 3){
				statusCatCard = 2;
			}else if( selectAttCard > 2 && selectAttCard < 5){
				statusCatCard = 3;
			}else if(selectAttCard == 5){
				statusCatCard = 4;
			}else{
				statusCatCard = 5;
			}
 			cardShow.setImageResource(imKuuga[selectAttCard]);
 			btnCardAtt.setImageResource(imKuuga[selectAttCard]);
			break;
		}
		// resetAll hid the preview through clearAnimationAll, so it is shown again here.
		cardShow.setVisibility(View.VISIBLE);
		// Cancels the pending ad task from resetAll, or any other delayed step, before posting the
		// card-up start.
		myHandler.removeCallbacks(myRunnable);
		myHandler = new Handler();
		myRunnable = new Runnable() {
			public void run() {
				cardShow.startAnimation(animCardUp);
			}
		};
		myHandler.postDelayed(myRunnable, 1000);
	}
	
	@Override
	public void onBackPressed() {
		// While a list is open, Back only hides both lists. Otherwise super finishes the screen,
		// sound and the pending step are stopped, ExitActivity starts in a new cleared task, and
		// this instance finishes.
		if(statusLvHor){
			hlv.setVisibility(View.GONE);
			hlv_att.setVisibility(View.GONE);
			statusLvHor = false;
		}else{
			super.onBackPressed();
			clearSound();
			// Keeps a pending delayed step from running against a finishing screen.
			myHandler.removeCallbacks(myRunnable);
			Intent intent = new Intent(this, ExitActivity.class);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
	        DecadeHenshinBeltActivity.this.finish();
		}
	}
	/**
	 * Large preview of the picked card; its card-up animation starts the sequence.
	 */
	ImageView cardShow;
	Animation animCardUp;
	
	Animation animFadeDown;
	Animation animFadeUp;
	Animation animMoveIn;

	/**
	 * Starts the belt sequence: it plays the intro clip and slides both panels with the opening
	 * pair. 1000 ms later it switches belt and cover to vertical, shows the vertical card and
	 * logo, and moves the card in; that move-in's end leads to introKamenRider. Card and logo come
	 * from the attack-style arrays only for category 4 or 5; for example, selectCard 2 with
	 * category 4 uses att_deno_ver and att_deno_logo.
	 */
	private void introHenshin(){
		if(mp != null){
			mp.release();
		}
		// A released player cannot be reused, so every clip gets a new one.
		mp = new MediaPlayer();
		if(firstRun){
			mUri = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.intro);
			firstRun = false;
		}else{
			mUri = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.intro_2);
		}
		// Source, prepare and state errors are all caught and ignored; the panel slides and the
		// delayed task below still run, since this clip's completion drives nothing.
		try {
			mp.setDataSource(getApplicationContext(), mUri);
			mp.prepare();
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
	 		   @Override
	 		   public void onCompletion(MediaPlayer mp){
	 		         
	 		   }
	 		});
			mp.start();
		} catch (Exception e){
		}
		imLeft.startAnimation(animLeftFadeRL);
		imRight.startAnimation(animRightFadeLR);
		myHandler = new Handler();
		myRunnable = new Runnable() {
			public void run() {
				imBelt.setImageResource(R.drawable.im_decade_belt_ver);
				imSmall.setImageResource(R.drawable.im_close_small_ver);
				imCard.setVisibility(View.VISIBLE);
				if(statusCatCard == 4 || statusCatCard == 5){
					imCard.setImageResource(imAttVer[selectCard]);
					imEfect2.setImageResource(imAttLogo[selectCard]);
				}else{
					imCard.setImageResource(imVer[selectCard]);
					imEfect2.setImageResource(imLogo[selectCard]);
				}
				imCard.startAnimation(animMoveIn);
				
			}
		};
		myHandler.postDelayed(myRunnable, 1000);
	}

	/**
	 * Row picked in hlv, 0-9, the index into every ten-entry array below.
	 */
	int selectCard = 0;

	/**
	 * These ten-entry arrays follow nameCardUp's order, so one selectCard indexes them all. The
	 * hor and ver sets are the belt card before and after lastAnim, the att sets replace them for
	 * categories 4 and 5, and imShow is the list and preview image.
	 */
	int[] imHor = { 
			R.drawable.im_card_hor_decade, 
			R.drawable.im_card_hor_kiva, 
			R.drawable.im_card_hor_deno, 
			R.drawable.im_card_hor_kabuto, 
			R.drawable.im_card_hor_hibiki, 
			R.drawable.im_card_hor_blade, 
			R.drawable.im_card_hor_faiz, 
			R.drawable.im_card_hor_ryuki, 
			R.drawable.im_card_hor_agito, 
			R.drawable.im_card_hor_kuuga 
			};
	
	int[] imLogo = { 
			R.drawable.im_efect_logo_decade, 
			R.drawable.im_efect_logo_kiva, 
			R.drawable.im_efect_logo_deno, 
			R.drawable.im_efect_logo_kabuto, 
			R.drawable.im_efect_logo_hibiki, 
			R.drawable.im_efect_logo_blade, 
			R.drawable.im_efect_logo_faiz, 
			R.drawable.im_efect_logo_ryuki, 
			R.drawable.im_efect_logo_agito, 
			R.drawable.im_efect_logo_kuuga 
			};
	
	int[] imAttLogo = { 
			R.drawable.att_decade_logo, 
			R.drawable.att_kiva_logo, 
			R.drawable.att_deno_logo, 
			R.drawable.att_kabuto_logo, 
			R.drawable.att_hibiki_logo, 
			R.drawable.att_blade_logo, 
			R.drawable.att_faiz_logo, 
			R.drawable.att_ryuki_logo, 
			R.drawable.att_agito_logo, 
			R.drawable.att_kuuga_logo 
			};
	
	int[] imAttHor = { 
			R.drawable.att_decade_hor, 
			R.drawable.att_kiva_hor, 
			R.drawable.att_deno_hor, 
			R.drawable.att_kabuto_hor, 
			R.drawable.att_hibiki_hor, 
			R.drawable.att_blade_hor, 
			R.drawable.att_faiz_hor, 
			R.drawable.att_ryuki_hor, 
			R.drawable.att_agito_hor, 
			R.drawable.att_kuuga_hor 
			};

	int[] imAttVer = { 
			R.drawable.att_decade_ver, 
			R.drawable.att_kiva_ver, 
			R.drawable.att_deno_ver, 
			R.drawable.att_kabuto_ver, 
			R.drawable.att_hibiki_ver, 
			R.drawable.att_blade_ver, 
			R.drawable.att_faiz_ver, 
			R.drawable.att_ryuki_ver, 
			R.drawable.att_agito_ver, 
			R.drawable.att_kuuga_ver 
			};
	
	int[] imShow = { 
			R.drawable.card_up_decade, 
			R.drawable.card_up_kiva, 
			R.drawable.card_up_deno, 
			R.drawable.card_up_kabuto, 
			R.drawable.card_up_hibiki, 
			R.drawable.card_up_blade, 
			R.drawable.card_up_faiz, 
			R.drawable.card_up_ryuki, 
			R.drawable.card_up_agito, 
			R.drawable.card_up_kuuga 
			};
	
	int[] imVer = { 
			R.drawable.im_card_ver_decade, 
			R.drawable.im_card_ver_kiva, 
			R.drawable.im_card_ver_deno, 
			R.drawable.im_card_ver_kabuto, 
			R.drawable.im_card_ver_hibiki, 
			R.drawable.im_card_ver_blade, 
			R.drawable.im_card_ver_faiz, 
			R.drawable.im_card_ver_ryuki, 
			R.drawable.im_card_ver_agito, 
			R.drawable.im_card_ver_kuuga 
			};
	
	String[] nameCardUp = { 
			"Decade","Kiva","Den-o","Kabuto","Hibiki","Blade","Faiz","Ryuki","Agito","Kuuga" 
			};
	
	/**
	 * Each main card has name, image and sound arrays of equal length, indexed by selectAttCard;
	 * several rows share one clip, so soundBlade rows 3 and 4 both play blade_final.
	 */
	String[] nameBlade= { 
			"Mach","Metal","King","Blade Blade","Final Attack" 
			};
	int[] imBlade = { 
			R.drawable.ca_blade_mach,
			R.drawable.ca_blade_metal,
			R.drawable.ca_blade_f_king,
			R.drawable.ca_blade_f_blade_blade,
			R.drawable.ca_blade_attack
			};
	int[] soundBlade = { 
			R.raw.blade_mach,
			R.raw.blade_metal,
			R.raw.blade_king,
			R.raw.blade_final,
			R.raw.blade_final
			};
	
	String[] nameDecade= { 
			"Burst",
			"Illusion",
			"Invisible",
			"Punch",
			"Slash",
			"Televikun",
			"Rekka Daizantou",
			"Gaga No Udewa",
			"Final Kamen Rider Decade",
			"Decade Driver",
			"W",
			"Final Form All Rider",
			"Amazon Final Attack",
			"Decade Final Attack",
			"Final Attack All Rider" 
			};
	int[] imDecade= { 
			R.drawable.ca_decade_burst, 
			R.drawable.ca_decade_illusion, 
			R.drawable.ca_decade_invisible, 
			R.drawable.ca_decade_punch, 
			R.drawable.ca_decade_slash, 
			R.drawable.ca_decade_televikun, 
			R.drawable.ca_decade_f_rekka_daizantou, 
			R.drawable.ca_decade_f_gaga_no_udewa, 
			R.drawable.ca_decade_f_form, 
			R.drawable.ca_decade_f_driver, 
			R.drawable.ca_decade_f_w, 
			R.drawable.ca_decade_f_all_form_ride, 
			R.drawable.ca_decade_f_amazon, 
			R.drawable.ca_decade_f_attack, 
			R.drawable.ca_decade_f_all_attack_ride 
			};
	/**
	 * Rows 8 and 9 both play decade_final.
	 */
	int[] soundDecade= { 
			R.raw.decade_burst, 
			R.raw.decade_illusion, 
			R.raw.decade_invisible, 
			R.raw.decade_punch, 
			R.raw.decade_slash, 
			R.raw.decade_televikun, 
			R.raw.decade_rekka_daizantou, 
			R.raw.decade_gaga_no_udewa, 
			R.raw.decade_final, 
			R.raw.decade_final, 
			R.raw.decade_w, 
			R.raw.decade_final_form_all_ride, 
			R.raw.decade_amazon, 
			R.raw.decade_final_attack, 
			R.raw.decade_final_attack_form_ride 
			};
	
	String[] nameDeno= { 
			"Ore Sanjo",
			"Kokuni Tsurarete Miru",
			"Kotaewa Kiite Na",
			"Ax",
			"Nakerude",
			"Tsuppari",
			"Super Climax",
			"Liner",
			"Denliner",
			"Momotaros",
			"Final Attack" 
			};
	
	int[] imDeno= { 
			R.drawable.ca_deno_ore_sanjo,
			R.drawable.ca_deno_kokuni_tsurarete_miru,
			R.drawable.ca_deno_kotaewa_kiite_na,
			R.drawable.ca_deno_ax,
			R.drawable.ca_deno_nakerude,
			R.drawable.ca_deno_tsuppari,
			R.drawable.ca_deno_f_super_climax_form,
			R.drawable.ca_deno_f_liner,
			R.drawable.ca_deno_f_denliner,
			R.drawable.ca_deno_f_momotaros,
			R.drawable.ca_deno_f_attack
			};
	
	int[] soundDeno= { 
			R.raw.deno_oresanjo,
			R.raw.deno_kokuni_tsurarete_miru,
			R.raw.deno_kotaewa_kiite_nai,
			R.raw.deno_ax,
			R.raw.deno_nakerude,
			R.raw.deno_tsuppari,
			R.raw.deno_final,
			R.raw.deno_liner,
			R.raw.deno_final,
			R.raw.deno_final,
			R.raw.deno_final
			};
	
	String[] nameFaiz= { 
			"Auto Vajin",
			"Axel",
			"Blaster",
			"Blaster Form",
			"Final Attack" 
			};
	int[] imFaiz= { 
			R.drawable.ca_faiz_auto_vajin,
			R.drawable.ca_faiz_axel,
			R.drawable.ca_faiz_f_blaster,
			R.drawable.ca_faiz_f_form_blaster,
			R.drawable.ca_faiz_f_attack
			};
	
	int[] soundFaiz= { 
			R.raw.faiz_auto_vajin,
			R.raw.faiz_axel,
			R.raw.faiz_blaster,
			R.raw.faiz_final,
			R.raw.faiz_final
			};
	
	String[] nameHibiki= { 
			"Ongekibou Rekka",
			"Onibi",
			"Armed",
			"Ongekiko",
			"Final Attack" 
			};
	
	int[] imHibiki= { 
			R.drawable.ca_hibiki_ongekibou_rekka,
			R.drawable.ca_hibiki_onibi,
			R.drawable.ca_hibiki_f_armed,
			R.drawable.ca_hibiki_f_ongekiko,
			R.drawable.ca_hibiki_f_attack
			};
	
	int[] soundHibiki= { 
			R.raw.hibiki_ongekibou_rekka,
			R.raw.hibiki_onibi,
			R.raw.hibiki_armed,
			R.raw.hibiki_final,
			R.raw.hibiki_final
			};
	
	String[] nameKabuto= { 
			"Clock Up",
			"Hyper",
			"Zecter",
			"Final Attack" 
			};
	
	int[] imKabuto= { 
			R.drawable.ca_kabuto_clock_up,
			R.drawable.ca_kabuto_final_hyper,
			R.drawable.ca_kabuto_f_zecter,
			R.drawable.ca_kabuto_f_attack
			};
	
	int[] soundKabuto= { 
			R.raw.kabuto_clock_up,
			R.raw.kabuto_hyper,
			R.raw.kabuto_final,
			R.raw.kabuto_final
			};
	
	String[] nameKiva= { 
			"Garuru",
			"Basshaa",
			"Dogga",
			"Emperor",
			"Arrow",
			"Final Attack" 
			};
	
	int[] imKiva= { 
			R.drawable.ca_kiva_garulu,
			R.drawable.ca_kiva_basshaa,
			R.drawable.ca_kiva_dogga,
			R.drawable.ca_kiva_f_emperor,
			R.drawable.ca_kiva_f_arrow,
			R.drawable.ca_kiva_f_attack
			};
	
	int[] soundKiva= { 
			R.raw.kiva_garuru,
			R.raw.kiva_basshaa,
			R.raw.kiva_dogga,
			R.raw.kiva_emperor,
			R.raw.kiva_final,
			R.raw.kiva_final
			};
	
	String[] nameRyuki= { 
			"Strike Vein",
			"Survive",
			"Dragreder",
			"Final Attack" 
			};
	
	int[] imRyuki= { 
			R.drawable.ca_ryuki_strike_vein,
			R.drawable.ca_ryuki_survive,
			R.drawable.ca_ryuki_f_dragreder,
			R.drawable.ca_ryuki_final_attack
			};
	
	int[] soundRyuki= { 
			R.raw.ryuki_strike_vein,
			R.raw.ryuki_survive,
			R.raw.ryuki_final,
			R.raw.ryuki_final
			};
	
	String[] nameAgito= { 
			"Flame",
			"Strom",
			"Fume",
			"Shining",
			"Tornador",
			"Final Attack" 
			};
	
	int[] imAgito= { 
			R.drawable.ca_agito_flame,
			R.drawable.ca_agito_strom,
			R.drawable.ca_agito_fume,
			R.drawable.ca_agito_f_shining,
			R.drawable.ca_agito_f_tornador,
			R.drawable.ca_agito_f_attack
			};
	
	int[] soundAgito= { 
			R.raw.agito_flame,
			R.raw.agito_strom,
			R.raw.agito_fume,
			R.raw.agito_shining,
			R.raw.agito_final,
			R.raw.agito_final
			};
	
	String[] nameKuuga= { 
			"Pegasus",
			"Dragon",
			"Titan",
			"Ultimate",
			"Rising Ultimate",
			"Gouram",
			"Final Attack" 
			};
	
	int[] imKuuga= { 
			R.drawable.ca_kuuga_pegasus,
			R.drawable.ca_kuuga_dragon,
			R.drawable.ca_kuuga_titan,
			R.drawable.ca_kuuga_f_ultimate,
			R.drawable.ca_kuuga_f_rising_ultimate,
			R.drawable.ca_kuuga_f_gouram,
			R.drawable.ca_kuuga_f_attack
			};
	
	int[] soundKuuga= { 
			R.raw.kuuga_pegasus,
			R.raw.kuuga_dragon,
			R.raw.kuuga_titan,
			R.raw.kuuga_rising_ultimate,
			R.raw.kuuga_rising_ultimate,
			R.raw.kuuga_final,
			R.raw.kuuga_final
			};

	/**
	 * True while either card list is shown; the two buttons set it, and item picks and Back clear
	 * it.
	 */
	Boolean statusLvHor = false;
	Animation animZoomOut, animZoomIn;
	/**
	 * False after a main pick and true after a follow-up pick; endingForm is the only reader.
	 */
	Boolean statusAttack = false;
	
	Animation.AnimationListener leftFadeRLAnimList = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
		
		}
		@Override
		public void onAnimationRepeat(Animation animation) {
		
		}
		@Override
		public void onAnimationEnd(Animation animation) {
			
		}
	};
	
	Animation.AnimationListener leftFadeLRAnimList = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
			
		}
		@Override
		public void onAnimationRepeat(Animation animation) {
			
		}
		@Override
		public void onAnimationEnd(Animation animation) {
			
		}
	};
	
	Uri mUri;
	/**
	 * Cancels animations on the panels, effects, announcement and preview, and hides the overlays.
	 * The panels, belt and imCard keep their image and visibility, so the last card stays on the
	 * belt after a reset.
	 */
	private void clearAnimationAll(){
		imLeft.clearAnimation();
		imRight.clearAnimation();
		imEfect1.clearAnimation();
		imEfect2.clearAnimation();
		imKamen.clearAnimation();
		cardShow.clearAnimation();
		
		imKamen.setVisibility(View.GONE);
		imSiluet.setVisibility(View.GONE);
		imEfect2.setVisibility(View.GONE);
		imEfect1.setVisibility(View.GONE);
		cardShow.setVisibility(View.GONE);
	}
	Animation animZoomOutSmall;
	/**
	 * Set by the final clip's completion; it gates resetAll when the logo shrink ends.
	 */
	Boolean statusEnding = false;
	Boolean statusBtn = false;
	
	Animation.AnimationListener zoomOutSmallAnimList = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
			
		}
		@Override
		public void onAnimationRepeat(Animation animation) {
			
		}
		@Override
		public void onAnimationEnd(Animation animation) {
			// Only the shrink started after the final clip resets the screen.
			if(statusEnding){
				resetAll();
			}
		}
	};
	
	/**
	 * Final clip for a main pick, indexed by selectCard.
	 */
	int[] soundHenshin = { 
			R.raw.sound_decade, 
			R.raw.sound_kiva, 
			R.raw.sound_deno, 
			R.raw.sound_kabuto, 
			R.raw.sound_hibiki, 
			R.raw.sound_blade, 
			R.raw.sound_faiz, 
			R.raw.sound_ryuki, 
			R.raw.sound_agito, 
			R.raw.sound_kuuga 
			};

	
	/**
	 * Final step: it zooms the logo in on imEfect2 and plays the closing clip,
	 * soundHenshin[selectCard] for a main pick or the per-card sound at selectAttCard for a
	 * follow-up. For example, selectCard 5 with selectAttCard 3 plays soundBlade[3], blade_final.
	 * On completion the logo shrinks with animZoomOutSmall, whose end calls resetAll.
	 */
	private void endingForm(){
		imEfect2.setVisibility(View.VISIBLE);
        imEfect2.startAnimation(animZoomIn);
		if(mp != null){
			mp.release();
		}
		mp = new MediaPlayer();
		if(!statusAttack){
			mUri = Uri.parse("android.resource://"+getPackageName()+"/"+soundHenshin[selectCard]);
		}else{
			switch(selectCard){
			case 0:
				mUri = Uri.parse("android.resource://"+getPackageName()+"/"+soundDecade[selectAttCard]);
				break;
			case 1:
				mUri = Uri.parse("android.resource://"+getPackageName()+"/"+soundKiva[selectAttCard]);
				break;
			case 2:
				mUri = Uri.parse("android.resource://"+getPackageName()+"/"+soundDeno[selectAttCard]);
				break;
			case 3:
				mUri = Uri.parse("android.resource://"+getPackageName()+"/"+soundKabuto[selectAttCard]);
				break;
			case 4:
				mUri = Uri.parse("android.resource://"+getPackageName()+"/"+soundHibiki[selectAttCard]);
				break;
			case 5:
				mUri = Uri.parse("android.resource://"+getPackageName()+"/"+soundBlade[selectAttCard]);
				break;
			case 6:
				mUri = Uri.parse("android.resource://"+getPackageName()+"/"+soundFaiz[selectAttCard]);
				break;
			case 7:
				mUri = Uri.parse("android.resource://"+getPackageName()+"/"+soundRyuki[selectAttCard]);
				break;
			case 8:
				mUri = Uri.parse("android.resource://"+getPackageName()+"/"+soundAgito[selectAttCard]);
				break;
			case 9:
				mUri = Uri.parse("android.resource://"+getPackageName()+"/"+soundKuuga[selectAttCard]);
				break;
			}
		}
		// If this clip fails to load, no completion callback arrives, so neither the shrink nor
		// resetAll runs.
		try {
			mp.setDataSource(getApplicationContext(), mUri);
			mp.prepare();
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
	 		   @Override
	 		   public void onCompletion(MediaPlayer mp){
	 			  statusEnding = true;
	 			  imEfect2.startAnimation(animZoomOutSmall);
	 		   }
	 		});
			mp.start();
		} catch (Exception e){
		}
	}

	/**
	 * Returns to idle: clears the overlays, re-enables both buttons so a new pick can start, and
	 * posts showAds 5000 ms later; a pick made before then cancels that task through
	 * removeCallbacks.
	 */
	private void resetAll(){
		clearAnimationAll();
		btnCard.setEnabled(true);
		btnCardAtt.setEnabled(true);
		myHandler = new Handler();
		myRunnable = new Runnable() {
			public void run() {
				showAds();
			}
		};
		myHandler.postDelayed(myRunnable, 5000);
	}
	/**
	 * Runs 250 ms after the announcement clip ends: switches belt and cover to horizontal, sets
	 * the horizontal card, shows the silhouette, hides the announcement and starts the closing
	 * slides; imRight's closing slide ends in endingForm.
	 */
	private void lastAnim(){
		myHandler = new Handler();
		myRunnable = new Runnable() {
			public void run() {
				imBelt.setImageResource(R.drawable.im_decade_belt_hor);
				imSmall.setImageResource(R.drawable.im_close_small_hor);
				// Chosen by statusCatCard as in introHenshin: 4 and 5 give the attack-style
				// horizontal card.
				if(statusCatCard == 4 || statusCatCard == 5){
					imCard.setImageResource(imAttHor[selectCard]);
				}else{
					imCard.setImageResource(imHor[selectCard]);
				}
				imSiluet.setVisibility(View.VISIBLE);
				imKamen.setVisibility(View.GONE);
				imLeft.startAnimation(animLeftFadeLR);
				imRight.startAnimation(animRightFadeRL);
			}
		};
		myHandler.postDelayed(myRunnable, 250);
	}
	
	/**
	 * Shows the announcement image and ring for statusCatCard and plays its clip. Categories 0-5
	 * give kamen_rider, attack_ride, form_ride, final_kamen_ride, final_form_ride and
	 * final_attack_ride; the last two use att_ring instead of im_efect. The clip's completion is
	 * the only path to lastAnim, so a failed load ends the sequence here.
	 */
	private void introKamenRider(){
		if(mp != null){
			mp.release();
		}
		mp = new MediaPlayer();
		switch(statusCatCard){
		case 0:
			imKamen.setImageResource(R.drawable.im_kamen_rider);
			imEfect1.setImageResource(R.drawable.im_efect);
			mUri = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.kamen_rider);
			break;
		case 1:
			imKamen.setImageResource(R.drawable.attack_ride);
			imEfect1.setImageResource(R.drawable.im_efect);
			mUri = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.attack_ride);
			break;
		case 2:
			imKamen.setImageResource(R.drawable.form_ride);
			imEfect1.setImageResource(R.drawable.im_efect);
			mUri = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.form_ride);
			break;
		case 3:
			imKamen.setImageResource(R.drawable.im_final_kamen_ride);
			imEfect1.setImageResource(R.drawable.im_efect);
			mUri = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.final_kamen_ride);
			break;
		case 4:
			imKamen.setImageResource(R.drawable.final_form_ride);
			imEfect1.setImageResource(R.drawable.att_ring);
			mUri = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.final_form_ride);
			break;
		case 5:
			imKamen.setImageResource(R.drawable.final_att_ride);
			imEfect1.setImageResource(R.drawable.att_ring);
			mUri = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.final_attack_ride);
			break;
		}
		imKamen.setVisibility(View.VISIBLE);
		imEfect1.setVisibility(View.VISIBLE);
		// The fade-down's end starts the fade-up and ring zoom-out, so the visuals run their own
		// chain while the clip plays.
		imKamen.startAnimation(animFadeDown);
		imEfect1.startAnimation(animZoomIn);
		try {
			mp.setDataSource(getApplicationContext(), mUri);
			mp.prepare();
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
	 		   @Override
	 		   public void onCompletion(MediaPlayer mp){
	 		      lastAnim();
	 		   }
	 		});
			mp.start();
		} catch (Exception e){
		}
		
	}

	/**
	 * Stops the overlays and frees the player; once mp is null, the release checks in the other
	 * steps skip it.
	 */
	private void clearSound(){
		clearAnimationAll();
		if(mp != null){
			mp.reset();
			mp.release();
		}
		mp=null;
	}
	
	/**
	 * Sets the AdBuddiz log level and publisher key on every call, caches ads, and asks for one to
	 * be shown over this activity.
	 */
	private void showAds(){
		AdBuddiz.setLogLevel(AdBuddizLogLevel.Info);
		AdBuddiz.setPublisherKey("YOUR_ADBUDDIZ_PUBLISHER_KEY");
		AdBuddiz.cacheAds(this);
		AdBuddiz.showAd(this);
	}
	
	@Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this instance from the static list so finishAll no longer reaches it, then frees
        // the player, the banner and the AdBuddiz resources.
        activities.remove(this);
        clearSound();
        
        if (adView != null) {
            adView.destroy();
        }
        
        AdBuddiz.onDestroy(); 
    }
	/**
	 * Banner loaded in onCreate and destroyed in onDestroy.
	 */
	AdView adView;
	String LOG_TAG = "AdsHenshinBelt";
	/**
	 * Adds a single item that opens RingtoneActivity with the left_in/left_out transition;
	 * returning true lets the menu be shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("Select Ringtone")
		.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				startActivity(new Intent(DecadeHenshinBeltActivity.this, RingtoneActivity.class));
				overridePendingTransition(R.anim.left_in, R.anim.left_out);
				return true;
			}
		});
		return true;
	}

	/**
	 * Uncaught throwables are printed, then handed on to the default handler that was in place
	 * before the first instance, which on a device ends the process. An OutOfMemoryError first
	 * writes a heap dump to /sdcard/dump.hprof.
	 */
	public static class MyUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
	        /**
	         * Handler to forward to, fixed when this instance is created.
	         */
	        private final Thread.UncaughtExceptionHandler previous;
	        {
	            Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
	            // An earlier instance hands on its own, so a throwable is printed only once.
	            previous = current instanceof MyUncaughtExceptionHandler
	                    ? ((MyUncaughtExceptionHandler) current).previous : current;
	        }
	        @Override
	        public void uncaughtException(Thread thread, Throwable ex) {
	            // Exact class comparison, so a dump is written only for an OutOfMemoryError
	            // itself, not for a subclass.
	            if (ex.getClass().equals(OutOfMemoryError.class)) {
	                try {
	                    Debug.dumpHprofData("/sdcard/dump.hprof");
	                } catch (IOException e) {
	                    // A failed dump is printed, and handling goes on to print and forward the
	                    // original throwable.
	                    e.printStackTrace();
	                }
	            }
	            ex.printStackTrace();
	            // With no earlier handler, the throwable is only printed.
	            if (previous != null) {
	                previous.uncaughtException(thread, ex);
	            }
	        }
	}
}
