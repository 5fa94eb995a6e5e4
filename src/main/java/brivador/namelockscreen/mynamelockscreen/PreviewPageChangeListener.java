/*
 * Pager listener for the preview that treats arriving at page 0 as unlocking. When no passcode is
 * set, it plays the optional sound, vibrates if enabled, stops the photo animation and finishes
 * the preview.
 */
package brivador.namelockscreen.mynamelockscreen;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;

import brivador.namelockscreen.ui.LockScreen;

class PreviewPageChangeListener implements ViewPager.OnPageChangeListener {
	final PreviewActivity activity;

	PreviewPageChangeListener(PreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// With flagPasscode on, selecting page 0 does nothing here.
		if (position == 0 && !activity.prefs.getBoolean("flagPasscode", false)) {
			if (activity.prefs.getBoolean("flagLockSound", false)) {
				MediaPlayer player = MediaPlayer.create(activity.getApplicationContext(), R.raw.lock_sound);
				// Releases the player when playback ends, so no player is left behind after an
				// unlock.
				player.setOnCompletionListener(MediaPlayer::release);
				player.start();
			}
			if (activity.prefs.getBoolean("flagLockVibrate", false)){
				Vibrator v = (Vibrator) activity.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
				// The duration is in milliseconds.
				v.vibrate(100);
			}
			if (LockScreen.photoAnimation != null){
				LockScreen.photoAnimation.cancel();
			}			
				activity.finish();		
		}
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
