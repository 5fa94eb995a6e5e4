package brivador.namelockscreen.mynamelockscreen;

/****************************************************************** Color ****************************************************************************************************/

class MainChangeListener implements com.a.a.h {
	final MainActivity activity;

	MainChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int position) {

	}
}
