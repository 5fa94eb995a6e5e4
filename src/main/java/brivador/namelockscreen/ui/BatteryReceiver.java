/*
 * Updates the owning LockScreen's battery text and icon from each battery-changed broadcast it
 * receives.
 */
package brivador.namelockscreen.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import brivador.namelockscreen.mynamelockscreen.R;

/**
 * Shows the battery level as percentage text and icon.
 */
class BatteryReceiver extends BroadcastReceiver {
	final LockScreen owner;

	BatteryReceiver(LockScreen owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing level extra reads as 0, and the value is shown as it comes, so 57 becomes
		// "57%".
		int level = intent.getIntExtra("level", 0);
		owner.batteryText.setText(new StringBuilder(String.valueOf(level))
				.append("%").toString());
		// Thresholds pick the icon: 57 is above 50, so it gets battery_70, and exactly 90 gets
		// battery_90. At 0 no branch matches and the icon stays as it was.
		if (level > 90) {
			owner.batteryIcon.setImageResource(R.drawable.battery_100);
		} else if (level > 70) {
			owner.batteryIcon.setImageResource(R.drawable.battery_90);
		} else if (level > 50) {
			owner.batteryIcon.setImageResource(R.drawable.battery_70);
		} else if (level > 30) {
			owner.batteryIcon.setImageResource(R.drawable.battery_50);
		} else if (level > 10) {
			owner.batteryIcon.setImageResource(R.drawable.battery_30);
		} else if (level > 0) {
			owner.batteryIcon.setImageResource(R.drawable.battery_10);
		}
	}
}
