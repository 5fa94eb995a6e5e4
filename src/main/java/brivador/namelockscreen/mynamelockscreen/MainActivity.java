/*
 * Runs the settings screen for a lock screen that shows a name. It keeps every option as a flag in
 * the "MyPref" shared preferences. Each settings row routes to onClick, which flips a flag, swaps
 * the row's image between btn_on and btn_off, and commits through one shared editor. The enable
 * row also starts or stops MyService. Other rows open the preview, background, passcode and crop
 * screens, or a name dialog or color picker. onCreate must set up the preferences before
 * initViews, because initViews ends in updateToggles, which reads them.
 */
package brivador.namelockscreen.mynamelockscreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.view.MenuInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import brivador.namelockscreen.receiver.MyService;
import brivador.namelockscreen.ui.PhotoCodec;

import com.color.picker.ColorMode;
import com.color.picker.builder.ColorDialogBuilder;
import com.google.android.gms.ads.AdView;

@SuppressLint({ "InlinedApi", "DefaultLocale", "ShowToast" })
public class MainActivity extends Activity implements View.OnClickListener {
	// Both are created in onCreate; the editor is reused for every change, and each branch commits
	// it before leaving.
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	RelativeLayout mainLayout;
	ImageView showFireflyToggle;
	ImageView photoAppearToggle;
	ImageView hour24Toggle;
	ImageView lockSoundToggle;
	ImageView lockVibrateToggle;
	// Being static, these hold the views of the most recently created MainActivity; initViews
	// reassigns them on every creation.
	public static TextView passcodeLabel;
	public static ImageView enableToggle;
	public static ImageView showPhotoToggle;
	// Reused for each screen this activity launches; only its latest value is kept.
	Intent intent;
	@SuppressLint("NewApi")
	private void showOverlayPermissionDialog(){

		// Asks for the overlay permission; the positive button's listener and the cancel listener
		// each receive this activity.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT);
		alertDialog.setTitle(Html.fromHtml("<font color='#ea1e63'>Notification</font>"));
		alertDialog.setMessage("You need to grant access to system overlay");
		alertDialog.setPositiveButton("Permissions", new OverlayPermissionClickListener(MainActivity.this));
		alertDialog.setNegativeButton("Cancel", new DismissDialogClickListener(MainActivity.this));
		alertDialog.create().show();
	}
	// Holds the preference key for the color being edited ("name_color", "time_color" or
	// "date_color"). onClick sets it just before each showColorPicker call, so it always names the
	// row that opened the current picker.
	String colorKey;
	private void showColorPicker() {

		// Opens on white in flower mode at density 12, with holo_blue_bright offered as the
		// optional color. The change, OK and cancel listeners each get this activity.
		ColorDialogBuilder.with(MainActivity.this)
		.setTitle("Choose color")
		.initialColor(Color.WHITE)
		.colorMode(ColorMode.FLOWER)
		.density(12)
		.setOnColorChangedListener(new MainChangeListener(MainActivity.this))
		.setPositiveButton("Ok", new MainColorPickerListener(MainActivity.this))
		.setNegativeButton("Cancel", new MainDialogCancelListener(MainActivity.this))
		.setNeutral(true)
		.setOptionalColor(getResources().getColor(android.R.color.holo_blue_bright))
		.build()
		.show();
	}
	// Binds every settings row and the more button to onClick and caches the toggle images and
	// passcode label. It then calls updateToggles, so prefs must already be assigned.
	public void initViews() {

		mainLayout=(RelativeLayout)findViewById(R.id.rlmain);
		findViewById(R.id.btnmore).setOnClickListener(this);
		findViewById(R.id.rlpreview).setOnClickListener(this);
		findViewById(R.id.rlenable).setOnClickListener(this);
		findViewById(R.id.rlchangebg).setOnClickListener(this);
		findViewById(R.id.rlsetpasscode).setOnClickListener(this);
		findViewById(R.id.rlremovepasscode).setOnClickListener(this);
		findViewById(R.id.rlsetname).setOnClickListener(this);
		findViewById(R.id.rlsetphoto).setOnClickListener(this);
		findViewById(R.id.rlshowphoto).setOnClickListener(this);
		findViewById(R.id.rlshowfirefly).setOnClickListener(this);
		findViewById(R.id.rlphotoappear).setOnClickListener(this);
		findViewById(R.id.rl24hour).setOnClickListener(this);
		findViewById(R.id.rllocksound).setOnClickListener(this);
		findViewById(R.id.rllockvibrate).setOnClickListener(this);

		findViewById(R.id.rlnamecolor).setOnClickListener(this);
		findViewById(R.id.rltimecolor).setOnClickListener(this);
		findViewById(R.id.rldatecolor).setOnClickListener(this);

		enableToggle=(ImageView)findViewById(R.id.imgenableonoff);
		showPhotoToggle=(ImageView)findViewById(R.id.imgshowphotoonoff);
		showFireflyToggle=(ImageView)findViewById(R.id.imgshowfireflyonoff);
		photoAppearToggle=(ImageView)findViewById(R.id.imgphotoappearonoff);
		hour24Toggle=(ImageView)findViewById(R.id.img24houronoff);
		lockSoundToggle=(ImageView)findViewById(R.id.imglocksoundonoff);
		lockVibrateToggle=(ImageView)findViewById(R.id.imglockvibrateonoff);
		passcodeLabel=(TextView)findViewById(R.id.tvsetpasscode);

		updateToggles();

	}	
	// Redraws every toggle from the stored flags. A missing flag reads as false, so a fresh
	// install shows all toggles off and "Set Passcode". The keys, including "flagPhotoApear", must
	// match the ones onClick writes exactly.
	public void updateToggles() {		
		if(prefs.getBoolean("flagEnable", false)){
			enableToggle.setBackgroundResource(R.drawable.btn_on);
		}else{
			enableToggle.setBackgroundResource(R.drawable.btn_off);
		}

		if(prefs.getBoolean("flagShowPhoto", false)){
			showPhotoToggle.setBackgroundResource(R.drawable.btn_on);
		}else{
			showPhotoToggle.setBackgroundResource(R.drawable.btn_off);
		}
		if(prefs.getBoolean("flagShowFirefly", false)){
			showFireflyToggle.setBackgroundResource(R.drawable.btn_on);
		}else{
			showFireflyToggle.setBackgroundResource(R.drawable.btn_off);
		}
		if(prefs.getBoolean("flagPhotoApear", false)){
			photoAppearToggle.setBackgroundResource(R.drawable.btn_on);
		}else{
			photoAppearToggle.setBackgroundResource(R.drawable.btn_off);
		}
		if(prefs.getBoolean("flag24Hour", false)){
			hour24Toggle.setBackgroundResource(R.drawable.btn_on);
		}else{
			hour24Toggle.setBackgroundResource(R.drawable.btn_off);
		}
		if(prefs.getBoolean("flagLockSound", false)){
			lockSoundToggle.setBackgroundResource(R.drawable.btn_on);
		}else{
			lockSoundToggle.setBackgroundResource(R.drawable.btn_off);
		}
		if(prefs.getBoolean("flagLockVibrate", false)){
			lockVibrateToggle.setBackgroundResource(R.drawable.btn_on);
		}else{
			lockVibrateToggle.setBackgroundResource(R.drawable.btn_off);
		}
		if(prefs.getBoolean("flagPasscode", false)){
			passcodeLabel.setText("Change Passcode");
		}else{
			passcodeLabel.setText("Set Passcode");
		}

	}
	// Builds an untitled dialog from activity_name_popup and fills its text field with the stored
	// name.
	protected void showNameDialog() {
		Dialog name_dialog=new Dialog(MainActivity.this);
		name_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		name_dialog.setContentView(R.layout.activity_name_popup);

		ImageButton okButton=(ImageButton)name_dialog.findViewById(R.id.btnok);
		ImageButton cancelButton=(ImageButton)name_dialog.findViewById(R.id.btncancel);
		EditText etName=(EditText)name_dialog.findViewById(R.id.etname);
		if(prefs.getString("name", null)!=null || prefs.getString("name", null)!=""){
			etName.setText(prefs.getString("name", null));				
		}

		// The save listener gets the text field and the dialog, so it can read the entry and close
		// the dialog; the cancel listener gets only the dialog.
		okButton.setOnClickListener(new SaveNameClickListener(MainActivity.this, etName, name_dialog));
		cancelButton.setOnClickListener(new CancelDialogClickListener(MainActivity.this, name_dialog));

		name_dialog.show();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 101: photo picked from the gallery, passed on to the crop screen
		if(requestCode == 101 && resultCode == RESULT_OK ){
			// With cropForBackground false, MyCropActivity uses a square frame and passes the crop
			// on to EditPhotoActivity instead of using it as a background.
			PhotoCodec.cropForBackground=false;
			// MyCropActivity reads PhotoCodec.imageUri in its onCreate, so this must be set before
			// startActivity.
			PhotoCodec.imageUri = data.getData();
			intent=new Intent(getApplicationContext(),MyCropActivity.class);
			startActivity(intent);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnmore:
			// Anchors a popup menu, inflated from R.menu.privacy, to the more button.
			PopupMenu popupMenu=new PopupMenu(MainActivity.this, findViewById(R.id.btnmore));
			MenuInflater menuInflater=popupMenu.getMenuInflater();
			menuInflater.inflate(R.menu.privacy, popupMenu.getMenu());
			popupMenu.setOnMenuItemClickListener(new MainMenuItemClickListener(MainActivity.this));
			popupMenu.show();
			break;
		case R.id.rlpreview:
			intent=new Intent(getApplicationContext(),PreviewActivity.class);
			startActivity(intent);
			break;
		case R.id.rlenable:

			// Turning the lock off also clears flagPasscode and launchPasscode, so a later
			// re-enable starts with no passcode. The changes are committed before the service is
			// stopped.
			if(prefs.getBoolean("flagEnable", false)){
				enableToggle.setBackgroundResource(R.drawable.btn_off);
				prefsEditor.putBoolean("flagEnable", false);
				prefsEditor.putBoolean("flagPasscode", false);
				prefsEditor.putBoolean("launchPasscode", false);
				passcodeLabel.setText("Set Passcode");
				prefsEditor.commit();
				stopService(new Intent(MainActivity.this,MyService.class));
			}else{
				// Enabling writes only flagEnable; the passcode flags keep their values.
				enableToggle.setBackgroundResource(R.drawable.btn_on);
				prefsEditor.putBoolean("flagEnable", true);
				prefsEditor.commit();
				startService(new Intent(MainActivity.this, MyService.class));
			}
			break;
		case R.id.rlchangebg:
			intent=new Intent(getApplicationContext(),ChangeBackgroundActivity.class);
			startActivity(intent);
			break;
		case R.id.rlsetpasscode:
			// With a passcode set, the user must first pass OldPasscodeActivity; onCreate sets
			// changingPasscode, so a correct entry there leads on to SetPasscodeActivity.
			if(prefs.getBoolean("flagPasscode", false)){
				intent=new Intent(getApplicationContext(),OldPasscodeActivity.class);
				startActivity(intent);
			}else{
				intent=new Intent(getApplicationContext(),SetPasscodeActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.rlremovepasscode:
			// Clears both passcode flags and resets the label to match what updateToggles would
			// show with flagPasscode false.
			prefsEditor.putBoolean("flagPasscode", false);
			prefsEditor.putBoolean("launchPasscode", false);					
			prefsEditor.commit();
			passcodeLabel.setText("Set Passcode");
			Toast.makeText(getApplicationContext(), "Passcode successfully removed.", Toast.LENGTH_LONG).show();
			break;
		case R.id.rlsetname:
			showNameDialog();
			break;
		case R.id.rlsetphoto:
			// Opens the gallery picker; the chosen image comes back to onActivityResult under
			// request code 101.
			intent=new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(intent, 101);
			break;
		case R.id.rlshowphoto:
			// Same pattern for each toggle below: read the current flag, set the opposite image
			// and value, then commit once after the if/else.
			if(prefs.getBoolean("flagShowPhoto", false)){
				showPhotoToggle.setBackgroundResource(R.drawable.btn_off);
				prefsEditor.putBoolean("flagShowPhoto", false);
			}else{
				showPhotoToggle.setBackgroundResource(R.drawable.btn_on);
				prefsEditor.putBoolean("flagShowPhoto", true);
			}
			prefsEditor.commit();
			break;
		case R.id.rlshowfirefly:

			if(prefs.getBoolean("flagShowFirefly", false)){
				showFireflyToggle.setBackgroundResource(R.drawable.btn_off);
				prefsEditor.putBoolean("flagShowFirefly", false);
			}else{
				showFireflyToggle.setBackgroundResource(R.drawable.btn_on);
				prefsEditor.putBoolean("flagShowFirefly", true);
			}
			prefsEditor.commit();
			break;
		case R.id.rlphotoappear:
			if(prefs.getBoolean("flagPhotoApear", false)){
				photoAppearToggle.setBackgroundResource(R.drawable.btn_off);
				prefsEditor.putBoolean("flagPhotoApear", false);
			}else{
				photoAppearToggle.setBackgroundResource(R.drawable.btn_on);
				prefsEditor.putBoolean("flagPhotoApear", true);
			}
			prefsEditor.commit();
			break;
		case R.id.rl24hour:

			if(prefs.getBoolean("flag24Hour", false)){
				hour24Toggle.setBackgroundResource(R.drawable.btn_off);
				prefsEditor.putBoolean("flag24Hour", false);
			}else{
				hour24Toggle.setBackgroundResource(R.drawable.btn_on);
				prefsEditor.putBoolean("flag24Hour", true);
			}
			prefsEditor.commit();
			break;
		case R.id.rllocksound:

			if(prefs.getBoolean("flagLockSound", false)){
				lockSoundToggle.setBackgroundResource(R.drawable.btn_off);
				prefsEditor.putBoolean("flagLockSound", false);
			}else{
				lockSoundToggle.setBackgroundResource(R.drawable.btn_on);
				prefsEditor.putBoolean("flagLockSound", true);
			}
			prefsEditor.commit();
			break;
		case R.id.rllockvibrate:
			if(prefs.getBoolean("flagLockVibrate", false)){
				lockVibrateToggle.setBackgroundResource(R.drawable.btn_off);
				prefsEditor.putBoolean("flagLockVibrate", false);
			}else{
				lockVibrateToggle.setBackgroundResource(R.drawable.btn_on);
				prefsEditor.putBoolean("flagLockVibrate", true);
			}
			prefsEditor.commit();
			break;
		case R.id.rlnamecolor:
			// For example, tapping the name-color row sets colorKey to "name_color" before the
			// picker opens.
			colorKey="name_color";
			showColorPicker();
			break;
		case R.id.rltimecolor:
			colorKey="time_color";
			showColorPicker();
			break;
		case R.id.rldatecolor:
			colorKey="date_color";
			showColorPicker();
			break;
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		AdManager.loadBanner((AdView) findViewById(R.id.adView));
		// The other screens read the same "MyPref" file.
		prefs=getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		prefsEditor=prefs.edit();
		// Set on every creation of this screen, so the old-passcode check reached from here
		// forwards to setting a new passcode.
		PhotoCodec.changingPasscode=true;
		// Settings.canDrawOverlays exists only from API 23; on older versions the overlay
		// permission is granted at install, so no dialog is shown.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (!Settings.canDrawOverlays(this)) {
				showOverlayPermissionDialog();
			}
		}
		// Runs last because updateToggles, reached from initViews, reads prefs.
		initViews();
	}
}
