/*
 * WebView callbacks for the privacy screen: a finished page closes the activity's progress dialog,
 * and a load error shows its description in a short toast. When built as PrivacyPolicyActivity
 * does, both fields refer to the same activity.
 */
package brivador.namelockscreen.mynamelockscreen;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class PrivacyWebViewClient extends WebViewClient {
	final PrivacyPolicyActivity activity;
	private final Activity context;

	PrivacyWebViewClient(PrivacyPolicyActivity activity, Activity context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		activity.progressDialog.dismiss();
		super.onPageFinished(view, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
		Toast.makeText(context, description, Toast.LENGTH_SHORT).show();
	}
}
