/*
 * Checks the safari map screen under Robolectric: a category's destinations appear as cluster
 * markers or single markers, tapping one fills a grid of cards, and a card opens the destination
 * details. The map fragment is looked up in the content frame each time, since choosing a drawer
 * category replaces it with a new one.
 */
package com.renlelix.safaris;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;

import com.google.android.gms.maps.model.Marker;
import com.renlelix.map.cluster.SafariCluster;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The safari map: a category's destinations as pins and clusters, their card grid, a card's details. */
public class SafariMapTest extends DestinationsTestBase {

	private static CountryMapFragment mapOf(TravelMapActivity screen) {
		return (CountryMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	@Test
	public void categoryPinsClusterAndOpenCardsThatOpenTheDetails() {
		TravelMapActivity screen = Robolectric.buildActivity(TravelMapActivity.class, coldStart(1)).setup().get();

		// the parks lie close together: one cluster of three, its cards in the grid
		CountryMapFragment map = mapOf(screen);
		// Close destinations are held in markerClusters, single ones in markerEvents; both fill in
		// after the map loads.
		waitFor(() -> !map.markerClusters.isEmpty());
		Marker parks = (Marker) map.markerClusters.keySet().iterator().next();
		assertEquals(3, ((SafariCluster) map.markerClusters.get(parks)).getItemCount());
		tapPin(map, parks);
		assertEquals(View.VISIBLE, screen.getGridHolder().getVisibility());
		GridView grid = screen.getDestinationsGrid();
		assertEquals(3, grid.getAdapter().getCount());
		View card = grid.getAdapter().getView(2, null, grid);
		String name = text(card, R.id.event_title);
		// The card position 2 both selects the item and, through the static destination, decides
		// what the details screen shows.
		grid.performItemClick(card, 2, 2);
		assertEquals("DestinationDetailsActivity", target(started(screen)));
		assertEquals(name, DestinationDetailsActivity.destination.getName());
		// Back first hides the open grid, and the screen stays.
		screen.onBackPressed();
		assertEquals(View.GONE, screen.getGridHolder().getVisibility());

		// SAFARI MAP > Camps & Lodges: one camp, one pin, one card
		screen.drawerList.collapseGroup(0);
		screen.drawerList.expandGroup(1);
		// With group 1 alone expanded, flat position 0 is group 0, 1 is group 1 and 2 its first
		// child, so 2 + 4 is group 1's fifth child.
		screen.drawerList.performItemClick(null, 2 + 4, 0);
		waitFor(() -> mapOf(screen) != map && !mapOf(screen).markerEvents.isEmpty());
		CountryMapFragment camps = mapOf(screen);
		Marker camp = (Marker) camps.markerEvents.keySet().iterator().next();
		assertEquals("Mara River Tented Camp", camp.getTitle());
		tapPin(camps, camp);
		// The grid view is the same one as before, now refilled with the single camp.
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals("Mara River Tented Camp", text(grid.getAdapter().getView(0, null, grid), R.id.event_title));
	}
}
