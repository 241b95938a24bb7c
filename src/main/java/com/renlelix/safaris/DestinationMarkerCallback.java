/*
 * Renders single destinations: it builds each marker from the item's position and name, and
 * records the drawn marker in the fragment's markerEvents map, where the click listeners get the
 * destination back.
 */
package com.renlelix.safaris;

import com.renlelix.map.cluster.SafariClusterItem;
import com.renlelix.map.cluster.SafariClusterItemImpl;
import com.renlelix.map.cluster.SafariItemRenderer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

class DestinationMarkerCallback implements SafariItemRenderer {

	final CountryMapFragment owner;
	
	DestinationMarkerCallback(CountryMapFragment o) 
	{
		owner = o;
	}

	@Override
	public MarkerOptions getItemOptions(SafariClusterItem clusterItem) {
		// The fragment gives the cluster manager only SafariClusterItemImpl items, so this cast
		// holds for the items it passes in.
		SafariClusterItemImpl myItem = (SafariClusterItemImpl)clusterItem;
		return createMarkerOptions(myItem);
	}


	@Override
	public void onItemRendered(Marker marker,
			SafariClusterItem clusterItem) {
		SafariClusterItemImpl myItem = (SafariClusterItemImpl)clusterItem;
		putMarkerItem(marker, myItem);
	}

	public void putMarkerItem(Marker marker, SafariClusterItemImpl myItem) {
		owner.markerEvents.put(marker, myItem); 
	}

	public MarkerOptions createMarkerOptions(SafariClusterItemImpl myItem) {
		// Every single marker gets the label "1" on the non-cluster drawable, so it reads as a
		// cluster of one.
		return new MarkerOptions() 
			.position(myItem.getPosition())
			.title(myItem.getInfo().getName())
			.icon(BitmapDescriptorFactory.fromBitmap(owner.createMarkerIcon(Integer.valueOf("1").toString(), false)));
	}

}
