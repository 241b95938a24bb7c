/*
 * Contract for a clusterable map point that carries a DestinationItem.
 */
package com.renlelix.map.cluster;

import com.renlelix.safaris.DestinationItem;
import com.google.android.gms.maps.model.LatLng;

public interface SafariClusterItem {

    LatLng getPosition();

    DestinationItem getInfo();
}
