/*
 * Handles screen and boot broadcasts using flags from the private "MyPref" preferences, and opens
 * PreviewActivity in a new task on screen-off, or at boot when "flagEnable" is true. Screen state
 * is published through the static mScreenOn field. Each broadcast stores its Context in an
 * instance field, which CallStateListener later reads to stop or start MyService. The static
 * callStateListener carries the one registered listener across receiver instances.
 */
package brivador.namelockscreen.receiver;

import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardLock;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import brivador.namelockscreen.mynamelockscreen.PreviewActivity;
import brivador.namelockscreen.mynamelockscreen.R;

/**
 * Handles screen-off, screen-on and boot broadcasts; every broadcast, whatever its action, ends by
 * registering a new call-state listener in place of the one before.
 */
public class lockScreenReeiver extends BroadcastReceiver {

	/**
	 * Overwritten on every broadcast, and CallStateListener reads it when the call state changes.
	 */
	Context context;
	SharedPreferences preferences;
	public static boolean mScreenOn = true;
	/**
	 * Static so that a later receiver instance can unregister the listener an earlier instance
	 * registered.
	 */
	static CallStateListener callStateListener;

	@Override
	public void onReceive(Context c, Intent i) {
		context = c;
		preferences = c.getSharedPreferences("MyPref",
				Context.MODE_PRIVATE);
		
		if (i.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
			mScreenOn = false;
			if(preferences.getBoolean("flagLockSound", false))
			{
				MediaPlayer player = MediaPlayer.create(c, R.raw.lock_sound);
				// Frees the player once playback ends, so repeated screen-offs do not keep players
				// alive.
				player.setOnCompletionListener(MediaPlayer::release);
				player.start();
			}
			if(preferences.getBoolean("flagLockVibrate", false))
			{
				Vibrator vibrator = (Vibrator) c.getSystemService(Context.VIBRATOR_SERVICE);
				// A single 100 ms pulse.
				vibrator.vibrate(100L);
			}
			Intent myIntent = new Intent(c, PreviewActivity.class);
			// A broadcast receiver's Context has no task of its own, so the activity must be
			// started in a new one.
			myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			c.startActivity(myIntent);
		} else if (i.getAction().equals(Intent.ACTION_SCREEN_ON)) {
			mScreenOn = true;
			Intent myIntent = new Intent(c, PreviewActivity.class);
			myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		} else if (i.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
			Toast.makeText(context, preferences.getBoolean("flagEnable", false)+"", 2).show(); 
			if (preferences.getBoolean("flagEnable", false)) {
				KeyguardManager mKeyManager = (KeyguardManager) c
						.getSystemService(Context.KEYGUARD_SERVICE);
				KeyguardLock mLock = mKeyManager
						.newKeyguardLock("IN");
				// Turns off the system keyguard before the activity below is started, so that
				// activity is what shows after boot.
				mLock.disableKeyguard();
	
				Intent myIntent = new Intent(c, PreviewActivity.class);
				myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				c.startActivity(myIntent);
			}
			
		}
		
		
		
		// Runs for every action, so each broadcast replaces the listener of the one before.
		TelephonyManager telephony = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE); 
		// LISTEN_NONE detaches the previous listener, so only one listener is registered at a
		// time.
		if (callStateListener != null) telephony.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
		callStateListener = new CallStateListener(lockScreenReeiver.this);
        telephony.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);  
		
	}

}
