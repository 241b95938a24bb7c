/*
 * Supplies marker options for multi-item safari clusters and is told each marker after it is
 * added.
 */
package com.renlelix.map.cluster;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public interface SafariClusterRenderer {

    MarkerOptions getClusterOptions(SafariCluster cluster);

    void onClusterRendered(Marker marker, SafariCluster cluster);
}
