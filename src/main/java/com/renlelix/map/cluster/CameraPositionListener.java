/*
 * Callback handed the map's camera position after each camera change that ClusterCameraListener
 * forwards.
 */
package com.renlelix.map.cluster;

import com.google.android.gms.maps.model.CameraPosition;

public interface CameraPositionListener {

    public void onCameraChanged(CameraPosition cameraPosition);
}
