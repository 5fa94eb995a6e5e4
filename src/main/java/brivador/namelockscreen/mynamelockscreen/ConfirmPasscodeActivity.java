/*
 * Collects a second four-digit entry from an on-screen keypad and compares it with
 * PhotoCodec.newPasscode once four digits are in. On a match it stores the passcode and the enable
 * flags in the "MyPref" preferences, updates MainActivity's static toggle and label, starts
 * MyService and closes. On a mismatch it shakes the dots, vibrates and clears the entry.
 * enteredPasscode is the only input state, and every change to it goes through updateDots, which
 * both redraws the dots and runs the check.
 */
package brivador.namelockscreen.mynamelockscreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import brivador.namelockscreen.receiver.MyService;
import brivador.namelockscreen.ui.PhotoCodec;

/**
 * Second entry of a new four-digit passcode. It must match PhotoCodec.newPasscode before the lock
 * is enabled.
 */
public class ConfirmPasscodeActivity extends Activity implements View.OnClickListener {
	/**
	 * Four indicator dots; dot N is filled when at least N digits have been entered.
	 */
	ImageView dot1, dot2, dot3, dot4;
	RelativeLayout shakeLayout, mainLayout;
	/**
	 * Digits typed so far, kept between 0 and 4 characters by the length checks in onClick.
	 */
	String enteredPasscode = "";
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	public void bindViews() {

		findViewById(R.id.btn1).setOnClickListener(this);
		findViewById(R.id.btn2).setOnClickListener(this);
		findViewById(R.id.btn3).setOnClickListener(this);
		findViewById(R.id.btn4).setOnClickListener(this);
		findViewById(R.id.btn5).setOnClickListener(this);
		findViewById(R.id.btn6).setOnClickListener(this);
		findViewById(R.id.btn7).setOnClickListener(this);
		findViewById(R.id.btn8).setOnClickListener(this);
		findViewById(R.id.btn9).setOnClickListener(this);
		findViewById(R.id.btn0).setOnClickListener(this);
		findViewById(R.id.tvclear).setOnClickListener(this);

		dot1 = (ImageView) findViewById(R.id.img_dot1);
		dot2 = (ImageView) findViewById(R.id.img_dot2);
		dot3 = (ImageView) findViewById(R.id.img_dot3);
		dot4 = (ImageView) findViewById(R.id.img_dot4);
		shakeLayout = (RelativeLayout) findViewById(R.id.rlshake);
		mainLayout = (RelativeLayout) findViewById(R.id.rlcpmain);

	}


