/*
 * Relays map camera changes to a ClusterManager, reclustering only when the zoom differs from the
 * value last stored, then passing every change on to the manager's listener when one is set.
 */
package com.renlelix.map.cluster;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

class ClusterCameraListener implements GoogleMap.OnCameraChangeListener {

    final ClusterManager manager;

    ClusterCameraListener(ClusterManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

        if(manager.zoom != cameraPosition.zoom) {
            manager.zoom = cameraPosition.zoom;
            manager.recluster();
        }

        if(manager.cameraListener != null) {
            manager.cameraListener.onCameraChanged(cameraPosition);
        }
    }
}
