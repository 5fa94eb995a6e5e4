package com.color.picker;

/**
 * Stand-in for the colour picker library's mode: only the mode the app asks for.
 */
public enum ColorMode {
	FLOWER
}
