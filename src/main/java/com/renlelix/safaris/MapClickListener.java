package com.renlelix.safaris;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

class MapClickListener implements com.google.android.gms.maps.GoogleMap.OnMapClickListener
{
	final GeoTagActivity activity;
    
    MapClickListener(GeoTagActivity activity){ this.activity = activity; } 
	
	/**
	 * Clears old markers first, so only the latest location is marked and stored in the static
	 * PostCreateActivity.location.
	 */
	public void onMapClick(LatLng location) {
		//delete previous markers
		activity.resetMap();
		
		//remember the location and set a marker on the map
		PostCreateActivity.location = location;
		activity.map.addMarker(new MarkerOptions().position(location).title(PostCreateActivity.videoTitleText));
	}
}
