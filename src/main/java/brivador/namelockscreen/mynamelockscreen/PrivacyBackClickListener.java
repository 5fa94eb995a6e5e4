/*
 * Makes the back image act like the system back key, which closes the privacy page.
 */
package brivador.namelockscreen.mynamelockscreen;

import android.view.View;

class PrivacyBackClickListener implements View.OnClickListener {
	final PrivacyPolicyActivity activity;

	PrivacyBackClickListener(PrivacyPolicyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.onBackPressed();
		
	}
}
