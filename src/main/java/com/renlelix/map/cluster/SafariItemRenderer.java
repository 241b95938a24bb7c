/*
 * Supplies marker options for a lone safari item and receives the added marker with that item.
 */
package com.renlelix.map.cluster;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public interface SafariItemRenderer {

    MarkerOptions getItemOptions(SafariClusterItem clusterItem);

    void onItemRendered(Marker marker, SafariClusterItem clusterItem);
}
