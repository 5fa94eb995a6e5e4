/*
 * Checks LaunchActivity's storage permission step. The activity asks with request code 201, and
 * the test answers by calling onRequestPermissionsResult directly with two grants or two refusals.
 * A grant leads to MainActivity with its switches off; a refusal shows a toast and finishes.
 */
package brivador.namelockscreen.mynamelockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
	/**
	 * Lists the permissions in the same order as the grant results passed with them; PasscodeTest
	 * reuses this array.
	 */
	static final String[] STORAGE = { Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE };

	@Test
	public void grantedStorageOpensMainActivityWithItsRowsOff() {
		LaunchActivity launch = Robolectric.setupActivity(LaunchActivity.class);
		// The code 201 must match the one the result calls pass back.
		assertEquals(201, shadowOf(launch).getLastRequestedPermission().requestCode);
		launch.onRequestPermissionsResult(201, STORAGE, new int[] {
				PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED });

		Intent next = shadowOf(launch).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(launch.isFinishing());
		// Built from the recorded Intent, since Robolectric does not launch it.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertEquals("Set Passcode", ((TextView) main.findViewById(R.id.tvsetpasscode)).getText().toString());
		assertEquals(R.drawable.btn_off, shadowOf(main.enableToggle.getBackground()).getCreatedFromResId());
	}

	@Test
	public void refusedStorageToastsAndFinishes() {
		LaunchActivity launch = Robolectric.setupActivity(LaunchActivity.class);
		launch.onRequestPermissionsResult(201, STORAGE, new int[] {
				PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED });
		// The toast text is compared exactly, spelling included.
		assertEquals("Premission not granted", ShadowToast.getTextOfLatestToast());
		assertTrue(launch.isFinishing());
		assertEquals("org.robolectric.permissioncontroller", shadowOf(launch).getNextStartedActivity().getPackage());
	}
}
