/*
 * Builds the marker for each destination cluster and records each drawn cluster marker in the
 * fragment's markerClusters map, where both click listeners look up the cluster behind a tapped
 * marker.
 */
package com.renlelix.safaris;

import com.renlelix.map.cluster.SafariCluster;
import com.renlelix.map.cluster.SafariClusterRenderer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

class ClusterMarkerCallback implements SafariClusterRenderer {

	final CountryMapFragment owner; 

	ClusterMarkerCallback(CountryMapFragment o)
	{
		owner = o;
	}

	@Override
	public void onClusterRendered(Marker marker, SafariCluster cluster) {
		owner.markerClusters.put(marker, cluster);
	} 	  

	@Override
	public MarkerOptions getClusterOptions(SafariCluster cluster) {
		// The title and the icon both show the item count: a cluster of 12 gets the title "12
		// Videos" and the label "12" on the cluster drawable.
		return new MarkerOptions() 
			.title(cluster.getItemCount() + " Videos")
			.position(cluster.getCenter())
			.icon(BitmapDescriptorFactory.fromBitmap(owner.createMarkerIcon(Integer.valueOf(cluster.getItemCount()).toString(), true)));

	}
}
