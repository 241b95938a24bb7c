/*
 * Keeps the safari items, renderers and last zoom for one GoogleMap and redraws clustered markers
 * when the zoom changes. Its constructor installs a SafariCameraListener on the map, replacing any
 * camera change listener set before. That listener updates zoom and calls recluster, which runs a
 * new SafariClusterTask over the current list.
 */
package com.renlelix.map.cluster;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.List;

public class SafariClusterManager {

    /**
     * Size in dp, which SafariClusterTask turns into a pixel radius.
     */
    int gridSize = 50;
    float zoom = 0.0f;

    private Context context;

    private GoogleMap map;

    private List<SafariClusterItem> pendingItems = new ArrayList<>();
    private SafariClusterRenderer clusterRenderer;
    private SafariItemRenderer itemRenderer;
    SafariCameraPositionListener cameraListener;

    GoogleMap.OnCameraChangeListener mapListener = new SafariCameraListener(this);

    public SafariClusterManager(Context context, GoogleMap map) {
        this.map = map;
        this.context = context;
        this.map.setOnCameraChangeListener(mapListener);
    }

    /** Sets the list of items to render */
    public void setItems(List<SafariClusterItem> items) {
        // Only stores the list, so nothing is redrawn until the zoom next changes.
        this.pendingItems = items;
    }

    public void setClusterRenderer(SafariClusterRenderer clusterRenderer) {
        this.clusterRenderer = clusterRenderer;
    }

    public void setItemRenderer(SafariItemRenderer itemRenderer) {
        this.itemRenderer = itemRenderer;
    }

    protected void recluster() {

        new SafariClusterTask(
                this,
                context,
                map,
                itemRenderer,
                clusterRenderer
        ).execute(pendingItems);
    }
}
