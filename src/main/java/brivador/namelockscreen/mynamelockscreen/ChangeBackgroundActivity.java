/*
 * Lets the user choose a lock-screen background, either from the gallery or from a horizontal list
 * of images under the assets folder "bg", and previews the choice as the layout background. A
 * gallery pick (request 101) goes to MyCropActivity (request 102) through static fields on
 * PhotoCodec, and the cropped result is read from the static backgroundBitmap. A saved background
 * is read back as a Base64 string under the "bg" key in the "MyPref" preferences. Saving runs off
 * the main thread in SaveBackgroundTask.
 */
package brivador.namelockscreen.mynamelockscreen;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.meetme.android.horizontallistview.HorizontalListView;

import brivador.namelockscreen.ui.PhotoCodec;
import brivador.namelockscreen.ui.ThumbnailAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class ChangeBackgroundActivity extends Activity implements View.OnClickListener {
	HorizontalListView backgroundList;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	/**
	 * Static so that other classes can hand a bitmap to this activity; it holds the bitmap last
	 * previewed, including the one decoded from preferences in onCreate.
	 */
	public static Bitmap backgroundBitmap;
	RelativeLayout mainLayout;
	Drawable backgroundDrawable;
	Intent pickIntent;
	/**
	 * Returns true when storage access is already available. On API 23 and above, with either read
	 * or write missing, it asks for both under request code 201 and returns false; the answer
	 * arrives later in onRequestPermissionsResult. Below API 23 it always returns true.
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

	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// Gallery result: the picked URI and the cropForBackground flag are passed to the crop
			// screen through PhotoCodec's static fields, since the crop intent carries no extras.
			case 101 :
				if (resultCode == RESULT_OK) {
					PhotoCodec.cropForBackground = true;
					PhotoCodec.imageUri = data.getData();
					pickIntent = new Intent(getApplicationContext(), MyCropActivity.class);
					startActivityForResult(pickIntent, 102);
				}
				break;
			case 102 :
				// Crop result: the bitmap comes from the static backgroundBitmap, not from the
				// returned intent, so that field must hold the cropped image when the crop screen
				// returns RESULT_OK.
				if (resultCode == RESULT_OK) {
					backgroundDrawable = new BitmapDrawable(getResources(), backgroundBitmap);
					mainLayout.setBackground(backgroundDrawable);

				}
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		AdManager.showInterstitial();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnfromgal :
				pickIntent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(pickIntent, 101);
				break;
			case R.id.btnsetwall :
				// executeOnExecutor with the thread pool lets the task run in parallel with other
				// AsyncTasks; it exists only from API 11, so older devices fall back to execute().
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					new SaveBackgroundTask(this).executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
					new SaveBackgroundTask(this).execute();
				}
				break;
			default :
				break;
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_background);
		AdManager.loadBanner((AdView) findViewById(R.id.adView));
		AdManager.loadInterstitial(this);
		// The request is started here but not awaited; the rest of setup runs whether or not
		// permission is granted.
		checkStoragePermission();
		prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		findViewById(R.id.btnfromgal).setOnClickListener(this);
		findViewById(R.id.btnsetwall).setOnClickListener(this);
		backgroundList = (HorizontalListView) findViewById(R.id.lvhori);
		mainLayout = (RelativeLayout) findViewById(R.id.rlcbgmain);
		// The saved background is decoded once, then kept in backgroundBitmap and shown.
		if (prefs.getString("bg", null) != null) {
			backgroundBitmap = PhotoCodec.decodeBase64(prefs.getString("bg", null));
			backgroundDrawable = new BitmapDrawable(getResources(), backgroundBitmap);
			mainLayout.setBackground(backgroundDrawable);
		}

		try {
			// Each file name under assets/bg becomes one thumbnail entry. If the listing throws,
			// the list gets no adapter, but the gallery button still works.
			String[] listOfBackgrounds = getAssets().list("bg");
			ArrayList<String> backgroundArray = new ArrayList<String>(
					Arrays.asList(listOfBackgrounds));
			backgroundList.setAdapter(new ThumbnailAdapter(getApplicationContext(),
					backgroundArray));
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Thumbnail taps go to BackgroundItemClickListener, which is given this activity.
		backgroundList.setOnItemClickListener(new BackgroundItemClickListener(
				ChangeBackgroundActivity.this));

	}

	/**
	 * Only request 201 is handled, and no further action follows whether the permissions were
	 * granted or not.
	 */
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

				}
				return;

			}
		}
	}

}
