/*
 * Returns false for every marker tap, so the map keeps its default behaviour of centring on the
 * marker and opening its info window.
 */
package com.renlelix.safaris;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

class VideoMapMarkerClickListener implements GoogleMap.OnMarkerClickListener {
	final VideoMapActivity activity;
	
	VideoMapMarkerClickListener(VideoMapActivity activity) {
		this.activity = activity;
	}
		
	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}

}
