/*
 * Supplies marker options for multi-item clusters and receives each marker once added.
 */
package com.renlelix.map.cluster;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public interface ClusterRenderer {

    MarkerOptions getClusterOptions(Cluster cluster);

    void onClusterRendered(Marker marker, Cluster cluster);
}
