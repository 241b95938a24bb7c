/*
 * Holds the items, renderers and last zoom for one GoogleMap and redraws clustered markers when
 * the zoom changes. The constructor registers a ClusterCameraListener on the map, which stores the
 * new zoom and calls recluster. recluster then starts a fresh ClusterTask over the current item
 * list.
 */
package com.renlelix.map.cluster;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.List;

public class ClusterManager {

    /**
     * Size in dp, which ClusterTask converts to a pixel radius.
     */
    int gridSize = 50;
    float zoom = 0.0f;

    private Context context;

    private GoogleMap map;

    private List<ClusterItem> pendingItems = new ArrayList<>();
    private ClusterRenderer clusterRenderer;
    private ItemRenderer itemRenderer;
    CameraPositionListener cameraListener;

    GoogleMap.OnCameraChangeListener mapListener = new ClusterCameraListener(this);

    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
        this.context = context;
        this.map.setOnCameraChangeListener(mapListener);
    }

    /** Sets the list of items to render */
    public void setItems(List<ClusterItem> items) {
        // Only stores the list, so markers change on the next zoom change.
        this.pendingItems = items;
    }

    public void setClusterRenderer(ClusterRenderer clusterRenderer) {
        this.clusterRenderer = clusterRenderer;
    }

    public void setItemRenderer(ItemRenderer itemRenderer) {
        this.itemRenderer = itemRenderer;
    }

    protected void recluster() {

        new ClusterTask(
                this,
                context,
                map,
                itemRenderer,
                clusterRenderer
        ).execute(pendingItems);
    }
}
