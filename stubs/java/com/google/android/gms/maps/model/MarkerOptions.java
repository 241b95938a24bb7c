/* Stand-in for Google Maps' MarkerOptions (the real library can't be had here).
 * The code sets the options under both their names: a(LatLng) = position, a(String) = title,
 * a(BitmapDescriptor) = icon. */
package com.google.android.gms.maps.model;

public final class MarkerOptions {
	LatLng position;
	String title;
	BitmapDescriptor icon;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions a(LatLng position) {
		return position(position);
	}

	public MarkerOptions a(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public MarkerOptions a(BitmapDescriptor icon) {
		return icon(icon);
	}
}