	/**
	 * Redraws the dots from the length of enteredPasscode and decides the outcome at length 4. For
	 * example, after entering 1, 2, 3, dot1 to dot3 are filled and dot4 stays open. Lengths above
	 * 4 cannot occur because onClick stops appending at 4.
	 */
	public void updateDots() {
		if (enteredPasscode.length() == 0) {
			dot1.setBackgroundResource(R.drawable.open_dot);
			dot2.setBackgroundResource(R.drawable.open_dot);
			dot3.setBackgroundResource(R.drawable.open_dot);
			dot4.setBackgroundResource(R.drawable.open_dot);
		} else if (enteredPasscode.length() == 1) {
			dot1.setBackgroundResource(R.drawable.feel_dot);
			dot2.setBackgroundResource(R.drawable.open_dot);
			dot3.setBackgroundResource(R.drawable.open_dot);
			dot4.setBackgroundResource(R.drawable.open_dot);
		} else if (enteredPasscode.length() == 2) {
			dot1.setBackgroundResource(R.drawable.feel_dot);
			dot2.setBackgroundResource(R.drawable.feel_dot);
			dot3.setBackgroundResource(R.drawable.open_dot);
			dot4.setBackgroundResource(R.drawable.open_dot);
		} else if (enteredPasscode.length() == 3) {
			dot1.setBackgroundResource(R.drawable.feel_dot);
			dot2.setBackgroundResource(R.drawable.feel_dot);
			dot3.setBackgroundResource(R.drawable.feel_dot);
			dot4.setBackgroundResource(R.drawable.open_dot);
		} else if (enteredPasscode.length() == 4) {
			dot1.setBackgroundResource(R.drawable.feel_dot);
			dot2.setBackgroundResource(R.drawable.feel_dot);
			dot3.setBackgroundResource(R.drawable.feel_dot);
			dot4.setBackgroundResource(R.drawable.feel_dot);

			// newPasscode must be non-null here, or equals throws. The comparison is exact string
			// equality, so "0123" matches only "0123".
			if (PhotoCodec.newPasscode.equals(enteredPasscode)) {
				prefsEditor.putString("currentPwd", enteredPasscode);
				prefsEditor.putBoolean("flagEnable", true);
				prefsEditor.putBoolean("flagPasscode", true);
				prefsEditor.putBoolean("launchPasscode", true);
				// commit writes synchronously, so the flags are stored before MyService starts and
				// before LaunchActivity next reads launchPasscode.
				prefsEditor.commit();
				// MainActivity's static views are changed directly, so they must already have been
				// bound by a MainActivity instance.
				MainActivity.enableToggle.setBackgroundResource(R.drawable.btn_on);
				MainActivity.passcodeLabel.setText("Change Passcode");
				startService(new Intent(ConfirmPasscodeActivity.this, MyService.class));
				finish();
			} else {
				Animation shake = AnimationUtils.loadAnimation(getApplicationContext(),
						R.anim.shake);
				shakeLayout.startAnimation(shake);
				Vibrator v = (Vibrator) getApplicationContext().getSystemService(
						Context.VIBRATOR_SERVICE);

				// Vibrate for 400 milliseconds
				v.vibrate(400);
				// Clearing and redrawing lets the user start over; the nested updateDots call ends
				// at once because the length is now 0.
				enteredPasscode = "";
				updateDots();

			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn1 :
				if (enteredPasscode.length() < 4) {
					// Appending an int to a String adds its decimal digit, so pressing 1 after "4"
					// gives "41". Each digit button works the same way and is ignored once four
					// digits are present.
					enteredPasscode += 1;
					updateDots();
				}
				break;
			case R.id.btn2 :
				if (enteredPasscode.length() < 4) {
					enteredPasscode += 2;
					updateDots();
				}
				break;
			case R.id.btn3 :
				if (enteredPasscode.length() < 4) {
					enteredPasscode += 3;
					updateDots();
				}
				break;
			case R.id.btn4 :
				if (enteredPasscode.length() < 4) {
					enteredPasscode += 4;
					updateDots();
				}
				break;
			case R.id.btn5 :
				if (enteredPasscode.length() < 4) {
					enteredPasscode += 5;
					updateDots();
				}
				break;
			case R.id.btn6 :
				if (enteredPasscode.length() < 4) {
					enteredPasscode += 6;
					updateDots();
				}
				break;
			case R.id.btn7 :
				if (enteredPasscode.length() < 4) {
					enteredPasscode += 7;
					updateDots();
				}
				break;
			case R.id.btn8 :
				if (enteredPasscode.length() < 4) {
					enteredPasscode += 8;
					updateDots();
				}
				break;
			case R.id.btn9 :
				if (enteredPasscode.length() < 4) {
					enteredPasscode += 9;
					updateDots();
				}
				break;
			case R.id.btn0 :
				if (enteredPasscode.length() < 4) {
					enteredPasscode += 0;
					updateDots();
				}
				break;
			// Clear removes only the last digit, so "418" becomes "41"; on an empty entry it does
			// nothing.
			case R.id.tvclear :
				if (enteredPasscode.length() != 0) {
					enteredPasscode = enteredPasscode.substring(0, enteredPasscode.length() - 1);
					updateDots();
				}
				break;

			default :
				break;
		}

	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm_passcode);
		bindViews();
		prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		prefsEditor = prefs.edit();

		// bindViews ran earlier so mainLayout is set; the saved Base64 background is decoded and
		// shown behind the keypad.
		if (prefs.getString("bg", null) != null) {
			Bitmap backgroundLockBitmap = PhotoCodec.decodeBase64(prefs.getString("bg", null));
			Drawable backgroundDrawable = new BitmapDrawable(getResources(),
					backgroundLockBitmap);
			mainLayout.setBackground(backgroundDrawable);
		}
	}

}
