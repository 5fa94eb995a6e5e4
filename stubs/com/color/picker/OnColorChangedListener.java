package com.color.picker;

/**
 * Stand-in for the colour picker library's listener: called with the colour the user taps.
 */
public interface OnColorChangedListener {
	void onColorChanged(int color);
}
