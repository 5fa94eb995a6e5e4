/*
 * Drives the background and photo flows end to end under Robolectric. It picks an image from the
 * bundled list or from the gallery, cuts it in MyCropActivity, and checks where the result lands:
 * the live layout, Base64 strings in "MyPref", and other screens' backgrounds. Gallery picks are
 * generated PNGs from GalleryImages, and background work is waited for with GalleryImages.await.
 * The cropped bitmap travels between activities through static fields on PhotoCodec and
 * ChangeBackgroundActivity, so the tests read those fields right after the crop button.
 */
package brivador.namelockscreen.mynamelockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Adapter;

import brivador.namelockscreen.ui.BitmapLoader;
import brivador.namelockscreen.ui.PhotoCodec;

import com.makeramen.RoundedImageView;
import com.meetme.android.horizontallistview.HorizontalListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class BackgroundPhotoCropTest {
	SharedPreferences prefs;

	@Before
	public void setUp() {
		// Uses the same preferences file, "MyPref" in private mode (0), that the app writes and
		// the assertions read back.
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0);
		// Reports the overlay right as granted, so the screens open without the dialog that asks
		// for it (see MainActivityTest).
		ShadowSettings.setCanDrawOverlays(true);
	}

	/**
	 * Expects a BitmapDrawable background; any other drawable fails the cast.
	 */
	static Bitmap backgroundBitmap(View view) {
		return ((BitmapDrawable) view.getBackground()).getBitmap();
	}

	/** Answers the gallery pick that activity asked for with uri, and returns what it starts next. */
	static Intent pick(Activity activity, Uri uri) {
		ShadowActivity shadow = shadowOf(activity);
		// Takes the startActivityForResult request made by the click just before the call.
		Intent pick = shadow.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Delivers RESULT_OK with the Uri as data to the activity, as a gallery app would.
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
		// Returns the activity the result handler started, in these tests the crop screen's
		// Intent.
		return shadow.getNextStartedActivity();
	}

	@Test
	public void backgroundFromAssetsAndGalleryIsSetAndShownEverywhere() throws Exception {
		ChangeBackgroundActivity activity = Robolectric.setupActivity(ChangeBackgroundActivity.class);
		HorizontalListView list = (HorizontalListView) activity.findViewById(R.id.lvhori);
		Adapter adapter = list.getAdapter();
		// There are three bundled backgrounds, and index 1 is the asset bg2.png.
		assertEquals(3, adapter.getCount());
		assertEquals("bg2.png", adapter.getItem(1));
		ImageView thumb = (ImageView) adapter.getView(1, null, list).findViewById(R.id.imgframe);
		// The thumbnail is filled in from background work, so the looper is pumped until a
		// drawable appears.
		GalleryImages.await(() -> thumb.getDrawable() != null);
		assertEquals(18, ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth());

		// Tapping the item sets the full asset as mainLayout's background at once, with no crop
		// step.
		list.performItemClick(thumb, 1, 1);
		assertEquals(90, backgroundBitmap(activity.mainLayout).getWidth());

		activity.findViewById(R.id.btnfromgal).performClick();
		// A square 300x300 pick is forwarded to the crop screen with PhotoCodec.cropForBackground
		// set, which selects the background cut over the photo cut.
		Intent crop = pick(activity, GalleryImages.register(300, 300));
		assertTrue(PhotoCodec.cropForBackground);
		// Built from the forwarded Intent because Robolectric records started activities without
		// launching them.
		MyCropActivity cropper = Robolectric.buildActivity(MyCropActivity.class, crop).setup().get();
		cropper.findViewById(R.id.Button_crop).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
		// The crop leaves its output in the static ChangeBackgroundActivity.backgroundBitmap,
		// which is how it reaches the waiting screen.
		Bitmap cut = ChangeBackgroundActivity.backgroundBitmap;
		// cut at the screen's aspect ratio
		float screen = (float) cropper.screenWidth / cropper.screenHeight;
		// The tolerance of 0.05 allows for rounding. For example, on a 480x800 screen the ratio is
		// 0.6, so a 300x300 source should come out near 180x300.
		assertEquals(screen, (float) cut.getWidth() / cut.getHeight(), 0.05f);
		// Hands the crop's result back; the background screen then shows the very bitmap the crop
		// produced.
		shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);
		assertEquals(cut, backgroundBitmap(activity.mainLayout));

		// Setting the wallpaper saves in the background and finishes the screen when done, hence
		// the wait.
		activity.findViewById(R.id.btnsetwall).performClick();
		GalleryImages.await(activity::isFinishing);
		assertTrue(activity.isFinishing());
		// The background is stored as Base64 under "bg", and decodeBase64 turns it back into a
		// bitmap of the same width.
		Bitmap stored = PhotoCodec.decodeBase64(prefs.getString("bg", null));
		assertEquals(cut.getWidth(), stored.getWidth());
		// Each of these screens is expected to paint the stored background on its layout root.
		for (Class<? extends Activity> screenClass : new Class[] { SetPasscodeActivity.class,
				ConfirmPasscodeActivity.class, OldPasscodeActivity.class, EditPhotoActivity.class }) {
			// Child 0 of android.R.id.content is the root of the layout the activity inflated.
			View root = ((android.view.ViewGroup) Robolectric.setupActivity(screenClass)
					.findViewById(android.R.id.content)).getChildAt(0);
			assertEquals(screenClass.getName(), cut.getWidth(), backgroundBitmap(root).getWidth());
		}
	}

	@Test
	public void photoIsCutSquareShapedBorderedAndSaved() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.rlsetphoto).performClick();
		// The 300x200 pick is not square, so the photo crop must cut it down to a square.
		Intent crop = pick(main, GalleryImages.register(300, 200));
		MyCropActivity cropper = Robolectric.buildActivity(MyCropActivity.class, crop).setup().get();
		cropper.findViewById(R.id.Button_crop).performClick();
		Bitmap cut = PhotoCodec.photoBitmap;
		// A difference of 1 pixel is allowed for rounding of the square side.
		assertEquals(cut.getWidth(), cut.getHeight(), 1);
		// After a photo crop, as opposed to a background crop, the cropper goes on to
		// EditPhotoActivity.
		Intent edit = shadowOf(cropper).getNextStartedActivity();
		EditPhotoActivity activity = Robolectric.buildActivity(EditPhotoActivity.class, edit).setup().get();

		// Heart uses its own heartImage and hides roundedImage, while square and oval share
		// roundedImage and differ only in isOval.
		activity.findViewById(R.id.tvheart).performClick();
		assertEquals(View.VISIBLE, activity.heartImage.getVisibility());
		assertEquals(View.GONE, activity.roundedImage.getVisibility());
		activity.findViewById(R.id.tvsquare).performClick();
		assertFalse(activity.roundedImage.isOval());
		assertEquals(View.GONE, activity.heartImage.getVisibility());
		activity.findViewById(R.id.tvovel).performClick();
		assertTrue(activity.roundedImage.isOval());
		assertEquals(View.VISIBLE, activity.roundedImage.getVisibility());

		activity.findViewById(R.id.tvborder).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		// Swatch 1 is red, per the hue order noted in MainActivityTest.
		MainActivityTest.pick(picker, 1, DialogInterface.BUTTON_POSITIVE);
		assertEquals(0xFFFF0000, activity.roundedImage.getBorderColor());

		activity.findViewById(R.id.btnok).performClick();
		GalleryImages.await(activity::isFinishing);
		assertTrue(activity.isFinishing());
		// The oval choice is stored under the name "circle".
		assertEquals("circle", prefs.getString("shape_cat", null));
		assertEquals(0xFFFF0000, prefs.getInt("border_color", 0));
		assertTrue(prefs.getBoolean("flagShowPhoto", false));
		assertEquals(cut.getWidth(), PhotoCodec.decodeBase64(prefs.getString("shape_photo", null)).getWidth());
		// MainActivity.showPhotoToggle is static, so the edit screen's save is expected to turn
		// the main page's switch on even though this test has no MainActivity.
		assertEquals(R.drawable.btn_on,
				shadowOf(MainActivity.showPhotoToggle.getBackground()).getCreatedFromResId());
	}

	@Test
	public void cropRotatesAndBackLeaves() throws Exception {
		// Sets PhotoCodec's statics directly instead of going through a pick, so the crop screen
		// opens on a 4x2 image for a background.
		PhotoCodec.cropForBackground = true;
		PhotoCodec.imageUri = GalleryImages.register(4, 2);
		MyCropActivity cropper = Robolectric.setupActivity(MyCropActivity.class);
		// Turning right swaps the sides, so 4x2 becomes 2x4; turning left restores 4x2.
		cropper.findViewById(R.id.Button_right).performClick();
		assertEquals(2, cropper.bitmap.getWidth());
		assertEquals(4, cropper.bitmap.getHeight());
		cropper.findViewById(R.id.Button_left).performClick();
		assertEquals(4, cropper.bitmap.getWidth());
		cropper.findViewById(R.id.btnback).performClick();
		assertTrue(cropper.isFinishing());

		// an image that can't be read leaves nothing to turn or cut
		PhotoCodec.imageUri = Uri.parse("file:///missing.png");
		// With the missing file, both buttons must leave bitmap null rather than fail.
		cropper = Robolectric.setupActivity(MyCropActivity.class);
		cropper.findViewById(R.id.Button_right).performClick();
		cropper.findViewById(R.id.Button_crop).performClick();
		assertNull(cropper.bitmap);
	}

	@Test
	public void largeImagesAreDownSampledToTheLimit() throws Exception {
		// A 2000x1000 image with a limit of 500 has its wider side brought to 500 and keeps the
		// 2:1 ratio, giving 500x250.
		Uri uri = GalleryImages.register(2000, 1000);
		Bitmap bitmap = BitmapLoader.decodeScaled(RuntimeEnvironment.getApplication(), uri, 500);
		assertEquals(500, bitmap.getWidth());
		assertEquals(250, bitmap.getHeight());
		// A limit equal to the width still yields a bitmap.
		assertNotNull(BitmapLoader.decodeScaled(RuntimeEnvironment.getApplication(), uri, 2000));
	}
}
