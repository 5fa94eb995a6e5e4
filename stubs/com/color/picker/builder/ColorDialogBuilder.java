package com.color.picker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.color.picker.ColorMode;
import com.color.picker.OnColorChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the colour picker library's dialog builder: a small working dialog of colour
 * swatches. density gives that many hues; the initial colour is preselected, the optional colour
 * and (with setNeutral) greys are added. A tapped swatch becomes the picked one; OK reports it.
 */
public class ColorDialogBuilder {
	private static final int PER_ROW = 6;

	private final Context context;
	private String title;
	private int initialColor = Color.WHITE;
	private int density = 12;
	private boolean neutral;
	private Integer optionalColor;
	private OnColorChangedListener changedListener;
	private String positiveText;
	private ColorPickerClickListener positiveListener;
	private String negativeText;
	private DialogInterface.OnClickListener negativeListener;
	private int selectedColor;

	private ColorDialogBuilder(Context context) {
		this.context = context;
	}

	public static ColorDialogBuilder with(Context context) {
		return new ColorDialogBuilder(context);
	}

	public ColorDialogBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

	public ColorDialogBuilder initialColor(int color) {
		this.initialColor = color;
		return this;
	}

	/** Only one way of laying out the swatches is offered, so the mode changes nothing. */
	public ColorDialogBuilder colorMode(ColorMode mode) {
		return this;
	}

	public ColorDialogBuilder density(int density) {
		this.density = density;
		return this;
	}

	public ColorDialogBuilder setOnColorChangedListener(OnColorChangedListener listener) {
		this.changedListener = listener;
		return this;
	}

	public ColorDialogBuilder setPositiveButton(String text, ColorPickerClickListener listener) {
		this.positiveText = text;
		this.positiveListener = listener;
		return this;
	}

	public ColorDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
		this.negativeText = text;
		this.negativeListener = listener;
		return this;
	}

	public ColorDialogBuilder setNeutral(boolean neutral) {
		this.neutral = neutral;
		return this;
	}

	public ColorDialogBuilder setOptionalColor(int color) {
		this.optionalColor = color;
		return this;
	}

	private List<Integer> colors() {
		List<Integer> colors = new ArrayList<Integer>();
		colors.add(initialColor);
		for (int i = 0; i < density; i++) {
			colors.add(Color.HSVToColor(new float[] { 360f * i / density, 1f, 1f }));
		}
		if (optionalColor != null) {
			colors.add(optionalColor);
		}
		if (neutral) {
			for (int i = 0; i < PER_ROW; i++) {
				int v = 255 * i / (PER_ROW - 1);
				colors.add(Color.rgb(v, v, v));
			}
		}
		return colors;
	}

	public AlertDialog build() {
		final List<Integer> colors = colors();
		final Integer[] all = colors.toArray(new Integer[0]);
		final List<View> swatches = new ArrayList<View>();
		int size = (int) (40 * context.getResources().getDisplayMetrics().density);
		LinearLayout grid = new LinearLayout(context);
		grid.setOrientation(LinearLayout.VERTICAL);
		LinearLayout row = null;
		selectedColor = initialColor;
		for (final int color : colors) {
			if (row == null || row.getChildCount() == PER_ROW) {
				row = new LinearLayout(context);
				grid.addView(row);
			}
			final View swatch = new View(context);
			swatch.setBackgroundColor(color);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.setMargins(size / 8, size / 8, size / 8, size / 8);
			// the first swatch, the initial colour, is the preselected one
			swatch.setAlpha(swatches.isEmpty() ? 1f : 0.4f);
			row.addView(swatch, params);
			swatches.add(swatch);
			swatch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedColor = color;
					for (View other : swatches) {
						other.setAlpha(other == v ? 1f : 0.4f);
					}
					if (changedListener != null) {
						changedListener.onColorChanged(color);
					}
				}
			});
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setView(grid);
		if (positiveText != null) {
			builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (positiveListener != null) {
						positiveListener.onClick(dialog, selectedColor, all);
					}
				}
			});
		}
		if (negativeText != null) {
			builder.setNegativeButton(negativeText, negativeListener);
		}
		return builder.create();
	}
}
