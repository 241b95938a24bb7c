/*
 * Groups cluster items and keeps their center as the running mean of all added latitudes and
 * longitudes, updated on each addItem.
 */
package com.renlelix.map.cluster;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class Cluster {

    private List<ClusterItem> items  = new ArrayList<>();

    private LatLng position;

    public Cluster(ClusterItem item) {
        addItem(item);
    }

    private Double latSum, lngSum;

    public void addItem(ClusterItem item) {
        items.add(item);

        if (position == null) {
            position = item.getPosition();

            latSum = position.latitude;
            lngSum = position.longitude;

        } else {

            latSum += item.getPosition().latitude;
            lngSum += item.getPosition().longitude;

            // Example: items at latitudes 10 and 20 give latSum 30 and a center latitude of 15,
            // while a first item alone keeps its own position unchanged.
            position = new LatLng(latSum / items.size(), lngSum / items.size());
        }
    }

    public List<ClusterItem> getItems() {
        return items;
    }

    public LatLng getCenter() {
        return position;
    }

    public boolean isCluster() {
        return getItemCount() > 1 ;
    }

    public int getItemCount() {
        return items.size();
    }
}
