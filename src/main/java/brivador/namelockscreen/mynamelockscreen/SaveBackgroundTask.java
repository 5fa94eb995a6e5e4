/*
 * Saves the chosen background off the main thread. A blocking progress dialog opens first, and the
 * worker thread Base64-encodes the static backgroundBitmap into the "bg" preference. On completion
 * the dialog closes and the screen goes back.
 */
package brivador.namelockscreen.mynamelockscreen;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import brivador.namelockscreen.ui.PhotoCodec;

public class SaveBackgroundTask extends AsyncTask<Void, Void, Void> {

	ProgressDialog progressDialog;
	final ChangeBackgroundActivity activity;

	public SaveBackgroundTask(ChangeBackgroundActivity activity) {
		super();
		this.activity = activity;
	}
	
	@SuppressLint("NewApi")
	protected Void saveBackground(Void... params) {
        activity.prefsEditor.putString("bg", PhotoCodec.encodeBase64(ChangeBackgroundActivity.backgroundBitmap));
        activity.prefsEditor.commit();

		return null;
	}

	protected void onBackgroundSaved(Void result) {
		progressDialog.dismiss();
		activity.onBackPressed();
	}
	
	@Override
	protected void onPreExecute() {		
		super.onPreExecute();
		
		// The dialog is indeterminate and not cancelable, so the user waits for the save. It must
		// exist before onPostExecute dismisses it.
		progressDialog = ProgressDialog.show(activity, "", "Processing...", true, false);
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		return saveBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onBackgroundSaved(result);
	}
	
}
