/* Stand-in for Google Maps' BitmapDescriptor (the real library can't be had here).
 * Holds a bitmap, a drawable resource or a default-marker hue. */
package com.google.android.gms.maps.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDescriptor {
	private Bitmap bitmap;
	private final int resourceId;
	private final float hue;

	BitmapDescriptor(Bitmap bitmap, int resourceId, float hue) {
		this.bitmap = bitmap;
		this.resourceId = resourceId;
		this.hue = hue;
	}

	/** The image the stand-in map draws for a marker, or null for a default marker. */
	public Bitmap getBitmap(Resources resources) {
		if (bitmap == null && resourceId != 0) {
			bitmap = BitmapFactory.decodeResource(resources, resourceId);
		}
		return bitmap;
	}

	/** Hue (0-360) of a default marker. */
	public float getHue() {
		return hue;
	}
}
