/*
 * Pairs a map position with a DestinationItem, both set once in the constructor. getPosition
 * simply returns getLocation's value, so either name gives the same LatLng.
 */
package com.renlelix.map.cluster;

import com.renlelix.safaris.DestinationItem;
import com.google.android.gms.maps.model.LatLng;

public class SafariClusterItemImpl implements SafariClusterItem {

    private LatLng position;
    private DestinationItem info;

    public SafariClusterItemImpl(LatLng position, DestinationItem info) {
        this.position = position;
        this.info = info;
    }

    public LatLng getLocation() {
        return position;
    }

    @Override
    public DestinationItem getInfo() {
        return info;
    }

    @Override
    public LatLng getPosition() {
        return getLocation();
    }
}
