/*
 * Exercises the lock screen through PreviewActivity, LockScreen and MyService, with settings in
 * "MyPref" deciding what the overlay shows, how it unlocks, and the sound and vibration that go
 * with it. Robolectric shadows stand in for the window manager, media player, vibrator, telephony
 * and broadcasts. The paused main looper is idled by hand so that receivers and posted work run.
 * Static fields such as ParticleSystem.lastStarted and LockScreen.photoAnimation are reset before
 * use because they outlive a single test.
 */
package brivador.namelockscreen.mynamelockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import brivador.namelockscreen.receiver.MyService;
import brivador.namelockscreen.ui.LockScreen;
import brivador.namelockscreen.ui.PhotoCodec;

import com.makeramen.RoundedImageView;
import com.plattysoft.leonids.ParticleSystem;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
	Application app;
	SharedPreferences prefs;
	/** Media players the app creates, as the host's media player sees them. */
	List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		prefs = app.getSharedPreferences("MyPref", 0);
		// the host's media player knows the raw lock_sound
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		// Records every MediaPlayer the app creates, so players.get(0) is the first one made in
		// the test.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
	}

	/**
	 * Broadcast deliveries and posted runnables wait on the paused main looper until this runs.
	 */
	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	long vibrated() {
		// The shadow vibrator reports the duration of the last vibrate call in milliseconds, or 0
		// if none was made.
		return shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
	}

	static List<View> overlays(PreviewActivity preview) {
		// Returns the views added through the preview's window manager, used to see the overlay
		// attached and later removed.
		return ((ShadowWindowManagerImpl) Shadow.extract(preview.windowManager)).getViews();
	}

	String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void previewShowsTheSettingsAndUnlocksOnPageZero() {
		Bitmap photo = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		// Every visible option is switched on, so one preview shows them all.
		prefs.edit().putString("name", "Ann").putInt("name_color", 0xFF00FF00)
				.putBoolean("flag24Hour", true).putBoolean("flagShowPhoto", true)
				.putString("shape_photo", PhotoCodec.encodeBase64(photo)).putString("shape_cat", "circle")
				.putInt("border_color", 0xFFFF0000).putBoolean("flagPhotoApear", true)
				.putBoolean("flagShowFirefly", true).putBoolean("flagLockSound", true)
				.putBoolean("flagLockVibrate", true).commit();
		ParticleSystem.lastStarted = null;
		LockScreen.photoAnimation = null;
		// The broadcast is sticky, so the battery receiver registered later during setup still
		// gets level 55 straight away.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 55));
		ActivityController<PreviewActivity> controller = Robolectric.buildActivity(PreviewActivity.class).setup();
		PreviewActivity preview = controller.get();
		View overlay = preview.overlayLayout;
		assertTrue(overlays(preview).contains(overlay));
		// The pager opens on page 1, and page 0 is the unlock page.
		assertEquals(1, preview.pager.getCurrentItem());
		assertEquals("Ann", text(overlay, R.id.tvname));
		assertEquals(0xFF00FF00, ((TextView) overlay.findViewById(R.id.tvname)).getCurrentTextColor());
		assertEquals("55%", text(overlay, R.id.tvbattery));
		RoundedImageView photoView = (RoundedImageView) overlay.findViewById(R.id.img_square_ovel);
		assertEquals(View.VISIBLE, photoView.getVisibility());
		assertTrue(photoView.isOval());
		assertEquals(0xFFFF0000, photoView.getBorderColor());
		assertTrue(LockScreen.photoAnimation instanceof AlphaAnimation);
		assertNotNull(ParticleSystem.lastStarted);
		// Advancing the clock one second lets the time updater run; with flag24Hour set, the text
		// is two-digit hours and minutes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(text(overlay, R.id.tvtime).matches("\\d\\d:\\d\\d"));

		// Back is swallowed, and the lock screen stays.
		preview.onBackPressed();
		assertFalse(preview.isFinishing());
		// With no passcode, moving to page 0 unlocks. The activity finishes, the lock sound starts
		// and the phone vibrates for 100 ms.
		preview.pager.setCurrentItem(0);
		assertTrue(preview.isFinishing());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
		assertEquals(100, vibrated());
		// Destroying the activity must remove the overlay and detach its clock and battery
		// updates, which the next lines check.
		controller.pause().stop().destroy();
		assertFalse(overlays(preview).contains(overlay));
		// the gone lock screen no longer follows the clock or the battery
		((TextView) overlay.findViewById(R.id.tvtime)).setText("gone");
		// A new level of 20 and two seconds of clock time must leave the detached views untouched.
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 20));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("gone", text(overlay, R.id.tvtime));
		assertEquals("55%", text(overlay, R.id.tvbattery));
	}

	@Test
	public void fireflyAndPhotoStayOffByTheirFlagsAndHeartShows() {
		// With no preferences set, firefly is off and no particle system starts.
		ParticleSystem.lastStarted = null;
		Robolectric.setupActivity(PreviewActivity.class);
		assertNull(ParticleSystem.lastStarted);

		prefs.edit().putString("shape_photo", PhotoCodec.encodeBase64(Bitmap.createBitmap(8, 8,
				Bitmap.Config.ARGB_8888))).putString("shape_cat", "heart").commit();
		// LockScreen reads the preferences when constructed, so a new one is built after each
		// change.
		LockScreen screen = new LockScreen(app);
		// A heart photo stays hidden until flagShowPhoto is set, and once shown it replaces the
		// rounded view.
		assertEquals(View.GONE, screen.slideView.findViewById(R.id.img_heart).getVisibility());
		prefs.edit().putBoolean("flagShowPhoto", true).commit();
		screen = new LockScreen(app);
		assertEquals(View.VISIBLE, screen.slideView.findViewById(R.id.img_heart).getVisibility());
		assertEquals(View.GONE, screen.slideView.findViewById(R.id.img_square_ovel).getVisibility());
	}

	@Test
	public void passcodePageUnlocksOnlyWithTheRightCode() {
		prefs.edit().putBoolean("flagPasscode", true).putString("currentPwd", "4321").commit();
		PreviewActivity preview = Robolectric.setupActivity(PreviewActivity.class);
		// With a passcode set, page 0 shows the pad instead of unlocking.
		preview.pager.setCurrentItem(0);
		assertFalse(preview.isFinishing());
		View overlay = preview.overlayLayout;
		assertEquals(View.VISIBLE, overlay.findViewById(R.id.rlpreviewmain).getVisibility());
		// A wrong four-digit code is refused with a 400 ms vibration and a shake animation on
		// rlshake, and the screen stays.
		PasscodeTest.type(overlay, "4322");
		assertFalse(preview.isFinishing());
		assertEquals(400, vibrated());
		assertNotNull(overlay.findViewById(R.id.rlshake).getAnimation());
		PasscodeTest.type(overlay, "4321");
		assertTrue(preview.isFinishing());
	}

	@Test
	public void batteryIconFollowsTheLevelThresholds() {
		LockScreen screen = new LockScreen(app);
		ImageView icon = (ImageView) screen.slideView.findViewById(R.id.imgbattery);
		// Each band covers levels down to the next threshold. Above 90 shows battery_100, 71 still
		// shows battery_90 and 70 drops to battery_70, down to battery_10 for 10 and below,
		// including 0.
		int[][] cases = { { 91, R.drawable.battery_100 }, { 90, R.drawable.battery_90 },
				{ 71, R.drawable.battery_90 }, { 70, R.drawable.battery_70 }, { 51, R.drawable.battery_70 },
				{ 50, R.drawable.battery_50 }, { 31, R.drawable.battery_50 }, { 30, R.drawable.battery_30 },
				{ 11, R.drawable.battery_30 }, { 10, R.drawable.battery_10 }, { 1, R.drawable.battery_10 },
				{ 0, R.drawable.battery_10 } };
		for (int[] c : cases) {
			// The broadcast is not sticky; the screen's receiver is already registered, and idle
			// delivers it.
			app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", c[0]));
			idle();
			assertEquals("level " + c[0], c[1], shadowOf(icon.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void clockShowsTwelveOrTwentyFourHours() {
		// a time zone where it is now 18:xx, so that the two formats differ
		TimeZone saved = TimeZone.getDefault();
		// Takes the current UTC hour of day, then the offset that brings it to 18. For example, at
		// 07:xx UTC, (18 - 7 + 24) % 24 = 11, giving GMT+11.
		int offset = (18 - (int) (System.currentTimeMillis() / 3600_000L % 24) + 24) % 24;
		// Offsets over 12 are written west of GMT: 15 becomes GMT-9, which is still 18:xx local
		// time.
		TimeZone.setDefault(TimeZone.getTimeZone("GMT" + (offset > 12 ? "-" + (24 - offset) : "+" + offset)));
		try {
			LockScreen screen = new LockScreen(app);
			screen.updateClock();
			// Uses a 12-hour, zero-padded format with no AM/PM marker, so 18:xx reads 06:xx.
			assertEquals(new SimpleDateFormat("hh:mm").format(new Date()), text(screen.slideView, R.id.tvtime));
			assertTrue(text(screen.slideView, R.id.tvtime).startsWith("06:"));
			assertEquals(new SimpleDateFormat("dd, MMM, yyyy").format(new Date()),
					text(screen.slideView, R.id.tvdate));
			prefs.edit().putBoolean("flag24Hour", true).commit();
			screen.updateClock();
			assertTrue(text(screen.slideView, R.id.tvtime).startsWith("18:"));
		} finally {
			// Restores the JVM-wide default so later tests keep their own zone.
			TimeZone.setDefault(saved);
		}
	}

	@Test
	public void serviceLocksOnScreenOffWhileItRuns() {
		prefs.edit().putBoolean("flagLockSound", true).putBoolean("flagLockVibrate", true).commit();
		// Creating the service registers the screen receiver.
		ServiceController<MyService> service = Robolectric.buildService(MyService.class).create();
		// Screen off starts PreviewActivity and plays the lock sound and vibration at once.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		assertEquals(PreviewActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
		assertEquals(100, vibrated());
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		idle();

		TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// A ringing call stops MyService once the state change is delivered on idle.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
		idle();
		assertEquals(MyService.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());
		// one call-state listener, however many broadcasts came
		assertNull(shadowOf(app).getNextStoppedService());
		// When the call ends, the service is started again.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
		idle();
		assertEquals(MyService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());

		// After destroy the receiver is unregistered, so screen off starts nothing.
		service.destroy();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void bootStartsTheLockOnlyWhenEnabled() {
		// Boot shows the flagEnable value as toast text and starts the lock only when it is true.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();
		assertEquals("false", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedActivity());

		prefs.edit().putBoolean("flagEnable", true).commit();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();
		assertEquals("true", ShadowToast.getTextOfLatestToast());
		assertEquals(PreviewActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
