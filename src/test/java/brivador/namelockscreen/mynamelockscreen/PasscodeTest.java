/*
 * Tests the passcode screens: setting a code with confirmation, checking the old code before a
 * change, removing the code, and asking for it at launch. Digits are entered by clicking pad
 * buttons through type, and dots show entry progress as feel_dot or open_dot images. Started
 * screens are built from their recorded Intent through next. Codes have four digits and are stored
 * as the string currentPwd in "MyPref".
 */
package brivador.namelockscreen.mynamelockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Vibrator;
import android.view.View;

import brivador.namelockscreen.receiver.MyService;
import brivador.namelockscreen.ui.PhotoCodec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasscodeTest {
	/**
	 * Indexed by digit value, so DIGITS[3] is the button for 3.
	 */
	static final int[] DIGITS = { R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5,
			R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9 };
	Application app;
	SharedPreferences prefs;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		prefs = app.getSharedPreferences("MyPref", 0);
		ShadowSettings.setCanDrawOverlays(true);
	}

	/** Presses the digit buttons of the pad under root. */
	static void type(View root, String code) {
		for (char c : code.toCharArray()) {
			// c - '0' turns the character into its digit value, so code may hold only the digits 0
			// to 9.
			root.findViewById(DIGITS[c - '0']).performClick();
		}
	}

	static void type(Activity activity, String code) {
		// The decor view covers the whole window, so the pad is found wherever it sits in the
		// layout.
		type(activity.getWindow().getDecorView(), code);
	}

	static int dot(Activity activity, int id) {
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	/** A wrong code shakes the dots, vibrates 400 ms and clears the entry. */
	static void assertRefused(Activity activity) {
		Vibrator vibrator = (Vibrator) activity.getApplicationContext()
				.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(400, shadowOf(vibrator).getMilliseconds());
		assertNotNull(activity.findViewById(R.id.rlshake).getAnimation());
		// An empty first dot means the entry was cleared after the refusal.
		assertEquals(R.drawable.open_dot, dot(activity, R.id.img_dot1));
		assertFalse(activity.isFinishing());
	}

	Intent next(Activity activity, Class<?> expected) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Pops the oldest recorded start and fails unless it is the expected screen.
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void newPasscodeIsConfirmedAndStored() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.rlsetpasscode).performClick();
		SetPasscodeActivity set = Robolectric.buildActivity(SetPasscodeActivity.class,
				next(main, SetPasscodeActivity.class)).setup().get();
		// Three digits and then clear remove the last digit: dot2 stays filled and dot3 empties,
		// leaving 12.
		type(set, "129");
		set.findViewById(R.id.tvclear).performClick();
		assertEquals(R.drawable.feel_dot, dot(set, R.id.img_dot2));
		assertEquals(R.drawable.open_dot, dot(set, R.id.img_dot3));
		// The fourth digit, making 1245, finishes the screen and hands the code to the confirm
		// screen.
		type(set, "45");
		assertTrue(set.isFinishing());
		ConfirmPasscodeActivity confirm = Robolectric.buildActivity(ConfirmPasscodeActivity.class,
				next(set, ConfirmPasscodeActivity.class)).setup().get();

		// 1244 does not match 1245, so it is refused and nothing is stored.
		type(confirm, "1244");
		assertRefused(confirm);
		assertFalse(prefs.contains("currentPwd"));

		// A match stores the code, sets flagEnable, flagPasscode and launchPasscode, updates
		// MainActivity's label and toggle, and starts MyService.
		type(confirm, "1245");
		assertTrue(confirm.isFinishing());
		assertEquals("1245", prefs.getString("currentPwd", null));
		assertTrue(prefs.getBoolean("flagEnable", false));
		assertTrue(prefs.getBoolean("flagPasscode", false));
		assertTrue(prefs.getBoolean("launchPasscode", false));
		assertEquals("Change Passcode", main.passcodeLabel.getText().toString());
		assertEquals(R.drawable.btn_on, shadowOf(main.enableToggle.getBackground()).getCreatedFromResId());
		assertEquals(MyService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void oldPasscodeIsCheckedBeforeChangeAndCanBeRemoved() {
		prefs.edit().putString("currentPwd", "0580").putBoolean("flagPasscode", true)
				.putBoolean("launchPasscode", true).commit();
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		assertEquals("Change Passcode", main.passcodeLabel.getText().toString());
		main.findViewById(R.id.rlsetpasscode).performClick();
		OldPasscodeActivity old = Robolectric.buildActivity(OldPasscodeActivity.class,
				next(main, OldPasscodeActivity.class)).setup().get();
		// The same digits in another order must still fail.
		type(old, "5800");
		assertRefused(old);
		type(old, "0580");
		assertTrue(old.isFinishing());
		// The right old code leads on to setting a new one.
		next(old, SetPasscodeActivity.class);

		// Removing clears both flags but keeps currentPwd.
		main.findViewById(R.id.rlremovepasscode).performClick();
		assertFalse(prefs.getBoolean("flagPasscode", true));
		assertFalse(prefs.getBoolean("launchPasscode", true));
		assertEquals("0580", prefs.getString("currentPwd", null));
		assertEquals("Set Passcode", main.passcodeLabel.getText().toString());
		assertEquals("Passcode successfully removed.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void launchWithPasscodeAsksForItThenOpensMain() {
		prefs.edit().putString("currentPwd", "7777").putBoolean("flagPasscode", true)
				.putBoolean("launchPasscode", true).commit();
		LaunchActivity launch = Robolectric.setupActivity(LaunchActivity.class);
		// Discards the permission request's start so that next sees the screen started after the
		// grant.
		shadowOf(launch).getNextStartedActivity();
		launch.onRequestPermissionsResult(201, LaunchActivityTest.STORAGE, new int[] {
				PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED });
		// At launch the old-code screen unlocks the app instead of changing the code, so
		// changingPasscode stays false and success opens MainActivity.
		assertFalse(PhotoCodec.changingPasscode);
		OldPasscodeActivity old = Robolectric.buildActivity(OldPasscodeActivity.class,
				next(launch, OldPasscodeActivity.class)).setup().get();
		type(old, "7777");
		assertTrue(old.isFinishing());
		next(old, MainActivity.class);
	}
}
