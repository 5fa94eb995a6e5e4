/*
 * Tests MainActivity's settings page: the overlay-right dialog and the on/off rows that flip
 * boolean keys in "MyPref" and swap btn_on/btn_off images. It also covers the enable switch that
 * starts or stops MyService and clears the passcode, the name dialog, the color rows whose picks
 * LockScreen then applies, and the overflow menu. setUp grants the overlay right, so a fresh
 * MainActivity opens with no dialog. The static helpers press and pick are shared with other
 * tests.
 */
package brivador.namelockscreen.mynamelockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import brivador.namelockscreen.receiver.MyService;
import brivador.namelockscreen.ui.LockScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	Application app;
	SharedPreferences prefs;
	MainActivity main;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		prefs = app.getSharedPreferences("MyPref", 0);
		ShadowSettings.setCanDrawOverlays(true);
		main = Robolectric.setupActivity(MainActivity.class);
	}

	/** Presses a button of an AlertDialog; its listener runs from the main looper. */
	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Dialog button listeners run from the main looper, so idle lets them finish before the
		// caller checks results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	int backgroundOf(int id) {
		// Returns the drawable resource a row's on/off image was set from.
		return shadowOf(main.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void missingOverlayRightAsksForIt() {
		// Without the overlay right a dialog appears on setup, and its positive button opens the
		// system overlay settings for this package.
		ShadowSettings.setCanDrawOverlays(false);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, intent.getAction());
		assertEquals("package:" + app.getPackageName(), intent.getDataString());

		// A second activity is used for the negative button, which only dismisses the dialog.
		Robolectric.setupActivity(MainActivity.class);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		press(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void eachToggleRowFlipsItsFlagAndImageAndIsShownAgain() {
		// Pairs each clickable row with its on/off image, in the same order as the flag names
		// below.
		int[][] rows = { { R.id.rlshowphoto, R.id.imgshowphotoonoff },
				{ R.id.rlshowfirefly, R.id.imgshowfireflyonoff },
				{ R.id.rlphotoappear, R.id.imgphotoappearonoff },
				{ R.id.rl24hour, R.id.img24houronoff }, { R.id.rllocksound, R.id.imglocksoundonoff },
				{ R.id.rllockvibrate, R.id.imglockvibrateonoff } };
		String[] flags = { "flagShowPhoto", "flagShowFirefly", "flagPhotoApear", "flag24Hour",
				"flagLockSound", "flagLockVibrate" };
		for (int i = 0; i < rows.length; i++) {
			main.findViewById(rows[i][0]).performClick();
			assertTrue(flags[i], prefs.getBoolean(flags[i], false));
			assertEquals(flags[i], R.drawable.btn_on, backgroundOf(rows[i][1]));
		}
		// A new activity must read the stored flags back and show them on; each click then turns
		// its flag off.
		main = Robolectric.setupActivity(MainActivity.class);
		for (int i = 0; i < rows.length; i++) {
			assertEquals(flags[i], R.drawable.btn_on, backgroundOf(rows[i][1]));
			main.findViewById(rows[i][0]).performClick();
			assertFalse(flags[i], prefs.getBoolean(flags[i], true));
			assertEquals(flags[i], R.drawable.btn_off, backgroundOf(rows[i][1]));
		}
	}

	@Test
	public void enableStartsTheServiceAndDisableClearsThePasscode() {
		// Enabling writes flagEnable, switches the image and starts MyService.
		main.findViewById(R.id.rlenable).performClick();
		assertTrue(prefs.getBoolean("flagEnable", false));
		assertEquals(R.drawable.btn_on, backgroundOf(R.id.imgenableonoff));
		assertEquals(MyService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());

		// Fakes a set passcode so that disabling can be seen to clear both flags and reset the
		// label.
		prefs.edit().putBoolean("flagPasscode", true).putBoolean("launchPasscode", true).commit();
		main.passcodeLabel.setText("Change Passcode");
		main.findViewById(R.id.rlenable).performClick();
		assertFalse(prefs.getBoolean("flagEnable", true));
		assertFalse(prefs.getBoolean("flagPasscode", true));
		assertFalse(prefs.getBoolean("launchPasscode", true));
		assertEquals("Set Passcode", main.passcodeLabel.getText().toString());
		assertEquals(R.drawable.btn_off, backgroundOf(R.id.imgenableonoff));
		assertEquals(MyService.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void nameDialogStoresOnOkOnly() {
		prefs.edit().putString("name", "Ann").commit();
		main.findViewById(R.id.rlsetname).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText name = (EditText) dialog.findViewById(R.id.etname);
		assertEquals("Ann", name.getText().toString());
		name.setText("Bob");
		// Cancel closes the dialog without saving Bob.
		dialog.findViewById(R.id.btncancel).performClick();
		assertEquals("Ann", prefs.getString("name", null));
		assertFalse(dialog.isShowing());

		main.findViewById(R.id.rlsetname).performClick();
		dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.etname)).setText("");
		// OK saves even an empty name.
		dialog.findViewById(R.id.btnok).performClick();
		assertEquals("", prefs.getString("name", null));
	}

	/** Taps the swatch at index in the picker's grid, then presses the given button. */
	static void pick(AlertDialog dialog, int index, int button) {
		// The picker is a grid of rows of six swatches. Index 5 is row 0, column 5, and index 9 is
		// row 1, column 3.
		ViewGroup grid = (ViewGroup) shadowOf(dialog).getView();
		ViewGroup row = (ViewGroup) grid.getChildAt(index / 6);
		row.getChildAt(index % 6).performClick();
		press(dialog, button);
	}

	@Test
	public void eachColorRowStoresThePickedColorUnderItsKey() {
		int[] rows = { R.id.rlnamecolor, R.id.rltimecolor, R.id.rldatecolor };
		String[] keys = { "name_color", "time_color", "date_color" };
		int[] views = { R.id.tvname, R.id.tvtime, R.id.tvdate };
		for (int i = 0; i < rows.length; i++) {
			main.findViewById(rows[i]).performClick();
			// The negative button discards the choice, and nothing is stored under the key.
			pick(ShadowAlertDialog.getLatestAlertDialog(), 5, DialogInterface.BUTTON_NEGATIVE);
			assertFalse(keys[i], prefs.contains(keys[i]));
			main.findViewById(rows[i]).performClick();
			// swatch 0 is the initial white, then 12 hues: swatch 1 + 4 is the hue at 120 degrees
			pick(ShadowAlertDialog.getLatestAlertDialog(), 1 + 4 * i, DialogInterface.BUTTON_POSITIVE);
		}
		// A fresh LockScreen reads the three stored colors and applies them to the name, time and
		// date texts.
		LockScreen screen = new LockScreen(app);
		// Indices 1, 5 and 9 are the hues at 0, 120 and 240 degrees: red, green and blue.
		int[] expected = { 0xFFFF0000, 0xFF00FF00, 0xFF0000FF };
		for (int i = 0; i < keys.length; i++) {
			assertEquals(keys[i], expected[i], prefs.getInt(keys[i], 0));
			assertEquals(keys[i], expected[i],
					((TextView) screen.slideView.findViewById(views[i])).getCurrentTextColor());
		}
	}

	@Test
	public void menuOpensPrivacyRatingAndSharing() {
		main.findViewById(R.id.btnmore).performClick();
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		PopupMenu.OnMenuItemClickListener listener = shadowOf(menu).getOnMenuItemClickListener();

		// Calls the menu listener directly instead of opening the popup.
		listener.onMenuItemClick(menu.getMenu().findItem(R.id.privacy));
		assertEquals(PrivacyPolicyActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		listener.onMenuItemClick(menu.getMenu().findItem(R.id.rateus));
		Intent rate = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=" + app.getPackageName(), rate.getDataString());
		// With activity checks on, the market Intent has no handler, so the fallback toast shows.
		// Checks are turned off again for the share step.
		shadowOf(app).checkActivities(true);
		listener.onMenuItemClick(menu.getMenu().findItem(R.id.rateus));
		assertEquals("Playstore is Not Installed...!", ShadowToast.getTextOfLatestToast());
		shadowOf(app).checkActivities(false);

		listener.onMenuItemClick(menu.getMenu().findItem(R.id.tellfriend));
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share Intent is wrapped in a chooser, and its text is the tellafriend string
		// followed by the package name.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(app.getString(R.string.tellafriend) + app.getPackageName(),
				share.getStringExtra(Intent.EXTRA_TEXT));
	}
}
