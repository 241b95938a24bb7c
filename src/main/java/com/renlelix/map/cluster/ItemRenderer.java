/*
 * Supplies marker options for a lone item and receives the added marker with that item.
 */
package com.renlelix.map.cluster;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public interface ItemRenderer {

    MarkerOptions getItemOptions(ClusterItem clusterItem);

    void onItemRendered(Marker marker, ClusterItem clusterItem);
}
