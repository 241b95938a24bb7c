/*
 * Groups safari cluster items and tracks their center as the mean of all added latitudes and
 * longitudes, refreshed on each addItem.
 */
package com.renlelix.map.cluster;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SafariCluster {

    private List<SafariClusterItem> items  = new ArrayList<>();

    private LatLng position;

    public SafariCluster(SafariClusterItem item) {
        addItem(item);
    }

    private Double latSum, lngSum;

    public void addItem(SafariClusterItem item) {
        items.add(item);

        if (position == null) {
            position = item.getPosition();

            latSum = position.latitude;
            lngSum = position.longitude;

        } else {

            latSum += item.getPosition().latitude;
            lngSum += item.getPosition().longitude;

            // Example: three items at longitudes 30, 33 and 36 give lngSum 99 and a center
            // longitude of 33, while a single item keeps its own position as center.
            position = new LatLng(latSum / items.size(), lngSum / items.size());
        }
    }

    public List<SafariClusterItem> getItems() {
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
