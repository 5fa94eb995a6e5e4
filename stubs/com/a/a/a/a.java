package com.a.a.a;

import android.content.DialogInterface;

/**
 * Stand-in for the colour picker library's OK-button listener, under the name the app gives it:
 * the picked colour and every colour the dialog offered.
 */
public interface a {
	void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
