/*
 * Draws an ImageView's content through a rounded-rectangle clip: each constructor turns the 8dp
 * corner radius into pixels once, and each onDraw rebuilds the clip path from the view's current
 * size before ImageView draws.
 */
package com.renlelix.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose content is drawn clipped to a rectangle with rounded corners (8dp).
 */
public class RoundedImageView extends ImageView {

	private static final float CORNER_RADIUS_DP = 8f;

	private final Path clipPath = new Path();
	private final RectF bounds = new RectF();
	private float radius;

	public RoundedImageView(Context context) {
		super(context);
		init(context);
	}

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// On a screen of density 2.0 the 8dp radius becomes 16 pixels.
		radius = CORNER_RADIUS_DP * context.getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The path is rebuilt on every draw so it follows the view's current size.
		bounds.set(0, 0, getWidth(), getHeight());
		clipPath.reset();
		clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
		// Saving and restoring around the clip keeps it from limiting what the canvas draws after
		// this view.
		int saved = canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restoreToCount(saved);
	}
}
