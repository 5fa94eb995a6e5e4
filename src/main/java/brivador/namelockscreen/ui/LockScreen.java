/*
 * Builds and drives the lock screen from two inflated views: a slide view with time, date, name,
 * battery and an optional shaped photo, and a four-digit passcode pad. The constructor inflates
 * both views. applySettings then reads the "MyPref" preferences, registers the battery receiver
 * and starts the clock ticker, and setUpPasscode wires the keypad to this listener. Each digit tap
 * appends to passcode and redraws the dots through updatePasscodeDots, which checks the code once
 * four digits are in. release undoes the receiver registration and the ticking.
 */
package brivador.namelockscreen.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import brivador.namelockscreen.mynamelockscreen.PreviewActivity;
import brivador.namelockscreen.mynamelockscreen.R;

import com.makeramen.RoundedImageView;
import com.meg7.widget.SvgImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LockScreen implements View.OnClickListener {
	Context context;
	public View slideView, passcodeView;
	ImageView slideUnlock;
	TextView batteryText, timeText, dateText, nameText;
	ImageView batteryIcon;
	RelativeLayout shakeLayout, previewLayout;
	ImageView firstDot, secondDot, thirdDot, fourthDot; // passcode dots
	/**
	 * Holds 0 to 4 digit characters: onClick stops appending at 4, and a wrong entry resets it to
	 * empty.
	 */
	String passcode = ""; // stores current passcode
	public static Animation photoAnimation;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	RoundedImageView squarePhoto;
	SvgImageView heartPhoto;
	/**
	 * Created on the main looper, so the clock ticks update views on the UI thread; release clears
	 * all its callbacks.
	 */
	Handler clockHandler;

	/**
	 * Receiver for battery status changed
	 */
	private BroadcastReceiver batteryReceiver = new BatteryReceiver(this);

	/**
	 * Constructor to inflate the view
	 */
	public LockScreen(Context context) {
		// Both views are inflated before applySettings and setUpPasscode, which look up their
		// children by id.
		this.context = context;
		slideView = View.inflate(context, R.layout.frag_slider, null);
		passcodeView = View.inflate(context, R.layout.frag_passcode, null);

		applySettings();
		setUpPasscode();
	}

	public void applySettings() {
		prefs = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();

		// init sliding view
		slideUnlock = (ImageView) slideView.findViewById(R.id.imgSlideUnlock);
		timeText = (TextView) slideView.findViewById(R.id.tvtime);
		dateText = (TextView) slideView.findViewById(R.id.tvdate);
		nameText = (TextView) slideView.findViewById(R.id.tvname);
		batteryText = (TextView) slideView.findViewById(R.id.tvbattery);
		batteryIcon = (ImageView) slideView.findViewById(R.id.imgbattery);
		// ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current level right away.
		// Each applySettings call registers it again.
		context.registerReceiver(batteryReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));

		// photo views
		squarePhoto = (RoundedImageView) slideView
				.findViewById(R.id.img_square_ovel);
		squarePhoto.setBorderWidth(16.2f);
		heartPhoto = (SvgImageView) slideView.findViewById(R.id.img_heart);
		
		
		if(prefs.getString("name", "").length() > 0)
		{
			nameText.setText(prefs.getString("name", ""));
		}
		// Color keys use 0 to mean unset, so a stored 0 leaves the layout's color in place.
		if(prefs.getInt("name_color", 0) != 0)
		{
			nameText.setTextColor(prefs.getInt("name_color", 0));
		}
		
		if(prefs.getInt("time_color", 0) != 0)
		{
			timeText.setTextColor(prefs.getInt("time_color", 0));
		}
		if(prefs.getInt("date_color", 0) != 0)
		{
			dateText.setTextColor(prefs.getInt("date_color", 0));
		}
		// The photo shows only when the flag is on and a non-empty base64 string is stored.
		// shape_cat picks the view: "square" and "circle" share the rounded view and differ only
		// in setOval, "heart" uses the SVG view, and any other value shows nothing.
		if (prefs.getBoolean("flagShowPhoto", false)) {
			if (prefs.getString("shape_photo", "").length() > 0) {

				String shapeCat = prefs.getString("shape_cat", "");
				if (shapeCat.equals("square")) {
					
					squarePhoto.setImageBitmap(PhotoCodec.decodeBase64(prefs
							.getString("shape_photo", "")));
					squarePhoto.setOval(false);
					if (prefs.getInt("border_color",0) != 0) {
						squarePhoto.setBorderColor(prefs.getInt("border_color",0));
					}
					squarePhoto.setVisibility(View.VISIBLE);
					if (prefs.getBoolean("flagPhotoApear", false)) { 
						photoAnimation = AnimationUtils.loadAnimation(context,
								R.anim.fade_in);
						squarePhoto.startAnimation(photoAnimation);
					}
				} else if (shapeCat.equals("circle")) {
					squarePhoto.setImageBitmap(PhotoCodec.decodeBase64(prefs
							.getString("shape_photo", "")));
					squarePhoto.setOval(true);
					if (prefs.getInt("border_color",0) != 0) {
						squarePhoto.setBorderColor(prefs.getInt("border_color",0));
					}
					squarePhoto.setVisibility(View.VISIBLE);
					if (prefs.getBoolean("flagPhotoApear", false)) {
						photoAnimation = AnimationUtils.loadAnimation(context,
								R.anim.fade_in);
						squarePhoto.startAnimation(photoAnimation);
					}
					
				} else if (shapeCat.equals("heart")) {
					// The null default is never reached, since the outer check already found a
					// non-empty value.
					heartPhoto.setImageBitmap(PhotoCodec.decodeBase64(prefs
							.getString("shape_photo", null)));
					heartPhoto.setVisibility(View.VISIBLE);
					if (prefs.getBoolean("flagPhotoApear", false)) {
						photoAnimation = AnimationUtils.loadAnimation(context,
								R.anim.fade_in);
						heartPhoto.startAnimation(photoAnimation);
					}
				}
			}

		}
		
			

		// Show unlock sliding image
		slideUnlock.setBackgroundResource(R.drawable.anim_slide);
		// The background must be set first, because getBackground then returns the frame animation
		// from anim_slide, which must be started by hand.
		AnimationDrawable frameAnimation = (AnimationDrawable) slideUnlock
				.getBackground();
		frameAnimation.start();

		// set typeface of sliding
		Typeface font = Typeface.createFromAsset(context.getAssets(),
				"Roboto-Light.ttf");
		timeText.setTypeface(font);
		dateText.setTypeface(font);

		// start the clock
		clockHandler = new Handler(context.getMainLooper());
		// The first tick comes after 10 ms; ClockTicker then reposts itself every second until
		// release.
		clockHandler.postDelayed(new ClockTicker(this, clockHandler), 10);

		
		
		

	}

	/**
	 * Stops the clock and the battery updates once the lock screen is gone
	 */
	public void release() {
		// Unregistering a receiver that is not registered throws IllegalArgumentException.
		// removeCallbacksAndMessages(null) drops the pending ClockTicker, so it stops reposting.
		context.unregisterReceiver(batteryReceiver);
		clockHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Binds all 10 passcode buttons
	 */
	public void bindPasscodeButtons(View view) {
		// set listener to all buttons
		view.findViewById(R.id.btn1).setOnClickListener(this);
		view.findViewById(R.id.btn2).setOnClickListener(this);
		view.findViewById(R.id.btn3).setOnClickListener(this);
		view.findViewById(R.id.btn4).setOnClickListener(this);
		view.findViewById(R.id.btn5).setOnClickListener(this);
		view.findViewById(R.id.btn6).setOnClickListener(this);
		view.findViewById(R.id.btn7).setOnClickListener(this);
		view.findViewById(R.id.btn8).setOnClickListener(this);
		view.findViewById(R.id.btn9).setOnClickListener(this);
		view.findViewById(R.id.btn0).setOnClickListener(this);
		// The clear key shares this listener; onClick tells the keys apart by view id.
		view.findViewById(R.id.tvclear).setOnClickListener(this);

		// passcode dots
		firstDot = (ImageView) view.findViewById(R.id.img_dot1);
		secondDot = (ImageView) view.findViewById(R.id.img_dot2);
		thirdDot = (ImageView) view.findViewById(R.id.img_dot3);
		fourthDot = (ImageView) view.findViewById(R.id.img_dot4);

		shakeLayout = (RelativeLayout) view.findViewById(R.id.rlshake);
		previewLayout = (RelativeLayout) view.findViewById(R.id.rlpreviewmain);
		// previewLayout is made visible only when flagPasscode is true; otherwise it keeps the
		// visibility set in the layout.
		boolean flagPasscode = prefs.getBoolean("flagPasscode", false);
		if (flagPasscode == true) {
			previewLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Binds the numpad of the passcode view
	 */
	public void setUpPasscode() {
		// Must run after applySettings, since bindPasscodeButtons reads prefs, which applySettings
		// assigns.
		bindPasscodeButtons(passcodeView);
	}

	/**
	 * Update clock text, runs periodically
	 */
	public void updateClock() {
		// Called about once a second by ClockTicker, with formats in the default locale. With
		// flag24Hour set, 14:05 shows as "14:05"; otherwise "hh:mm" gives "02:05" with no AM/PM
		// marker.
		String date = new SimpleDateFormat("dd, MMM, yyyy").format(new Date());
		if(prefs.getBoolean("flag24Hour",false)){
			final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		    final String strDate = sdf.format(new Date());
			timeText.setText(strDate);	
		}
		else{
			final SimpleDateFormat sdf = new SimpleDateFormat("hh:mm");
		    final String strDate = sdf.format(new Date());
		    timeText.setText(strDate);    
		}
		dateText.setText(date);
		
		
	}

	/**
	 * Update passcode dots
	 */
	public void updatePasscodeDots() {
		// Each branch fills the first n dots for a passcode of length n. Lengths above 4 cannot
		// occur because onClick stops at 4.
		if (passcode.length() == 0) {
			firstDot.setBackgroundResource(R.drawable.open_dot);
			secondDot.setBackgroundResource(R.drawable.open_dot);
			thirdDot.setBackgroundResource(R.drawable.open_dot);
			fourthDot.setBackgroundResource(R.drawable.open_dot);
		} else if (passcode.length() == 1) {
			firstDot.setBackgroundResource(R.drawable.feel_dot);
			secondDot.setBackgroundResource(R.drawable.open_dot);
			thirdDot.setBackgroundResource(R.drawable.open_dot);
			fourthDot.setBackgroundResource(R.drawable.open_dot);
		} else if (passcode.length() == 2) {
			firstDot.setBackgroundResource(R.drawable.feel_dot);
			secondDot.setBackgroundResource(R.drawable.feel_dot);
			thirdDot.setBackgroundResource(R.drawable.open_dot);
			fourthDot.setBackgroundResource(R.drawable.open_dot);
		} else if (passcode.length() == 3) {
			firstDot.setBackgroundResource(R.drawable.feel_dot);
			secondDot.setBackgroundResource(R.drawable.feel_dot);
			thirdDot.setBackgroundResource(R.drawable.feel_dot);
			fourthDot.setBackgroundResource(R.drawable.open_dot);
		} else if (passcode.length() == 4) {
			firstDot.setBackgroundResource(R.drawable.feel_dot);
			secondDot.setBackgroundResource(R.drawable.feel_dot);
			thirdDot.setBackgroundResource(R.drawable.feel_dot);
			fourthDot.setBackgroundResource(R.drawable.feel_dot);

			// if current passcode is correct, dismiss lockscreen activity
			String currentPasscode = prefs.getString("currentPwd", null);

			if (currentPasscode.equals(passcode)) {
				// play sound
				if (prefs.getBoolean("flagLockSound", false) == true) {
					MediaPlayer mediaPlayer = MediaPlayer.create(context,
							R.raw.lock_sound);
					// Releasing on completion frees the player without keeping a reference to it.
					mediaPlayer.setOnCompletionListener(MediaPlayer::release);
					mediaPlayer.start();
				}

				// set vibration of phone
				if (prefs.getBoolean("flagLockVibrate", false) == true) {
					Vibrator vibrator = (Vibrator) context
							.getSystemService(Context.VIBRATOR_SERVICE);
					// Success ends by finishing the activity held in PreviewActivity.instance;
					// passcode is not cleared on this path.
					vibrator.vibrate(100);
				}

				// dismiss activity
				PreviewActivity.instance.finish();
			} else {

				// shake the layout
				Animation shakeAnim = AnimationUtils.loadAnimation(context,
						R.anim.shake);
				shakeLayout.startAnimation(shakeAnim);

				// vibrate the phone
				Vibrator vibrator = (Vibrator) context
						.getSystemService(Context.VIBRATOR_SERVICE);
				// A wrong code vibrates for 400 ms, four times the success buzz, then clears the
				// entry.
				vibrator.vibrate(400);
				passcode = "";
				// With passcode now empty, this call takes the length-0 branch and reopens all
				// four dots without recursing further.
				updatePasscodeDots();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Appending an int to a String adds its digit character, so taps 7, 0, 3, 9 build "7039",
		// and the fourth tap triggers the check.
		switch (v.getId()) {
		case R.id.btn1:
			if (passcode.length() < 4) {
				passcode += 1;
				updatePasscodeDots();
			}
			break;
		case R.id.btn2:
			if (passcode.length() < 4) {
				passcode += 2;
				updatePasscodeDots();
			}
			break;
		case R.id.btn3:
			if (passcode.length() < 4) {
				passcode += 3;
				updatePasscodeDots();
			}
			break;
		case R.id.btn4:
			if (passcode.length() < 4) {
				passcode += 4;
				updatePasscodeDots();
			}
			break;
		case R.id.btn5:
			if (passcode.length() < 4) {
				passcode += 5;
				updatePasscodeDots();
			}
			break;
		case R.id.btn6:
			if (passcode.length() < 4) {
				passcode += 6;
				updatePasscodeDots();
			}
			break;
		case R.id.btn7:
			if (passcode.length() < 4) {
				passcode += 7;
				updatePasscodeDots();
			}
			break;
		case R.id.btn8:
			if (passcode.length() < 4) {
				passcode += 8;
				updatePasscodeDots();
			}
			break;
		case R.id.btn9:
			if (passcode.length() < 4) {
				passcode += 9;
				updatePasscodeDots();
			}
			break;
		case R.id.btn0:
			if (passcode.length() < 4) {
				passcode += 0;
				updatePasscodeDots();
			}
			break;
		case R.id.tvclear:
			// Clear drops the last digit and does nothing on an empty passcode.
			if (!(passcode.length() == 0)) {
				passcode = passcode.substring(0, passcode.length() - 1);
				updatePasscodeDots();
			}
			break;
		}

	}
}
