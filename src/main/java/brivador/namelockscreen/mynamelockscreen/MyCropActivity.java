/*
 * Lets the user rotate and crop an image whose URI another screen put in PhotoCodec.imageUri.
 * onCreate decodes it, scaled against the screen height, into a mutable ARGB_8888 bitmap. The
 * rotate buttons replace that bitmap and reload the crop view. The crop button writes the result
 * to one of two static fields, depending on the mode, then finishes.
 */
package brivador.namelockscreen.mynamelockscreen;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import brivador.namelockscreen.ui.BitmapLoader;
import brivador.namelockscreen.ui.PhotoCodec;

import com.edmodo.cropper.CropImageView;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

/**
 * Crops the picked image. PhotoCodec.cropForBackground selects the mode: background mode uses the
 * screen's aspect ratio and returns the result to the caller; photo mode uses a square frame and
 * continues to EditPhotoActivity.
 */
public class MyCropActivity extends Activity implements View.OnClickListener {
	CropImageView cropView;
	ImageButton backButton;
	ImageButton rotateLeftButton;
	ImageButton rotateRightButton;
	ImageButton cropButton;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	Uri imageUri;
	Bitmap bitmap;
	Boolean isFromMain=false;
	int screenWidth,screenHeight;
	private void initViews() {

		rotateLeftButton=(ImageButton)findViewById(R.id.Button_left);
		rotateRightButton=(ImageButton)findViewById(R.id.Button_right);
		cropButton=(ImageButton)findViewById(R.id.Button_crop);
		backButton=(ImageButton)findViewById(R.id.btnback);
		cropView=(CropImageView)findViewById(R.id.cropImageView);

		// The window's display size sets the background frame; for example, 1080×1920 gives a 9:16
		// crop frame.
		DisplayMetrics dms=new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dms);
		int height=dms.heightPixels;
		int width=dms.widthPixels;

		cropView.setFixedAspectRatio(true);
		// a background is cropped to the screen's aspect ratio, a photo to a square
		if(PhotoCodec.cropForBackground){
			cropView.setAspectRatio(width, height);
				
		}
		else{
			// A 10:10 ratio is 1:1, a square frame.
			cropView.setAspectRatio(10, 10);
		}
		

	}


	@Override
	public void onBackPressed() {
		this.finish();
		super.onBackPressed();
	}

	/**
	 * Builds a new bitmap rotated by degrees; createBitmap sizes it to fit, so an 800×600 image
	 * turned 90 degrees becomes 600×800. The true argument filters pixels while transforming.
	 */
	public Bitmap rotateBitmap(Bitmap original, float degrees) {
		int width = original.getWidth();
		int height = original.getHeight();

		Matrix matrix = new Matrix();
		matrix.preRotate(degrees);

		return Bitmap.createBitmap(original, 0, 0, width, height, matrix, true);
	}

	@Override
	public void onClick(View v) {
		// with no image decoded there is nothing to turn or cut; back still leaves
		if (bitmap == null && v.getId() != R.id.btnback) return;
		switch (v.getId()) {
		case R.id.btnback:
			onBackPressed();


			break;
		case R.id.Button_crop:
			if(PhotoCodec.cropForBackground){
				
				// The cropped bitmap reaches the caller through this static field; the result code
				// carries no data.
				ChangeBackgroundActivity.backgroundBitmap=cropView.getCroppedImage();

				setResult(Activity.RESULT_OK);
				
			}
			else{
				// The square crop is stored for EditPhotoActivity, which is started before this
				// screen finishes.
				PhotoCodec.photoBitmap=cropView.getCroppedImage();
				Intent intent=new Intent(getApplicationContext(),EditPhotoActivity.class);
				startActivity(intent);
			}
			finish();
			break;
		case R.id.Button_left:


			// Each turn rebuilds from the current bitmap, so turns add up and four presses in one
			// direction restore the original orientation.
			bitmap = rotateBitmap(bitmap, -90);

			cropView.setImageBitmap(bitmap);
			break;
		case R.id.Button_right:
			bitmap = rotateBitmap(bitmap, 90);

			cropView.setImageBitmap(bitmap);

			break;
		}

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_crop);
		initViews();
		AdManager.loadBanner((AdView) findViewById(R.id.adView));
		// Fullscreen is applied after the layout and banner are set up.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// screenHeight is the size bound passed to BitmapLoader.decodeScaled below.
		DisplayMetrics metrics =getApplicationContext().getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight= metrics.heightPixels;

		prefs=getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		prefsEditor=prefs.edit();
		isFromMain=getIntent().getBooleanExtra("isFromMain",false);
		// Null when the launching intent has no "camera" extra.
		PhotoCodec.imagePath=getIntent().getStringExtra("camera");

		// If no URI is set or decoding throws, bitmap stays null, the crop view is given null and
		// only back does anything.
		if(PhotoCodec.imageUri!=null){

			imageUri=PhotoCodec.imageUri;
			try {
				bitmap=BitmapLoader.decodeScaled(getApplicationContext(), imageUri, screenHeight);
				// Replaces the decoded bitmap with a mutable ARGB_8888 copy, which is what the
				// rotate and crop steps then use.
				bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		cropView.setImageBitmap(bitmap);
		backButton.setOnClickListener(this);
		rotateLeftButton.setOnClickListener(this);
		rotateRightButton.setOnClickListener(this);
		cropButton.setOnClickListener(this);
	}
	@Override
	protected void onDestroy() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
	}
}
