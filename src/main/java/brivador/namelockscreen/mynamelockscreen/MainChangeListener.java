/*
 * Live color-change callback for MainActivity's picker; its empty body ignores every change, and
 * nothing is saved here.
 */
package brivador.namelockscreen.mynamelockscreen;

import com.color.picker.OnColorChangedListener;

class MainChangeListener implements OnColorChangedListener {
	final MainActivity activity;

	MainChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onColorChanged(int color) {

	}
}
