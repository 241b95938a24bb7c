/*
 * Callback handed each camera position that SafariCameraListener forwards.
 */
package com.renlelix.map.cluster;

import com.google.android.gms.maps.model.CameraPosition;

public interface SafariCameraPositionListener {

    public void onCameraChanged(CameraPosition cameraPosition);
}
