/*
 * Entry screen that checks storage permission and then forwards to OldPasscodeActivity or
 * MainActivity, depending on the launchPasscode preference, finishing itself either way. If
 * permission has to be requested, onCreate stops there and the same routing runs from
 * onRequestPermissionsResult. A refusal shows a toast and closes.
 */
package brivador.namelockscreen.mynamelockscreen;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import brivador.namelockscreen.ui.PhotoCodec;

public class LaunchActivity extends Activity {
	Intent nextIntent;
	SharedPreferences prefs;

	/**
	 * True when read and write storage are already granted, or on any API below 23. Otherwise it
	 * requests both under code 201 and returns false, so onCreate waits for the answer.
	 */
	@SuppressLint("InlinedApi")
	boolean checkStoragePermission() {
		boolean hasNoWrite = ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
		boolean hasNoRead = ContextCompat.checkSelfPermission(this,
				Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
		boolean ret = true;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (hasNoRead || hasNoWrite)) {
			ActivityCompat.requestPermissions(this, new String[] {
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.READ_EXTERNAL_STORAGE }, 201);
			ret = false;
		}

		return ret;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launch);
		prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		if (checkStoragePermission()) {
			// launchPasscode is set when a passcode is confirmed. It sends the user to
			// OldPasscodeActivity, which goes on to MainActivity, not to a passcode change.
			if (prefs.getBoolean("launchPasscode", false)) {
				// The static flag is cleared here because it can still hold a value set earlier in
				// the same process.
				PhotoCodec.changingPasscode = false;
				nextIntent = new Intent(getApplicationContext(), OldPasscodeActivity.class);
				startActivity(nextIntent);
			} else {
				nextIntent = new Intent(getApplicationContext(), MainActivity.class);
				startActivity(nextIntent);
			}
			// finish removes this screen from the back stack, so Back from the next screen does
			// not return here.
			finish();
		}

	}

	@Override
	@SuppressLint("Override")
	public void onRequestPermissionsResult(int requestCode, String permissions[],
			int[] grantResults) {
		switch (requestCode) {
			case 201 : {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED
						&& grantResults[1] == PackageManager.PERMISSION_GRANTED) {
					// Same routing as in onCreate, run only when both grants are present.
					if (prefs.getBoolean("launchPasscode", false)) {
						PhotoCodec.changingPasscode = false;
						nextIntent = new Intent(getApplicationContext(),
								OldPasscodeActivity.class);
						startActivity(nextIntent);
					} else {
						nextIntent = new Intent(getApplicationContext(), MainActivity.class);
						startActivity(nextIntent);
					}
					finish();
				} else {
					// Any refusal, or an empty result, closes this screen without forwarding.
					Toast.makeText(this, "Premission not granted", Toast.LENGTH_SHORT).show();
					finish();
				}
				return;

			}
		}
	}
}
