/*
 * Checks a four-digit passcode against the "currentPwd" preference. Each keypad press edits
 * enteredPasscode, and updateDots redraws four dots from its length. When the fourth digit
 * arrives, updateDots also runs the check. A match either forwards to another screen and finishes;
 * a mismatch shakes the dot row, vibrates and clears the entry. onCreate also applies a stored
 * Base64 background image, if there is one.
 */
package brivador.namelockscreen.mynamelockscreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import brivador.namelockscreen.ui.PhotoCodec;

import com.google.android.gms.ads.AdView;

public class OldPasscodeActivity extends Activity implements View.OnClickListener{
	boolean initialized;
	SharedPreferences prefs;
	RelativeLayout shakeLayout,rootLayout;
	ImageView dot1,dot2,dot3,dot4;
	/**
	 * The digits typed so far, as text of length 0 to 4; for example, pressing 1, 9, 0 gives
	 * "190".
	 */
	String enteredPasscode="";
	Intent intent;
	public void initViews(){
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

		dot1=(ImageView)findViewById(R.id.img_dot1);
		dot2=(ImageView)findViewById(R.id.img_dot2);
		dot3=(ImageView)findViewById(R.id.img_dot3);
		dot4=(ImageView)findViewById(R.id.img_dot4);

		shakeLayout=(RelativeLayout)findViewById(R.id.rlshake);
		rootLayout=(RelativeLayout)findViewById(R.id.rlopmain);

	}

	/**
	 * Fills one dot per entered digit and empties the rest; only at length 4 does it also compare
	 * the entry with the stored passcode.
	 */
	public void updateDots(){
		if(enteredPasscode.length()==0){
			dot1.setBackgroundResource(R.drawable.open_dot);
			dot2.setBackgroundResource(R.drawable.open_dot);
			dot3.setBackgroundResource(R.drawable.open_dot);
			dot4.setBackgroundResource(R.drawable.open_dot);
		}
		else if(enteredPasscode.length()==1){
			dot1.setBackgroundResource(R.drawable.feel_dot);
			dot2.setBackgroundResource(R.drawable.open_dot);
			dot3.setBackgroundResource(R.drawable.open_dot);
			dot4.setBackgroundResource(R.drawable.open_dot);
		}
		else if(enteredPasscode.length()==2){
			dot1.setBackgroundResource(R.drawable.feel_dot);
			dot2.setBackgroundResource(R.drawable.feel_dot);
			dot3.setBackgroundResource(R.drawable.open_dot);
			dot4.setBackgroundResource(R.drawable.open_dot);
		}
		else if(enteredPasscode.length()==3){
			dot1.setBackgroundResource(R.drawable.feel_dot);
			dot2.setBackgroundResource(R.drawable.feel_dot);
			dot3.setBackgroundResource(R.drawable.feel_dot);
			dot4.setBackgroundResource(R.drawable.open_dot);
		}
		else if(enteredPasscode.length()==4){
			dot1.setBackgroundResource(R.drawable.feel_dot);
			dot2.setBackgroundResource(R.drawable.feel_dot);
			dot3.setBackgroundResource(R.drawable.feel_dot);
			dot4.setBackgroundResource(R.drawable.feel_dot);

			// The comparison is between strings, so leading zeros count: "0123" does not equal
			// "123".
			if(prefs.getString("currentPwd", null).equals(enteredPasscode)){
				// changingPasscode, set by MainActivity, sends a correct entry on to
				// SetPasscodeActivity. Otherwise MainActivity opens only when launchPasscode is
				// set. Either way, this screen finishes.
				if(PhotoCodec.changingPasscode){
					intent=new Intent(getApplicationContext(),SetPasscodeActivity.class);
					startActivity(intent);

				}
				else {
					if(prefs.getBoolean("launchPasscode", false)){
						intent=new Intent(getApplicationContext(),MainActivity.class);
						startActivity(intent);
					}
				}
				finish();


			}
			else{
				// A wrong entry shakes the dot row, vibrates for 400 ms and clears the entry. The
				// nested updateDots call then sees length 0 and empties all four dots.
				Animation shakeAnim =	AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
				shakeLayout.startAnimation(shakeAnim);
				Vibrator v = (Vibrator)getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
				v.vibrate(400);
				enteredPasscode="";
				updateDots();
			}

		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn1:
			// The guard keeps the entry at four digits or fewer. String plus int appends the
			// digit's character, so "12" + 3 gives "123"; every digit button below works the same
			// way.
			if(enteredPasscode.length()<4){
				enteredPasscode=enteredPasscode+1;
				updateDots();
			}
			break;
		case R.id.btn2:
			if(enteredPasscode.length()<4){
				enteredPasscode=enteredPasscode+2;
				updateDots();
			}
			break;
		case R.id.btn3:
			if(enteredPasscode.length()<4){
				enteredPasscode=enteredPasscode+3;
				updateDots();
			}
			break;
		case R.id.btn4:
			if(enteredPasscode.length()<4){
				enteredPasscode=enteredPasscode+4;
				updateDots();
			}
			break;
		case R.id.btn5:
			if(enteredPasscode.length()<4){
				enteredPasscode=enteredPasscode+5;
				updateDots();
			}
			break;
		case R.id.btn6:
			if(enteredPasscode.length()<4){
				enteredPasscode=enteredPasscode+6;
				updateDots();
			}
			break;
		case R.id.btn7:
			if(enteredPasscode.length()<4){
				enteredPasscode=enteredPasscode+7;
				updateDots();
			}
			break;
		case R.id.btn8:
			if(enteredPasscode.length()<4){
				enteredPasscode=enteredPasscode+8;
				updateDots();
			}
			break;
		case R.id.btn9:
			if(enteredPasscode.length()<4){
				enteredPasscode=enteredPasscode+9;
				updateDots();
			}
			break;
		case R.id.btn0:
			if(enteredPasscode.length()<4){
				enteredPasscode=enteredPasscode+0;
				updateDots();
			}
			break;
		case R.id.tvclear:
			// Removes the last digit, so "190" becomes "19"; it does nothing when the entry is
			// empty.
			if(enteredPasscode.length()!=0){
				enteredPasscode=enteredPasscode.substring(0, enteredPasscode.length()-1);
				updateDots();
			}

			break;
		}

	}
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_old_passcode);
		AdManager.loadBanner((AdView) findViewById(R.id.adView));
		initViews();
		// prefs is set before any key press can arrive; updateDots reads it only once a fourth
		// digit is entered.
		prefs=getSharedPreferences("MyPref", MODE_PRIVATE);
		initialized=true;
		if(prefs.getString("bg", null)!=null){
			Bitmap bitmap;
			// Turns the stored Base64 string back into a bitmap and wraps it as the root layout's
			// background.
			bitmap=PhotoCodec.decodeBase64(prefs.getString("bg", null));
			BitmapDrawable background = new BitmapDrawable(getResources(), bitmap);
			// View.setBackground needs API 16, which is why this method suppresses the NewApi
			// warning.
			rootLayout.setBackground(background);
		}
	}


}
