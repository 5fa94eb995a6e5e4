/*
 * Popup menu handler for MainActivity. It opens the privacy policy screen, the app's store page
 * for rating, or a share chooser with a recommendation text.
 */
package brivador.namelockscreen.mynamelockscreen;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

class MainMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
	final MainActivity activity;

	MainMenuItemClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {

		if (item.getItemId() == R.id.privacy) {
			Intent intent = new Intent(activity, PrivacyPolicyActivity.class);
		    activity.startActivity(intent);

		}else if (item.getItemId() == R.id.rateus) {
			// Starting a market: intent when no app can handle it throws; the exception is caught
			// and a toast is shown instead.
			try {
				Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
			activity.startActivity(i);
			}
			catch (Exception e){
				Toast.makeText(activity.getApplicationContext(), "Playstore is Not Installed...!", 2).show();
			}

		}else if (item.getItemId() == R.id.tellfriend) {

			Intent share = new Intent();
			share.setAction(Intent.ACTION_SEND);
			share.putExtra(Intent.EXTRA_SUBJECT, "Take a look at:");
			// The shared text is the tellafriend string with this package name appended directly.
			share.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.tellafriend) + activity.getPackageName());
			share.setType("text/plain");
			activity.startActivity(Intent.createChooser(share, "Share using"));

		}
		// Returning true marks every item as handled, whether it matched or not.
		return true;
	}
}
