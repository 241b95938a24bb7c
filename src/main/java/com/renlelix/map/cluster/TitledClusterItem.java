/*
 * Pairs a position, a timestamp and a title, all set in the constructor. getPosition returns the
 * same LatLng as getLocation, so the clusterer and direct callers see one value.
 */
package com.renlelix.map.cluster;

import com.google.android.gms.maps.model.LatLng;

public class TitledClusterItem implements ClusterItem {

    private LatLng position;
    private long timestamp;
    private String title;

    public TitledClusterItem(LatLng position, long timestamp, String title) {
        this.position = position;
        this.timestamp = timestamp;
        this.title = title;
    }

    public LatLng getLocation() {
        return position;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public LatLng getPosition() {
        return getLocation();
    }
}
