package com.meg7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the shaped image view library: an ImageView that draws its image clipped to a
 * heart filling the view.
 */
public class SvgImageView extends ImageView {
	private final Path heart = new Path();

	public SvgImageView(Context context) {
		super(context);
	}

	public SvgImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		heart.reset();
		heart.moveTo(w / 2f, h * 0.3f);
		heart.cubicTo(w * 0.5f, 0, 0, 0, 0, h * 0.3f);
		heart.cubicTo(0, h * 0.6f, w * 0.35f, h * 0.8f, w / 2f, h);
		heart.cubicTo(w * 0.65f, h * 0.8f, w, h * 0.6f, w, h * 0.3f);
		heart.cubicTo(w, 0, w * 0.5f, 0, w / 2f, h * 0.3f);
		heart.close();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int save = canvas.save();
		canvas.clipPath(heart);
		super.onDraw(canvas);
		canvas.restoreToCount(save);
	}
}
