package com.color.picker.builder;

import android.content.DialogInterface;

/**
 * Stand-in for the colour picker library's OK-button listener: the picked colour and every colour
 * the dialog offered.
 */
public interface ColorPickerClickListener {
	void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
