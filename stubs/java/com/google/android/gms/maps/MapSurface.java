/* Part of the stand-in for Google Maps (the real library can't be had here): the plain view of a
 * SupportMapFragment. It draws each marker at its projected point (its icon, or a dot in the
 * default marker's hue), the open info window's title above its marker, and turns taps into
 * marker, info-window and map clicks. */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.model.Marker;

class MapSurface extends View {
	private final GoogleMap map;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float density;
	private float downX, downY;

	MapSurface(Context context, GoogleMap map) {
		super(context);
		this.map = map;
		map.view = this;
		density = getResources().getDisplayMetrics().density;
		paint.setTextSize(14 * density);
		setBackgroundColor(0xFFD8E8C8);
	}

	/** Where the marker's icon is drawn: its bottom centre on the marker's point. */
	private RectF markerBounds(Projection projection, Marker marker) {
		Point point = projection.toScreenLocation(marker.getPosition());
		Bitmap icon = marker.getIcon().getBitmap(getResources());
		float w = icon != null ? icon.getWidth() : 20 * density, h = icon != null ? icon.getHeight() : 20 * density;
		return new RectF(point.x - w / 2, point.y - h, point.x + w / 2, point.y);
	}

	private RectF infoWindowBounds(Projection projection, Marker marker) {
		RectF icon = markerBounds(projection, marker);
		float w = paint.measureText(marker.getTitle()) + 16 * density, h = 32 * density;
		return new RectF(icon.centerX() - w / 2, icon.top - h, icon.centerX() + w / 2, icon.top);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Projection projection = map.getProjection();
		for (Marker marker : map.markers) {
			RectF bounds = markerBounds(projection, marker);
			Bitmap icon = marker.getIcon().getBitmap(getResources());
			if (icon != null) {
				canvas.drawBitmap(icon, bounds.left, bounds.top, null);
			} else {
				paint.setColor(Color.HSVToColor(new float[] { marker.getIcon().getHue(), 0.9f, 0.9f }));
				canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.width() / 2, paint);
			}
		}
		Marker shown = map.infoWindowMarker;
		if (shown != null) {
			RectF bounds = infoWindowBounds(projection, shown);
			paint.setColor(Color.WHITE);
			canvas.drawRect(bounds, paint);
			paint.setColor(Color.BLACK);
			canvas.drawText(shown.getTitle(), bounds.left + 8 * density, bounds.centerY() + paint.getTextSize() / 3, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
		} else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
				performClick();
				tap(event.getX(), event.getY());
			}
		}
		return true;
	}

	private void tap(float x, float y) {
		Projection projection = map.getProjection();
		Marker shown = map.infoWindowMarker;
		if (shown != null && map.markers.contains(shown) && infoWindowBounds(projection, shown).contains(x, y)) {
			map.onTap(shown, null, x, y);
			return;
		}
		// The last marker added is drawn on top, so it is the one hit.
		for (int i = map.markers.size() - 1; i >= 0; i--) {
			Marker marker = map.markers.get(i);
			RectF bounds = markerBounds(projection, marker);
			bounds.inset(-8 * density, -8 * density);
			if (bounds.contains(x, y)) {
				map.onTap(null, marker, x, y);
				return;
			}
		}
		map.onTap(null, null, x, y);
	}
}
