/* Stand-in for Google Maps' LatLng (the real library can't be had here).
 * The code reads the coordinates both as latitude/longitude and by their other names b/c. */
package com.google.android.gms.maps.model;

public final class LatLng {
	public final double latitude;
	public final double longitude;
	/** The same values as latitude and longitude. */
	public final double b;
	public final double c;

	public LatLng(double latitude, double longitude) {
		this.latitude = b = latitude;
		this.longitude = c = longitude;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof LatLng && ((LatLng) o).latitude == latitude && ((LatLng) o).longitude == longitude;
	}

	@Override
	public int hashCode() {
		return Double.valueOf(latitude).hashCode() * 31 + Double.valueOf(longitude).hashCode();
	}

	@Override
	public String toString() {
		return "lat/lng: (" + latitude + "," + longitude + ")";
	}
}
