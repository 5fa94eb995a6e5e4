/*
 * Click handler that only closes the dialog it was built with and leaves preferences untouched.
 */
package brivador.namelockscreen.mynamelockscreen;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
	final MainActivity activity;
	private final Dialog dialog;

	CancelDialogClickListener(MainActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
