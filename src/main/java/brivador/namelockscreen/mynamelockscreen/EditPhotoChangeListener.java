package brivador.namelockscreen.mynamelockscreen;

import com.color.picker.OnColorChangedListener;

/**
 * The body of onColorChanged is empty, so its calls have no effect.
 */
class EditPhotoChangeListener implements OnColorChangedListener {
	final EditPhotoActivity activity;

	EditPhotoChangeListener(EditPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onColorChanged(int color) {

	}
}
