/*
 * Handles taps on a marker's info window. A single-destination marker records its coordinates, and
 * a cluster marker lists its destinations in the grid.
 */
package com.renlelix.safaris;

import com.renlelix.map.cluster.SafariCluster;
import com.renlelix.map.cluster.SafariClusterItem;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;

class InfoWindowClickListener implements com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener  {
	final CountryMapFragment owner;
	InfoWindowClickListener (CountryMapFragment o)
	{
		owner = o;
	}	
	
	@Override
	public void onInfoWindowClick(Marker marker) {
		ArrayList events = new ArrayList();
		// Markers in neither map, such as "My Location", are ignored.
		if (owner.markerEvents.containsKey(marker)){
			// Stored as latitude, "^" and longitude, for example "-1.5^36.8".
			owner.selectedCoords = marker.getPosition().latitude + "^" + marker.getPosition().longitude;
		} else if (owner.markerClusters.containsKey(marker)) {
			SafariCluster cluster = (SafariCluster)owner.markerClusters.get(marker);
			for (SafariClusterItem clusterItem : cluster.getItems()) {
				events.add(clusterItem.getInfo());
			}
			owner.showEventGrid(events);
		}
	}
}
