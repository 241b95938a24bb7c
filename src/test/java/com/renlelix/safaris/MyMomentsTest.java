/*
 * Tests the screens reached from a moment or from the drawer: the image grid, the pager and its
 * slideshow, the geo-tag map with its clusters, the list of moments stored on the device, and the
 * featured list. Server moments come from MomentsTestBase.share and tag(). Device moments are
 * inserted straight into VideosProvider by store(). The slideshow test moves the main looper's
 * clock with idleFor, and the map test taps screen points that it computes from the map's
 * projection.
 */
package com.renlelix.safaris;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Point;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.renlelix.providers.VideosProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** A moment's images, the geo-tag map, the moments on the device, the featured moments. */
public class MyMomentsTest extends MomentsTestBase {

	@Test
	public void imagesGridPagerAndSlideshow() throws Exception {
		signUp("wanjiru");
		share("wanjiru", "Rhinos", "", 3);
		signIn("amani");
		// A tap on the feed card's image holder opens VideoImagesActivity, titled with the
		// moment's title and holding a grid of its 3 images.
		row(openFeed(1).getListView(), 0).findViewById(R.id.video_image_holder).performClick();
		Intent intent = started(home);
		VideoImagesActivity images = Robolectric.buildActivity(VideoImagesActivity.class, intent).setup().get();
		assertEquals("Rhinos", images.getSupportActionBar().getTitle().toString());
		GridView grid = (GridView) images.findViewById(R.id.images_gridview);
		assertEquals(3, grid.getAdapter().getCount());

		// Building and clicking grid cell 1 starts the pager at item 1.
		grid.getAdapter().getView(1, null, grid).performClick();
		intent = started(images);
		ActivityController<VideoImagesPagerActivity> controller = Robolectric.buildActivity(VideoImagesPagerActivity.class, intent).setup();
		VideoImagesPagerActivity pager = controller.get();
		assertEquals(1, pager.imagesPager.getCurrentItem());
		assertEquals(3, pager.imagesPager.getAdapter().getCount());

		// every 10 s the next image, then the first again; none while paused
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(2, pager.imagesPager.getCurrentItem());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(0, pager.imagesPager.getCurrentItem());
		controller.pause();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		assertEquals(0, pager.imagesPager.getCurrentItem());
	}

	/**
	 * Coordinates are saved on the server as the poster, as strings.
	 */
	private static void tag(long id, String lat, String lng) {
		ServerApi.post(ApiUrls.saveCoordinatesUrl, "username", "wanjiru", "videoId", Long.toString(id), "latitude", lat,
				"longitude", lng);
	}

