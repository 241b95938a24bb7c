package com.renlelix.safaris;

import com.renlelix.map.cluster.Cluster;
import com.renlelix.map.cluster.ClusterRenderer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Renders groups of geo-tags. Each group marker is recorded in markerClusters so an info-window click
 * can open the group's moments. The icon shows the item count.
 */
class VideoMapClusterRenderer implements ClusterRenderer {
	final VideoMapActivity activity;

	VideoMapClusterRenderer(VideoMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public MarkerOptions getClusterOptions(Cluster cluster) {
		return new MarkerOptions()
			.title(cluster.getItemCount() + " Moments")
			.position(cluster.getCenter())
			.icon(BitmapDescriptorFactory.fromBitmap(activity.createMarkerIcon(String.valueOf(cluster.getItemCount()), true)));
	}

	@Override
	public void onClusterRendered(Marker marker, Cluster cluster) {
		activity.markerClusters.put(marker, cluster);
	}
}
