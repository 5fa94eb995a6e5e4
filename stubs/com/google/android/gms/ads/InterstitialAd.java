package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's full-screen ad: it never loads, so isLoaded is always false and
 * show does nothing.
 */
public class InterstitialAd {
	private String adUnitId;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		// no ad service: the ad stays unloaded
	}

	public boolean isLoaded() {
		// The real InterstitialAd returns true once an ad has loaded.
		return false;
	}

	public void show() {
	}
}
