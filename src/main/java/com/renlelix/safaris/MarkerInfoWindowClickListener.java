package com.renlelix.safaris;

import android.content.Intent;

import com.renlelix.map.cluster.Cluster;
import com.renlelix.map.cluster.ClusterItem;
import com.renlelix.map.cluster.TitledClusterItem;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.List;

class MarkerInfoWindowClickListener implements GoogleMap.OnInfoWindowClickListener {
	final VideoMapActivity activity;
	
	MarkerInfoWindowClickListener(VideoMapActivity activity) {
		this.activity = activity;
	}
		
		@Override
		public void onInfoWindowClick(Marker marker) {
			// A single marker searches by its item's timestamp. A cluster joins all item
			// timestamps with "|", so 100 and 200 give "100|200".
			if(activity.markerBitmaps.containsKey(marker)) {
				TitledClusterItem item = (TitledClusterItem)activity.markerBitmaps.get(marker);
				activity.searchText = Long.toString(item.getTimestamp());
			}
			else if(activity.tagBitmaps.containsKey(marker)) {
				
				Cluster cluster = (Cluster)activity.tagBitmaps.get(marker);
				int index = 0;
				for(ClusterItem item: (List<ClusterItem>) cluster.getItems()) {
					if(index ==0) {
						activity.searchText  = Long.toString(item.getTimestamp());
					}
					else {
						activity.searchText  = activity.searchText  + "|" + Long.toString(item.getTimestamp());
					}
					index++;
				}
				
				
			}
			
			// A marker in neither map, or an empty cluster, leaves searchText as it was. Only a
			// non-empty value opens the tagged videos, and searchText must not be null.
			if(!activity.searchText.equals("")) {
				
				// The tagged screen reads this static field, so it is set before the start.
				TaggedVideosFragment.userEmail = activity.searchText;
				
				//start activity to show tagged videos
				Intent taggedIntent = new Intent(activity, TaggedVideosActivity.class);
				activity.startActivity(taggedIntent);
			}
				
				
		}
	
}
