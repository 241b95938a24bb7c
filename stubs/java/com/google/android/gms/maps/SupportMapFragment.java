/* Stand-in for Google Maps' SupportMapFragment (the real library can't be had here).
 * A support-library fragment whose view is the stand-in map's plain view; getMap() gives its
 * GoogleMap, which exists from the start. */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {
	private final GoogleMap map = new GoogleMap();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new MapSurface(inflater.getContext(), map);
	}

	public GoogleMap getMap() {
		return map;
	}
}
