/*
 * Handles the confirmed choice from the photo editor's color picker. The chosen color becomes the
 * rounded photo's border at once and is kept in activity.borderColor, which SavePhotoSettingsTask
 * writes as "border_color".
 */
package brivador.namelockscreen.mynamelockscreen;

import android.content.DialogInterface;

import com.color.picker.builder.ColorPickerClickListener;

class EditPhotoColorPickerListener implements ColorPickerClickListener {
	final EditPhotoActivity activity;

	EditPhotoColorPickerListener(EditPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int selectedColor,
			Integer[] allColors) {
		activity.roundedImage.setBorderColor(selectedColor);
		activity.borderColor = selectedColor;

		// builds a text list of the picked colors; the list is not used further
		if (allColors != null) {
			StringBuilder sb = null;

			for (Integer color : allColors) {
				// Null entries are skipped; for example 0xFFFF0000 appends "#FFFF0000".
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
