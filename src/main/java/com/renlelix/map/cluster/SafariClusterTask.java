/*
 * Clusters safari items by how close they sit on screen, working in the background, then draws the
 * result on the main thread. Each item is projected to a screen point and added to the first
 * cluster whose anchor point lies inside a square pixel radius. If none matches, the item starts a
 * new cluster keyed by its own point. Rendering clears the map, then adds one marker per cluster
 * through the renderers when set, or default markers otherwise.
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

class SafariClusterTask extends AsyncTask<List, Void, Object> {

    final SafariClusterManager manager;

    private GoogleMap map;
    private Projection projection;
    private SafariClusterRenderer clusterRenderer;
    private SafariItemRenderer itemRenderer;
    private int radius;

    @Override
    protected Object doInBackground(List... lists) {
        return cluster(lists);
    }

    @Override
    protected void onPostExecute(Object object) {
        renderClusters((HashMap<Point, SafariCluster>) object);
    }

    SafariClusterTask(SafariClusterManager manager, Context context, GoogleMap map, SafariItemRenderer itemRenderer,
                      SafariClusterRenderer clusterRenderer) {
        super();

        this.manager = manager;

        // Get grid radius from a DP grid size to radius in Pixels
        float scale = context.getResources().getDisplayMetrics().density;
        // Example: 50 dp at density 1.5 gives 75.5, which the cast truncates to 75 px, so adding
        // 0.5 rounds to the nearest pixel.
        radius = (int) (manager.gridSize * scale + 0.5f);

        this.map = map;

        this.clusterRenderer = clusterRenderer;
        this.itemRenderer = itemRenderer;
        this.projection = map.getProjection();
    }

    /**
     * A square window rather than a circle: both axis differences must be at most radius pixels,
     * boundaries included, so a corner offset of radius on each axis still counts.
     */
    private boolean isWithinRadius(Point start, Point end) {
        return start.x >= (end.x - radius) && start.x <= (end.x + radius) &&
                start.y >= (end.y - radius) && start.y <= (end.y + radius);
    }

    protected HashMap<Point, SafariCluster> cluster(List... params) {

        // Screen points of the clusters found so far
        HashMap<Point, SafariCluster> clusterMap = new HashMap<>();

        // Only the first list passed to execute is used.
        List<SafariClusterItem> clusterItems = params[0];

        for (SafariClusterItem clusterItem : clusterItems) {

            Point projectedPoint = projection.toScreenLocation(clusterItem.getPosition());

            boolean added = false;

            // Anchor keys stay at each cluster's first item rather than its average center, and
            // when several anchors match, HashMap iteration order picks one.
            for (Point clusterPoint : clusterMap.keySet()) {

                if (isWithinRadius(projectedPoint, clusterPoint)) {

                    SafariCluster cluster = clusterMap.get(clusterPoint);
                    cluster.addItem(clusterItem);

                    added = true;
                    break;
                }
            }

            if (!added) {
                clusterMap.put(projectedPoint, new SafariCluster(clusterItem));
            }
        }

        return clusterMap;
    }

    protected void renderClusters(HashMap<Point, SafariCluster> clusterMap) {
        // Clears every marker and overlay on the map, including any the caller added, before
        // redrawing.
        map.clear();
        for (SafariCluster cluster : clusterMap.values()) {
            if (cluster.isCluster()) {

                if (clusterRenderer != null) {
                    Marker marker = map.addMarker(clusterRenderer.getClusterOptions(cluster));
                    clusterRenderer.onClusterRendered(marker, cluster);

                } else {

                    // Default cluster marker at the averaged center, titled with the item count,
                    // so three items give the title "3".
                    map.addMarker(new MarkerOptions()
                                    .position(cluster.getCenter())
                                    .title(Integer.valueOf(cluster.getItemCount()).toString())
                                    .icon(BitmapDescriptorFactory.defaultMarker(210))
                    );
                }

            } else {

                // A non-cluster holds exactly one item, so index 0 is that item.
                if (itemRenderer != null) {
                    Marker marker = map.addMarker(itemRenderer.getItemOptions(cluster.getItems().get(0)));
                    itemRenderer.onItemRendered(marker, cluster.getItems().get(0));

                } else {

                    map.addMarker(new com.google.android.gms.maps.model.MarkerOptions()
                                    .position(cluster.getCenter())
                    );
                }
            }
        }
    }
}
