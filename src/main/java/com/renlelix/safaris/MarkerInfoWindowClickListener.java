package com.renlelix.safaris;

import android.content.Intent;

import com.renlelix.map.cluster.Cluster;
import com.renlelix.map.cluster.ClusterItem;
import com.renlelix.map.cluster.TitledClusterItem;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

class MarkerInfoWindowClickListener implements GoogleMap.OnInfoWindowClickListener {
	final VideoMapActivity activity;
	
	MarkerInfoWindowClickListener(VideoMapActivity activity) {
		this.activity = activity;
	}
		
		@Override
		public void onInfoWindowClick(Marker marker) {
			// A single marker searches by its item's timestamp. A cluster joins all item
			// timestamps with "|", so 100 and 200 give "100|200".
			if(activity.markerItems.containsKey(marker)) {
				TitledClusterItem item = (TitledClusterItem)activity.markerItems.get(marker);
				activity.taggedVideoIds = Long.toString(item.getTimestamp());
			}
			else if(activity.markerClusters.containsKey(marker)) {
				
				Cluster cluster = (Cluster)activity.markerClusters.get(marker);
				int index = 0;
				for(ClusterItem item: cluster.getItems()) {
					if(index ==0) {
						activity.taggedVideoIds  = Long.toString(item.getTimestamp());
					}
					else {
						activity.taggedVideoIds  = activity.taggedVideoIds  + "|" + Long.toString(item.getTimestamp());
					}
					index++;
				}
				
				
			}
			
			// A marker in neither map, or an empty cluster, leaves taggedVideoIds as it was. Only a
			// non-empty value opens the tagged videos, and taggedVideoIds must not be null.
			if(!activity.taggedVideoIds.equals("")) {
				
				// The tagged screen reads this static field, so it is set before the start.
				TaggedVideosFragment.taggedVideoIds = activity.taggedVideoIds;
				
				//start activity to show tagged videos
				Intent taggedIntent = new Intent(activity, TaggedVideosActivity.class);
				activity.startActivity(taggedIntent);
			}
				
				
		}
	
}
