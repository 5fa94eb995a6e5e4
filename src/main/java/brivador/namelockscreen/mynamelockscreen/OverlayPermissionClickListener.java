/*
 * Dialog button handler that sends the user to the system screen where this app can be allowed to
 * draw over other apps. The package: URI selects this app, and request code 1234 comes back to
 * MainActivity's onActivityResult.
 */
package brivador.namelockscreen.mynamelockscreen;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

class OverlayPermissionClickListener implements
		DialogInterface.OnClickListener {
	final MainActivity activity;

	OverlayPermissionClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		// open the overlay permission settings for this app
		activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName())), 1234);
	}

}
