/*
 * Collects a new four-digit passcode from an on-screen keypad. Every digit key and the clear key
 * route to onClick, which edits the passcode string and then calls updateDots to show its length
 * on four dot images. The fourth digit makes updateDots hand the string to ConfirmPasscodeActivity
 * and finish this screen. onCreate must run initViews before any click can arrive, since the dots
 * are looked up there.
 */
package brivador.namelockscreen.mynamelockscreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import brivador.namelockscreen.ui.PhotoCodec;

public class SetPasscodeActivity extends Activity implements View.OnClickListener{
	
	RelativeLayout backgroundLayout;
	ImageView dot1, dot2, dot3, dot4;
	SharedPreferences prefs;
	/**
	 * The digits typed so far, from empty up to four characters.
	 */
	String passcode = "";
	Intent intent;

	
	/**
	 * Wires all eleven keys to this activity's onClick and caches the dot views and the background
	 * view.
	 */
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
		
		dot1 = (ImageView) findViewById(R.id.img_dot1);
		dot2 = (ImageView) findViewById(R.id.img_dot2);
		dot3 = (ImageView) findViewById(R.id.img_dot3);
		dot4 = (ImageView) findViewById(R.id.img_dot4);
		backgroundLayout = (RelativeLayout)findViewById(R.id.rlspmain);

	}
	
	/**
	 * Each branch fills as many dots as the entry has digits and leaves the rest open; for "73",
	 * dots one and two are filled and dots three and four stay open.
	 */
	public void updateDots(){
		if (passcode.length() == 0){
			dot1.setBackgroundResource(R.drawable.open_dot);
			dot2.setBackgroundResource(R.drawable.open_dot);
			dot3.setBackgroundResource(R.drawable.open_dot);
			dot4.setBackgroundResource(R.drawable.open_dot);
		}else if (passcode.length() == 1){
			dot1.setBackgroundResource(R.drawable.feel_dot);
			dot2.setBackgroundResource(R.drawable.open_dot);
			dot3.setBackgroundResource(R.drawable.open_dot);
			dot4.setBackgroundResource(R.drawable.open_dot);
		}else if (passcode.length() == 2){	
			dot1.setBackgroundResource(R.drawable.feel_dot);
			dot2.setBackgroundResource(R.drawable.feel_dot);
			dot3.setBackgroundResource(R.drawable.open_dot);
			dot4.setBackgroundResource(R.drawable.open_dot);
		}else if (passcode.length() == 3){
			dot1.setBackgroundResource(R.drawable.feel_dot);
			dot2.setBackgroundResource(R.drawable.feel_dot);
			dot3.setBackgroundResource(R.drawable.feel_dot);
			dot4.setBackgroundResource(R.drawable.open_dot);
		}else if (passcode.length() == 4){
			dot1.setBackgroundResource(R.drawable.feel_dot);
			dot2.setBackgroundResource(R.drawable.feel_dot);
			dot3.setBackgroundResource(R.drawable.feel_dot);
			dot4.setBackgroundResource(R.drawable.feel_dot);
			// The passcode is passed on through the static PhotoCodec.newPasscode field, not as
			// an intent extra.
			PhotoCodec.newPasscode = passcode;
			intent = new Intent(getApplicationContext(), ConfirmPasscodeActivity.class);
		    startActivity(intent);
			// Finishing removes this screen from the back stack, so pressing back on the confirm
			// screen does not return to a full entry.
			finish();

		}		
	}


	@Override
	public void onClick(View v) {
		// The digit keys all follow the same pattern and differ only in the digit appended.
		switch (v.getId()) {
		case R.id.btn1:
			if (passcode.length() < 4){
				// Appending an int to a String concatenates, so "12" becomes "121"; the guard caps
				// the entry at four digits.
				passcode = passcode+1;
				updateDots();
			}
			
			break;
		case R.id.btn2:			
			if (passcode.length() < 4){
				passcode = passcode+2;
				updateDots();
			}
			
			break;
		case R.id.btn3:
			if (passcode.length() < 4){
				passcode = passcode+3;
				updateDots();
			}
			
			break;
		case R.id.btn4:
			if (passcode.length() < 4){
				passcode = passcode+4;
				updateDots();
			}
			
			break;
		case R.id.btn5:
			if (passcode.length() < 4){
				passcode = passcode+5;
				updateDots();
			}
			
			break;
		case R.id.btn6:
			if (passcode.length() < 4){
				passcode = passcode+6;
				updateDots();
			}
			
			break;
		case R.id.btn7:
			if (passcode.length() < 4){
				passcode = passcode+7;
				updateDots();
			}
			
			break;
		case R.id.btn8:
			if (passcode.length() < 4){
				passcode = passcode+8;
				updateDots();
			}
			break;
		case R.id.btn9:
			if (passcode.length() < 4){
				passcode = passcode+9;
				updateDots();
			}
			
			break;
		case R.id.btn0:
			if (passcode.length() < 4){
				passcode = passcode+0;
				updateDots();
			}
			
			break;
		case R.id.tvclear:

			// Clear on an empty entry does nothing; otherwise the last digit is dropped, so "123"
			// becomes "12".
			if (passcode.length() != 0) {
				passcode = passcode.substring(0, passcode.length()-1);
				updateDots();				
			}
			
			break;

		// Any other view id is ignored.
		default:
			break;
		}
		
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_passcode);
		// The banner request is sent before the rest of the setup; AdManager swallows any ad
		// failure.
		AdManager.loadBanner((AdView) findViewById(R.id.adView));
		
		// The same "MyPref" file the other screens use; this screen only reads it.
		prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		
		initViews();
		
		// Shows the saved "bg" background behind the keypad when one exists.
		if (prefs.getString("bg", null) != null){
			Bitmap bitmap = PhotoCodec.decodeBase64(prefs.getString("bg", null));
			Drawable drawable = new BitmapDrawable(getResources(), bitmap);
			backgroundLayout.setBackground(drawable);

		}
	}
}
