/*
 * Shows the privacy policy in a JavaScript-enabled WebView, loading the hosted page when online
 * and a bundled asset copy otherwise. A progress dialog is shown before each load.
 * PrivacyWebViewClient dismisses it when the page finishes, or this method does if loadUrl throws.
 */
package brivador.namelockscreen.mynamelockscreen;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import brivador.namelockscreen.ui.ConnectivityChecker;

public class PrivacyPolicyActivity extends Activity {

	ImageView backButton;
	WebView webView;
	ProgressDialog progressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacy_policy);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);		
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Please wait...");
		// The user can close the wait dialog with back or a touch outside it if loading stalls.
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(true);
		backButton = (ImageView) findViewById(R.id.fback);		
		webView     = (WebView) findViewById(R.id.webView1);		
		backButton.setOnClickListener(new PrivacyBackClickListener(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new PrivacyWebViewClient(this, this));
		// Connectivity is checked once, when the screen is created.
		if(ConnectivityChecker.getInstance(getApplicationContext()).isOnline(getApplicationContext())){
			progressDialog.show();
			try {
				webView.loadUrl("http://policy-host.example/2018/01/privacy-policy.html");
			} catch (Exception e) {
				progressDialog.dismiss();
			}		
		}
		else{
			progressDialog.show();
			try {
				// The offline fallback reads Privacypolicy.html from the app's assets, and then a
				// toast asks the user to connect.
				webView.loadUrl("file:///android_asset/Privacypolicy.html");
			} catch (Exception e) {
				progressDialog.dismiss();
			}		
			Toast.makeText(getApplicationContext(), "Please connect to internet! ", Toast.LENGTH_LONG).show();
		}

	}



	
}
