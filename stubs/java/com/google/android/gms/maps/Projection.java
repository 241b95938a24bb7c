/* Stand-in for Google Maps' Projection (the real library can't be had here).
 * A snapshot of the camera and the map's size: latitude and longitude map linearly to pixels,
 * 256 * 2^zoom pixels for 360 degrees, the camera target at the centre of the map. */
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {
	private final LatLng center;
	private final double pixelsPerDegree;
	private final int width, height;

	Projection(CameraPosition camera, int width, int height) {
		center = camera.target;
		pixelsPerDegree = 256 * Math.pow(2, camera.zoom) / 360;
		this.width = width;
		this.height = height;
	}

	public Point toScreenLocation(LatLng location) {
		return new Point((int) Math.round(width / 2.0 + (location.longitude - center.longitude) * pixelsPerDegree),
				(int) Math.round(height / 2.0 - (location.latitude - center.latitude) * pixelsPerDegree));
	}

	LatLng fromScreenLocation(float x, float y) {
		return new LatLng(center.latitude - (y - height / 2.0) / pixelsPerDegree,
				center.longitude + (x - width / 2.0) / pixelsPerDegree);
	}
}
