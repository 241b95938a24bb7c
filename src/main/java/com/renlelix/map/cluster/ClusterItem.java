/*
 * Contract for anything the clusterer can place: a map position plus a timestamp.
 */
package com.renlelix.map.cluster;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {

    LatLng getPosition();

    long getTimestamp();
}
