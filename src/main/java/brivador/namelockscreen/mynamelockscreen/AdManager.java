/*
 * Static helpers for Google Mobile Ads: one interstitial is loaded ahead of time and shown later,
 * and banners are loaded on demand. Every exception is caught and dropped, so an ad failure never
 * reaches the caller.
 */
package brivador.namelockscreen.mynamelockscreen;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {

	/**
	 * Null until loadInterstitial runs; calling showInterstitial while it is null fails inside its
	 * try and shows nothing.
	 */
	static InterstitialAd interstitial = null;

	public static void showInterstitial(){
		
		// If interstitial is ready to show
		try {
			if (interstitial.isLoaded()) {
				interstitial.show();
			}
		} catch (Exception e) {
			
		}
		
	}

	public static void loadInterstitial(Context context){
		try {
			// Create the interstitial.
			interstitial = new InterstitialAd(context);
			interstitial.setAdUnitId(context.getString(R.string.full));

			// Create adRequest
			AdRequest adRequest = new AdRequest.Builder().build();
			
			// Begin loading it
			interstitial.loadAd(adRequest);
		} catch (Exception e) {
			
		}
		
	}
	
	public static void loadBanner(AdView adView){
		try {
			// Create adRequest
			AdRequest.Builder adRequest = new AdRequest.Builder();
			
			adView.loadAd(adRequest.build());
		} catch (Exception e) {
			
		}
		
	}
}
