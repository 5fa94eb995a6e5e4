/*
 * Keeps one row's image view so recycled rows skip the id lookup.
 */
package brivador.namelockscreen.ui;

import android.widget.ImageView;

class ThumbnailHolder {
	ImageView image;
	final ThumbnailAdapter adapter;

	ThumbnailHolder(ThumbnailAdapter adapter) {
		this.adapter = adapter;
	}
}
