/*
 * Robolectric tests of PrivacyPolicyActivity's two loading paths, each built with setupActivity so
 * creation has run before any check. Online, the hosted policy page loads behind a progress dialog
 * that closes once the WebViewClient reports the page finished, and the back view finishes the
 * activity; offline, the bundled asset copy loads and a toast appears.
 */
package brivador.namelockscreen.mynamelockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

	@Test
	public void onlineLoadsThePolicyPageAndClosesTheDialogWhenFinished() {
		// No network state is set, so the activity takes the online path under Robolectric's
		// default connectivity.
		PrivacyPolicyActivity activity = Robolectric.setupActivity(PrivacyPolicyActivity.class);
		WebView web = (WebView) activity.findViewById(R.id.webView1);
		assertEquals("http://policy-host.example/2018/01/privacy-policy.html",
				shadowOf(web).getLastLoadedUrl());
		assertTrue(activity.progressDialog.isShowing());
		// The shadow WebView fires no callbacks itself, so onPageFinished is called by hand on the
		// activity's own client.
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		assertFalse(activity.progressDialog.isShowing());
		activity.findViewById(R.id.fback).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void offlineLoadsTheBundledCopyAndToasts() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// This must come before setupActivity, because the URL is already loaded when
		// setupActivity returns.
		shadowOf(manager).setActiveNetworkInfo(null);
		PrivacyPolicyActivity activity = Robolectric.setupActivity(PrivacyPolicyActivity.class);
		WebView web = (WebView) activity.findViewById(R.id.webView1);
		assertEquals("file:///android_asset/Privacypolicy.html", shadowOf(web).getLastLoadedUrl());
		// The expected text ends in a space, which must match the toast exactly.
		assertEquals("Please connect to internet! ", ShadowToast.getTextOfLatestToast());
	}
}
