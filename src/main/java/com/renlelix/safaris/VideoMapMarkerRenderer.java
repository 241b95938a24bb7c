/*
 * Supplies marker options for single map items and records each drawn marker against its item.
 * Items are cast to TitledClusterItem, so any other ClusterItem type throws ClassCastException.
 */
package com.renlelix.safaris;

import com.renlelix.map.cluster.ClusterItem;
import com.renlelix.map.cluster.ItemRenderer;
import com.renlelix.map.cluster.TitledClusterItem;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Renders single items. Each rendered marker is recorded in markerItems so an info-window click
 * can find its item.
 */
class VideoMapMarkerRenderer implements ItemRenderer {
	final VideoMapActivity activity;
	
	VideoMapMarkerRenderer(VideoMapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public MarkerOptions getItemOptions(ClusterItem item) {
		return createMarkerOptions((TitledClusterItem)item);
	}
		
	@Override
	public void onItemRendered(Marker marker, ClusterItem item) {
		registerMarker(marker, (TitledClusterItem)item);
	}
		
	public void registerMarker(Marker marker, TitledClusterItem item) {
		activity.markerItems.put(marker, item);
	}
		
	public MarkerOptions createMarkerOptions(TitledClusterItem item) {
		MarkerOptions options = new MarkerOptions();
		options.position(item.getPosition());
		options.title(item.getTitle());
		// The icon is built by activity.createMarkerIcon from the string "1"
		// (Integer.valueOf(1).toString()) and false. The position and title come from the item.
		options.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(activity.createMarkerIcon(Integer.valueOf(1).toString(), false)));
		return options;
	}

}
