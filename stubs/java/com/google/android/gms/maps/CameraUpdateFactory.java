/* Stand-in for Google Maps' CameraUpdateFactory (the real library can't be had here).
 * The code calls zoomTo by its other name a(float). */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

	public static CameraUpdate newLatLng(LatLng latLng) {
		return new CameraUpdate(latLng, Float.NaN);
	}

	/** zoomTo: keeps the target, sets the zoom level. */
	public static CameraUpdate a(float zoom) {
		return new CameraUpdate(null, zoom);
	}
}
