/* Stand-in for Google Maps' map-click listener, under the name the code uses
 * (the real library can't be had here). */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public interface j {
	/** Called with the point of the map that was tapped (where no marker or info window was). */
	void a(LatLng point);
}
