/*
 * Save button handler for the name dialog: stores the field's text under "name" with a synchronous
 * commit, then dismisses. An empty field saves an empty string.
 */
package brivador.namelockscreen.mynamelockscreen;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class SaveNameClickListener implements View.OnClickListener {
	final MainActivity activity;
	private final EditText nameField;
	private final Dialog dialog;

	SaveNameClickListener(MainActivity activity, EditText nameField, Dialog dialog) {
		this.activity = activity;
		this.nameField = nameField;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		activity.prefsEditor.putString("name", nameField.getText().toString());
		activity.prefsEditor.commit();
		dialog.dismiss();
	}
}
