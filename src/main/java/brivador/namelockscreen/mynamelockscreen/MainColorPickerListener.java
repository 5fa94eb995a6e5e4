/*
 * Saves the color confirmed in MainActivity's picker under the preference key held in
 * activity.colorKey, so one picker serves the name, time and date colors.
 */
package brivador.namelockscreen.mynamelockscreen;

import android.content.DialogInterface;

import com.color.picker.builder.ColorPickerClickListener;

class MainColorPickerListener implements ColorPickerClickListener {
	final MainActivity activity;

	MainColorPickerListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
		// For example, colorKey "date_color" stores the color under "date_color"; any other key
		// stores nothing.
		if (activity.colorKey.equals("name_color")){
			activity.prefsEditor.putInt("name_color", selectedColor);

		}else if (activity.colorKey.equals("time_color")){
			activity.prefsEditor.putInt("time_color", selectedColor);

		}else if (activity.colorKey.equals("date_color")){
			activity.prefsEditor.putInt("date_color", selectedColor);
		}
        // Commits even when no key matched, in which case nothing new is written.
        activity.prefsEditor.commit();
		// builds a text list of the picked colors; the list is not used further
		if (allColors != null) {
			StringBuilder sb = null;

			for (Integer color : allColors) {
				if (color != null) {
					if (sb == null)
						sb = new StringBuilder("Color List:");
					sb.append("\r\n#"
							+ Integer.toHexString(color).toUpperCase());
				}
			}
		}
	}
}