	@Test
	public void geoTagMapClustersOpenTaggedMoments() throws Exception {
		signUp("wanjiru");
		long lions = share("wanjiru", "Lions", "", 1);
		long zebras = share("wanjiru", "Zebras", "", 1);
		long falls = share("wanjiru", "Falls", "", 1);
		share("wanjiru", "Untagged", "", 1);
		// Lions and zebras lie about 0.02 degrees apart and form one cluster; the falls are far
		// away and get a single marker; the untagged moment gets no marker.
		tag(lions, "-1.40", "35.00");
		tag(zebras, "-1.41", "35.02");
		tag(falls, "-17.92", "25.85");
		signIn("amani");
		VideoMapActivity.allTag = "STREAM";
		VideoMapActivity map = Robolectric.buildActivity(VideoMapActivity.class).setup().get();
		waitFor(() -> map.markerItems.size() == 1 && map.markerClusters.size() == 1);
		Marker single = (Marker) map.markerItems.keySet().iterator().next();
		Marker group = (Marker) map.markerClusters.keySet().iterator().next();
		assertEquals("Falls", single.getTitle());
		assertEquals("2 Moments", group.getTitle());

		// a tap on the group's marker opens its info window, a tap there its moments
		View surface = ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.tag_map_fragment)).getView();
		// The first tap, 5 px above the anchor, hits the cluster's icon; the point is looked up
		// again before the second tap, which lands icon height plus 10 px higher, on the info
		// window.
		Point at = map.googleMap.getProjection().toScreenLocation(group.getPosition());
		touch(surface, at.x, at.y - 5, at.y - 5);
		at = map.googleMap.getProjection().toScreenLocation(group.getPosition());
		int icon = group.getIcon().getBitmap(map.getResources()).getHeight();
		touch(surface, at.x, at.y - icon - 10, at.y - icon - 10);
		Intent intent = started(map);
		assertEquals("TaggedVideosActivity", target(intent));
		TaggedVideosActivity tagged = Robolectric.buildActivity(TaggedVideosActivity.class, intent).setup().get();
		TaggedVideosFragment list = (TaggedVideosFragment) tagged.getSupportFragmentManager().findFragmentById(android.R.id.content);
		// The cluster's moments are listed with lions before zebras.
		waitFor(() -> list.getListAdapter() != null && list.getListAdapter().getCount() == 2);
		assertEquals("Lions", ((VideoPost) list.getListAdapter().getItem(0)).getImageUrl());
		assertEquals("Zebras", ((VideoPost) list.getListAdapter().getItem(1)).getImageUrl());

		// signed out, a tap on a poster's picture opens no profile
		app.setSession(null);
		row(list.getListView(), 0).findViewById(R.id.user_image).performClick();
		assertNull(shadowOf(tagged).getNextStartedActivity());
	}

	/**
	 * File names come from ref; for example, 501 gives preview501.jpg and moment501.mp4.
	 */
	private void store(String title, String caption, long ref) {
		ContentValues values = new ContentValues();
		values.put("title", title);
		values.put("caption", caption);
		values.put("previewImage", "preview" + ref + ".jpg");
		values.put("filename", "moment" + ref + ".mp4");
		values.put("date", "2024-05-01 10:00:00");
		values.put("videoRequestRef", Long.toString(ref));
		app.getContentResolver().insert(VideosProvider.contentUri, values);
	}

	@Test
	public void myMomentsListEditDelete() throws Exception {
		// "Newer" is inserted second and is listed first.
		store("Older", "First trip", 501);
		store("Newer", "Second trip", 502);
		ActivityController<DatabaseVideosActivity> controller = Robolectric.buildActivity(DatabaseVideosActivity.class).setup();
		DatabaseVideosListFragment fragment = (DatabaseVideosListFragment) controller.get().getSupportFragmentManager()
				.findFragmentById(android.R.id.content);
		ListView list = fragment.getListView();
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		View first = row(list, 0);
		assertEquals("Newer", text(first, R.id.video_title));
		assertEquals("Second trip", text(first, R.id.video_caption));

		// edit: fields start with the title and caption; the new ones are stored
		first.performClick();
		assertArrayEquals(new CharSequence[] { "Edit", "Delete" }, shadowOf(dialog()).getItems());
		choose(0);
		Intent intent = started(controller.get());
		assertEquals("EditVideoActivity", target(intent));
		EditVideoActivity editor = Robolectric.buildActivity(EditVideoActivity.class, intent).setup().get();
		assertEquals("Newer", editor.titleInput.getText().toString());
		assertEquals("Second trip", editor.captionInput.getText().toString());
		editor.titleInput.setText("Newest");
		editor.captionInput.setText("Best trip");
		done(editor);
		// Pausing and resuming reloads the list, so the edited row shows.
		controller.pause().resume();
		waitFor(() -> "Newest".equals(text(row(list, 0), R.id.video_title)));
		assertEquals("Best trip", text(row(list, 0), R.id.video_caption));

		// delete: the row leaves the device and the list
		row(list, 1).performClick();
		choose(1);
		assertEquals("Safari moment deleted", ShadowToast.getTextOfLatestToast());
		waitFor(() -> list.getAdapter().getCount() == 1);
		try (Cursor c = app.getContentResolver().query(VideosProvider.contentUri, null, null, null, null)) {
			assertEquals(1, c.getCount());
		}
		assertEquals("Newest", text(row(list, 0), R.id.video_title));
	}

	@Test
	public void featuredMostLiked() throws Exception {
		signUp("wanjiru");
		signUp("baraka");
		// "Popular" gets 2 likes, "Liked" 1 and "Plain" none; featured lists only liked moments,
		// most likes first.
		long liked = share("wanjiru", "Liked", "", 1);
		share("wanjiru", "Plain", "", 1);
		long popular = share("wanjiru", "Popular", "", 2);
		for (String user : new String[] { "wanjiru", "baraka" }) {
			ServerApi.post(ApiUrls.addLikeUrl, "username", user, "videoId", Long.toString(popular));
		}
		ServerApi.post(ApiUrls.addLikeUrl, "username", "baraka", "videoId", Long.toString(liked));
		signIn("amani");
		// the app starts at MainActivity, which builds the drawer's groups; FEATURED in the feed's drawer
		Robolectric.buildActivity(MainActivity.class).setup();
		openFeed(3);
		// Group 6 of the feed's drawer opens FeaturedActivity.
		home.drawerList.performItemClick(null, 6, 0);
		FeaturedActivity featured = Robolectric.buildActivity(FeaturedActivity.class, started(home)).setup().get();
		FeaturedListFragment fragment = (FeaturedListFragment) featured.getSupportFragmentManager()
				.findFragmentByTag("featured_list");
		waitFor(() -> fragment.getListAdapter().getCount() == 2);
		ListView list = fragment.getListView();
		assertEquals("Popular|wanjiru||2|", card(row(list, 0)));
		assertEquals("Liked|wanjiru||1|", card(row(list, 1)));

		// its drawer's packages and calendar headers open their screens
		featured.drawerList.performItemClick(null, 7, 0);
		assertEquals("SafariPackagesActivity", target(started(featured)));
		featured.drawerList.performItemClick(null, 8, 0);
		assertEquals("SafariCalendarActivity", target(started(featured)));
	}
}
