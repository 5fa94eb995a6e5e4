/*
 * Cancel button handler for a MainActivity dialog; its empty body saves nothing and changes no
 * state.
 */
package brivador.namelockscreen.mynamelockscreen;

import android.content.DialogInterface;

class MainDialogCancelListener implements
		DialogInterface.OnClickListener {
	final MainActivity activity;

	MainDialogCancelListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
