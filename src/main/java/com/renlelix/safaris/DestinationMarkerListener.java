package com.renlelix.safaris;

import android.content.Intent;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * A tap on the info window of a neighbouring destination's marker opens that destination's
 * details. Markers not in markerDestinations (the current destination's own) do nothing.
 */
class DestinationMarkerListener implements GoogleMap.OnInfoWindowClickListener {

	final DestinationMapFragment fragment;

	DestinationMarkerListener(DestinationMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		if (fragment.markerDestinations.containsKey(marker)) {
			DestinationDetailsActivity.destination = (DestinationItem) fragment.markerDestinations.get(marker);
			fragment.startActivity(new Intent(fragment.getActivity(), DestinationDetailsActivity.class));
		}
	}
}
