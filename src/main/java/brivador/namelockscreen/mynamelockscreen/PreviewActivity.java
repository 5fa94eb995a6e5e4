/*
 * Full-screen preview of the lock screen. onCreate adds a second copy of the preview layout as an
 * overlay window covering the display, fills its pager with the LockScreen's slide and passcode
 * pages, and applies the saved background and the optional particle effect. onDestroy removes that
 * window again. PreviewPageChangeListener calls finish when the first page is reached, so swiping
 * is the way out; the static instance points at the most recently created preview.
 */
package brivador.namelockscreen.mynamelockscreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import brivador.namelockscreen.ui.LockScreen;
import brivador.namelockscreen.ui.PhotoCodec;
import brivador.namelockscreen.ui.SlidePagerAdapter;

import com.plattysoft.leonids.ParticleSystem;

@SuppressLint("NewApi")
public class PreviewActivity extends FragmentActivity {

	public static PreviewActivity instance = null;
	RelativeLayout backgroundLayout;
	View sliderView;
	View passcodeView;
	ViewPager pager;
	LockScreen screen;
	public RelativeLayout overlayLayout;
	public WindowManager windowManager;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	/**
	 * Empty, so the back key cannot close the preview; leaving has to go through the pager.
	 */
	@Override
	public void onBackPressed() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must come before setContentView, as the platform requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_preview);
		// This is the same "MyPref" file the settings screens write, so the preview reflects the
		// saved choices.
		prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
		prefsEditor = prefs.edit();

		instance = this;

		// full display size, used for the overlay window
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int screenHeight = metrics.heightPixels;
		int screenWidth = metrics.widthPixels;

		WindowManager.LayoutParams wmParams;
		// A screen-sized window above other apps that can show over the keyguard and turns the
		// screen on and keeps it on. FLAG_NOT_TOUCH_MODAL passes touches outside it to the windows
		// behind.
		wmParams = new WindowManager.LayoutParams(
				screenWidth,
				screenHeight,
				WindowManager.LayoutParams.TYPE_PHONE,
				WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
						| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
						| WindowManager.LayoutParams.FLAG_FULLSCREEN
						| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
						| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
						| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
				PixelFormat.TRANSLUCENT);

		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);


		overlayLayout = new RelativeLayout(this.getBaseContext());

		View.inflate(getApplicationContext(), R.layout.activity_preview, overlayLayout);
		// Adding this window needs the draw-over-other-apps permission that
		// OverlayPermissionClickListener sends the user to grant.
		windowManager.addView(overlayLayout, wmParams);

		sliderView = View.inflate(getApplicationContext(), R.layout.frag_slider, null);
		passcodeView = View.inflate(getApplicationContext(), R.layout.frag_passcode, null);

		pager = (ViewPager) overlayLayout.findViewById(R.id.view_pager);
		backgroundLayout = (RelativeLayout) overlayLayout.findViewById(R.id.rlpreviewbg);
		// The "bg" key holds the Base64 text that SaveBackgroundTask writes; when none is saved,
		// the layout keeps its own background.
		if (prefs.getString("bg", null) != null){
			Bitmap bitmap = PhotoCodec.decodeBase64(prefs.getString("bg", null));
			Drawable drawable = new BitmapDrawable(getResources(), bitmap);
			backgroundLayout.setBackground(drawable);
		}
		screen = new LockScreen(getApplicationContext());
		SlidePagerAdapter adapter = new SlidePagerAdapter(screen.slideView, screen.passcodeView);

		pager.setAdapter(adapter);
		// Starts on page 1, so swiping to page 0 triggers the listener's exit.
		pager.setCurrentItem(1);
		pager.setOnPageChangeListener(new PreviewPageChangeListener(this));

		// particle effect from the top right emitter, when the firefly row is on
		if (prefs.getBoolean("flagShowFirefly", false)) {
			new ParticleSystem(this, 80, R.drawable.confeti3, 10000L)
					.setSpeedModuleAndAngleRange(0.0F, 0.1F, 180, 180)
					.setRotationSpeed(144F)
					.setAcceleration(1.7E-5F, 90)
					.emit(overlayLayout.findViewById(R.id.emiter_top_right), 8);
		}
	}

	@Override
	protected void onDestroy() {
		// The overlay window is not tied to the activity, so it has to be removed here to pair
		// with the addView in onCreate, as the lock screen's clock and battery receiver are.
		windowManager.removeView(overlayLayout);
		screen.release();
		super.onDestroy();
	}
}
