/*
 * Saves the photo editor's result off the main thread. It shows a blocking progress dialog and
 * writes the shape, border color, Base64 photo and flagShowPhoto=true in one commit. Back on the
 * main thread it closes the dialog, switches MainActivity's photo toggle on and goes back.
 */
package brivador.namelockscreen.mynamelockscreen;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import brivador.namelockscreen.ui.PhotoCodec;

public class SavePhotoSettingsTask extends AsyncTask<Void, Void, Void> {

	ProgressDialog progressDialog;
	final EditPhotoActivity activity;

	public SavePhotoSettingsTask(EditPhotoActivity activity) {
		super();
		this.activity = activity;
	}
	
	@SuppressLint("NewApi")
	protected Void savePhotoSettings(Void... params) {
        activity.prefsEditor.putString("shape_cat", activity.shape);
        activity.prefsEditor.putInt("border_color", activity.borderColor);
        // The photo comes from the static PhotoCodec.photoBitmap, not from the activity.
        activity.prefsEditor.putString("shape_photo", PhotoCodec.encodeBase64(PhotoCodec.photoBitmap));
        activity.prefsEditor.putBoolean("flagShowPhoto", true);
        activity.prefsEditor.commit();
		return null;
	}

	protected void onPhotoSettingsSaved(Void result) {
		progressDialog.dismiss();
		// This runs in onPostExecute because views may only be changed on the main thread.
		MainActivity.showPhotoToggle.setBackgroundResource(R.drawable.btn_on);
		activity.onBackPressed();
	}
	
	@Override
	protected void onPreExecute() {		
		super.onPreExecute();
		
		progressDialog = ProgressDialog.show(activity, "", "Processing...", true, false);
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		return savePhotoSettings(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onPhotoSettingsSaved(result);
	}
	
}
