package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad service's banner view: the ad service is not rebuilt here, so the banner
 * takes no room and no ad ever loads.
 */
public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The real AdView sizes itself to its ad, but this one always measures zero.
		setMeasuredDimension(0, 0);
	}

	public void loadAd(AdRequest request) {
		// no ad service: nothing is fetched and nothing shows
	}
}
