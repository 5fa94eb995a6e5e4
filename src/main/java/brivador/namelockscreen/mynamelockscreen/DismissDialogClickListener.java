/*
 * Dialog button handler that dismisses the dialog it is called for, whatever the button, with no
 * other effect.
 */
package brivador.namelockscreen.mynamelockscreen;

import android.content.DialogInterface;

class DismissDialogClickListener implements
		DialogInterface.OnClickListener {
	final MainActivity activity;

	DismissDialogClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
	}
}
