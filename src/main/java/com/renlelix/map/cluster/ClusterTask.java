/*
 * Groups items into clusters by screen proximity off the main thread, then draws them as markers.
 * doInBackground projects each item to a screen point. It either joins the first existing cluster
 * whose anchor lies inside a square radius or starts a new cluster anchored at that point.
 * onPostExecute clears the map and adds one marker per cluster, using the renderers when set and
 * default markers otherwise. The projection and pixel radius are fixed in the constructor.
 */
package com.renlelix.map.cluster;

import android.content.Context;
import android.graphics.Point;
import android.os.AsyncTask;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;
import java.util.List;

class ClusterTask extends AsyncTask<List, Void, Object> {

    final ClusterManager manager;

    private GoogleMap map;
    private Projection projection;
    private ClusterRenderer clusterRenderer;
    private ItemRenderer itemRenderer;
    private int radius;

    @Override
    protected Object doInBackground(List... lists) {
        return cluster(lists);
    }

    @Override
    protected void onPostExecute(Object object) {
        renderClusters((HashMap<Point, Cluster>) object);
    }

    ClusterTask(ClusterManager manager, Context context, GoogleMap map, ItemRenderer itemRenderer,
                ClusterRenderer clusterRenderer) {
        super();

        this.manager = manager;

        // Get grid radius from a DP grid size to radius in Pixels
        float scale = context.getResources().getDisplayMetrics().density;
        // Example: 50 dp at density 2.0 gives 100.5, which the cast truncates to 100 px, so adding
        // 0.5 rounds to the nearest pixel.
        radius = (int) (manager.gridSize * scale + 0.5f);

        this.map = map;

        this.clusterRenderer = clusterRenderer;
        this.itemRenderer = itemRenderer;
        this.projection = map.getProjection();
    }

    /**
     * A square test, not a circle: each axis may differ by up to radius pixels inclusive, so a
     * point 100 px right and 100 px down still matches when radius is 100.
     */
    private boolean isWithinRadius(Point start, Point end) {
        return start.x >= (end.x - radius) && start.x <= (end.x + radius) &&
                start.y >= (end.y - radius) && start.y <= (end.y + radius);
    }

    protected HashMap<Point, Cluster> cluster(List... params) {

        // Screen points of the clusters found so far
        HashMap<Point, Cluster> clusterMap = new HashMap<>();

        // Only the first list passed to execute is clustered.
        List<ClusterItem> clusterItems = params[0];

        for (ClusterItem clusterItem : clusterItems) {

            Point projectedPoint = projection.toScreenLocation(clusterItem.getPosition());

            boolean added = false;

            // Keys are the screen points of each cluster's first item, not its moving center, and
            // HashMap order decides which of several matching clusters takes the item.
            for (Point clusterPoint : clusterMap.keySet()) {

                if (isWithinRadius(projectedPoint, clusterPoint)) {

                    Cluster cluster = clusterMap.get(clusterPoint);
                    cluster.addItem(clusterItem);

                    added = true;
                    break;
                }
            }

            if (!added) {
                clusterMap.put(projectedPoint, new Cluster(clusterItem));
            }
        }

        return clusterMap;
    }

    protected void renderClusters(HashMap<Point, Cluster> clusterMap) {
        // Removes every marker and overlay from the map, including any the caller added.
        map.clear();
        for (Cluster cluster : clusterMap.values()) {
            if (cluster.isCluster()) {

                if (clusterRenderer != null) {
                    Marker marker = map.addMarker(clusterRenderer.getClusterOptions(cluster));
                    clusterRenderer.onClusterRendered(marker, cluster);

                } else {

                    map.addMarker(new MarkerOptions()
                                    .position(cluster.getCenter())
                                    .title(Integer.valueOf(cluster.getItemCount()).toString())
                                    .icon(BitmapDescriptorFactory.defaultMarker(210))
                    );
                }

            } else {

                if (itemRenderer != null) {
                    Marker marker = map.addMarker(itemRenderer.getItemOptions(cluster.getItems().get(0)));
                    itemRenderer.onItemRendered(marker, cluster.getItems().get(0));

                } else {

                    map.addMarker(new MarkerOptions()
                                    .position(cluster.getCenter())
                    );
                }
            }
        }
    }
}
