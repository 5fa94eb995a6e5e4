/*
 * Grid click handler for ChangeBackgroundActivity that turns the clicked item's text into an asset
 * path and decodes that image. The result is kept in the static backgroundBitmap, which
 * SaveBackgroundTask later encodes, and also as the activity's drawable.
 */
package brivador.namelockscreen.mynamelockscreen;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;

import java.io.IOException;
import java.io.InputStream;

class BackgroundItemClickListener implements AdapterView.OnItemClickListener {
	final ChangeBackgroundActivity activity;

	BackgroundItemClickListener(ChangeBackgroundActivity activity) {
		this.activity = activity;
	}

	// Loads the clicked background from the assets "bg" folder
	// and shows it on the main layout.
	@SuppressLint("NewApi")
	@Override
	public void onItemClick(@SuppressWarnings("rawtypes") AdapterView parent,
							View v, int position, long id) {
		try {
			// The adapter item's toString is the file name, so an item "x.jpg" opens the asset
			// "bg/x.jpg".
			String selectedBackground = parent.getItemAtPosition(position)
					.toString();
			InputStream in = activity.getAssets().open("bg/" + selectedBackground);
			ChangeBackgroundActivity.backgroundBitmap = BitmapFactory.decodeStream(in);
			in.close();
			activity.backgroundDrawable = new BitmapDrawable(activity.getResources(),
					ChangeBackgroundActivity.backgroundBitmap);

			activity.mainLayout.setBackground(activity.backgroundDrawable);
		} catch (IOException e) {
			// If the asset is missing, only the trace is logged and the previous background stays
			// in place.
			e.printStackTrace();
		}
	}

}
