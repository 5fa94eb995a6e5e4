package com.a.a;

/**
 * Stand-in for the colour picker library's listener, under the name the app gives it: a(int) is
 * called with the colour the user taps.
 */
public interface h {
	void a(int color);
}
