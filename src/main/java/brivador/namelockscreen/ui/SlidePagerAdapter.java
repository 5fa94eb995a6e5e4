/*
 * Pages two fixed, pre-inflated views: the passcode view at position 0 and the slide view at
 * position 1. instantiateItem adds the same view object each time its page is needed, and
 * destroyItem removes it from the pager. isViewFromObject matches by identity, since the page key
 * is the view itself.
 */
package brivador.namelockscreen.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SlidePagerAdapter extends PagerAdapter {
	public LayoutInflater inflater;
	View first, second, current;

	public SlidePagerAdapter(View slideView, View passcodeView) {
		this.second = slideView;
		// The field names run opposite to the parameters: first holds the passcode view and second
		// the slide view.
		this.first = passcodeView;

	}

	@Override
	public int getCount() {
		// pages 0 and 1
		return 2;
	}

	@Override
	public Object instantiateItem(View collection, int position) {
		return addPage(collection, position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * Add page according to the first or second view
	 */
	public View addPage(View collection, int position) {

		inflater = (LayoutInflater) collection.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// get first view
		if (position == 0) {
			current = first;
		} else {
			// get second view
			current = second;
		}

		((ViewPager) collection).addView(current);

		return current;
	}
}
