package brivador.namelockscreen.mynamelockscreen;

/**
 * The body of a(int) is empty, so its calls have no effect.
 */
class EditPhotoChangeListener implements com.a.a.h {
	final EditPhotoActivity activity;

	EditPhotoChangeListener(EditPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int position) {

	}
}
