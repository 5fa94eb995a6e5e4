/*
 * Cancel button handler for a photo editor dialog; its empty body changes nothing in the activity
 * or its preferences.
 */
package brivador.namelockscreen.mynamelockscreen;

import android.content.DialogInterface;

class EditPhotoDialogCancelListener implements
		DialogInterface.OnClickListener {
	final EditPhotoActivity activity;

	EditPhotoDialogCancelListener(EditPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
