/* Stand-in for Google Maps' CameraPosition (the real library can't be had here).
 * The code reads the zoom level as field c. */
package com.google.android.gms.maps.model;

public final class CameraPosition {
	public final LatLng target;
	/** Zoom level. */
	public final float c;

	public CameraPosition(LatLng target, float zoom) {
		this.target = target;
		this.c = zoom;
	}
}
