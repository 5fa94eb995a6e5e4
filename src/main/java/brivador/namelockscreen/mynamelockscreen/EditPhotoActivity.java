/*
 * Previews PhotoCodec.photoBitmap in one of three frames: a square or oval RoundedImageView, or a
 * heart-shaped SvgImageView. It also lets the user open a colour dialog for the border. The chosen
 * frame name is kept in shape. Pressing OK starts SavePhotoSettingsTask on a background thread
 * with this activity. The dialog's colour-change, OK and Cancel callbacks are separate listener
 * classes that each receive this activity.
 */
package brivador.namelockscreen.mynamelockscreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.color.picker.ColorMode;
import com.color.picker.builder.ColorDialogBuilder;
import com.makeramen.RoundedImageView;
import com.meg7.widget.SvgImageView;

import brivador.namelockscreen.ui.PhotoCodec;

public class EditPhotoActivity extends Activity implements View.OnClickListener {
	RoundedImageView roundedImage;
	SvgImageView heartImage;
	/**
	 * Holds "square", "circle" or "heart", as set by the shape buttons. It starts as "square" to
	 * match setOval(false) in onCreate.
	 */
	String shape = "square";
	RelativeLayout mainLayout;
	/**
	 * Starts at 0, which as an ARGB colour is fully transparent.
	 */
	int borderColor = 0;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	/**
	 * Opens the flower-mode colour dialog starting on white, with a neutral button and an extra
	 * optional colour.
	 */
	private void showColorPicker() {
		ColorDialogBuilder.with(this).setTitle("Choose color").initialColor(Color.WHITE).colorMode(ColorMode.FLOWER).density(12)
				.setOnColorChangedListener(new EditPhotoChangeListener(EditPhotoActivity.this))
				.setPositiveButton("Ok", new EditPhotoColorPickerListener(EditPhotoActivity.this))
				.setNegativeButton("Cancel", new EditPhotoDialogCancelListener(EditPhotoActivity.this))
				.setNeutral(true).setOptionalColor(getResources().getColor(android.R.color.holo_blue_bright)).build().show();

	}

	public void bindViews() {
		heartImage = (SvgImageView) findViewById(R.id.img_heart);
		roundedImage = (RoundedImageView) findViewById(R.id.img_square_ovel);
		findViewById(R.id.btnback).setOnClickListener(this);
		findViewById(R.id.tvborder).setOnClickListener(this);
		findViewById(R.id.tvsquare).setOnClickListener(this);
		findViewById(R.id.tvovel).setOnClickListener(this);
		findViewById(R.id.tvheart).setOnClickListener(this);
		findViewById(R.id.btnok).setOnClickListener(this);
		mainLayout = (RelativeLayout) findViewById(R.id.rlepmain);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		AdManager.showInterstitial();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnback :
				onBackPressed();
				break;
			case R.id.btnok :
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					new SavePhotoSettingsTask(this).executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
					new SavePhotoSettingsTask(this).execute();
				}
				break;
			case R.id.tvborder :
				showColorPicker();

				break;
			// Square and oval share roundedImage and differ only by setOval. Heart swaps which of
			// the two views is visible, so only one frame shows at a time.
			case R.id.tvsquare :
				shape = "square";
				roundedImage.setOval(false);
				heartImage.setVisibility(View.GONE);
				roundedImage.setVisibility(View.VISIBLE);
				break;
			case R.id.tvovel :
				shape = "circle";
				roundedImage.setOval(true);
				heartImage.setVisibility(View.GONE);
				roundedImage.setVisibility(View.VISIBLE);
				break;
			case R.id.tvheart :
				shape = "heart";
				heartImage.setVisibility(View.VISIBLE);
				roundedImage.setVisibility(View.GONE);
				break;
			default :
				break;
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_photo);
		prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		bindViews();
		AdManager.loadInterstitial(this);
		// Both views get the same bitmap up front, so switching shape needs no reload; photoBitmap
		// must be set before this screen opens.
		roundedImage.setImageBitmap(PhotoCodec.photoBitmap);
		heartImage.setImageBitmap(PhotoCodec.photoBitmap);
		roundedImage.setOval(false);
		roundedImage.setBorderWidth(16.2f);
		if (prefs.getString("bg", null) != null) {
			Bitmap backgroundLockBitmap = PhotoCodec.decodeBase64(prefs.getString("bg", null));
			Drawable backgroundDrawable = new BitmapDrawable(getResources(),
					backgroundLockBitmap);
			mainLayout.setBackground(backgroundDrawable);
		}
	}

}
