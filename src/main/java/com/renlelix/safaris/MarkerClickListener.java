/*
 * Handles marker taps by showing the grid with the destination of a single marker, or with every
 * destination of a cluster marker.
 */
package com.renlelix.safaris;

import com.renlelix.map.cluster.SafariCluster;
import com.renlelix.map.cluster.SafariClusterItem;
import com.renlelix.map.cluster.SafariClusterItemImpl;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;

class MarkerClickListener implements com.google.android.gms.maps.GoogleMap.OnMarkerClickListener  {
	final CountryMapFragment owner;
	MarkerClickListener (CountryMapFragment o) 
	{
		owner = o;
	}		

	@Override
	public boolean onMarkerClick(Marker marker) {
		ArrayList events = new ArrayList();		
		if (owner.markerEvents.containsKey(marker)){
			SafariClusterItemImpl item = (SafariClusterItemImpl)owner.markerEvents.get(marker);	
			events.add(item.getInfo());
		} else if (owner.markerClusters.containsKey(marker)) {
			SafariCluster cluster = (SafariCluster)owner.markerClusters.get(marker);
			for (SafariClusterItem clusterItem : cluster.getItems()) {
				events.add(clusterItem.getInfo());
			}
		}
		// This runs for every tap. A marker in neither map, such as "My Location", shows an empty
		// grid.
		owner.showEventGrid(events);
		// Returning true consumes the tap, so the map does not move the camera or open the info
		// window on its own.
		return true;
	}
}
