/*
 * Tests HomeActivity's moments feed against the backend. Moments are made with
 * MomentsTestBase.share, then a second account signs in and openFeed waits until the list holds
 * the expected number of cards. Card texts are read through card() and text(), and server state
 * through moment() and likes(). Touches, scroll stops and dialog choices are simulated directly.
 * The "home" field that openFeed sets is what started() reads new intents from, and some tests
 * replace it with a freshly built screen.
 */
package com.renlelix.safaris;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The moments feed (HomeActivity): cards, paging, refresh, likes, quick links, drawer and menu. */
public class MomentsFeedTest extends MomentsTestBase {

	/**
	 * The adapter item at position; in these tests getImageUrl returns the moment's title, which
	 * is what the assertions compare.
	 */
	private static VideoPost item(VideosListFragment feed, int position) {
		return (VideoPost) feed.getListAdapter().getItem(position);
	}

	@Test
	public void feedCardsPagingAndSignedOutDialog() throws Exception {
		signUp("wanjiru");
		// Twelve slots so that ids[i] belongs to trip i for 1 to 11; trip 3 gets 3 photos, trip 11
		// gets 7, and the rest get 1.
		long[] ids = new long[12];
		for (int i = 1; i <= 11; i++) {
			ids[i] = share("wanjiru", "Trip " + i, "Caption " + i, i == 3 ? 3 : i == 11 ? 7 : 1);
		}
		String trip3 = Long.toString(ids[3]);
		// Trip 3 gets one like and two comments, so its card reads 1 like and 2 comments.
		ServerApi.post(ApiUrls.addLikeUrl, "username", "wanjiru", "videoId", trip3);
		for (String text : new String[] { "Nice", "Lovely" }) {
			ServerApi.post(ApiUrls.saveCommentUrl, "username", "wanjiru", "videoId", trip3, "comment", text, "action", "CREATE");
		}
		signIn("amani");
		// Only 10 of the 11 moments come on the first page.
		VideosListFragment feed = openFeed(10);
		ListView list = feed.getListView();

		// newest first; seven images take the five-image card
		assertEquals("Trip 11", item(feed, 0).getImageUrl());
		// Row 0 is trip 11; seven photos use the layout with a fifth image view, and the count
		// label shows 7.
		View seven = row(list, 0);
		assertNotNull(seven.findViewById(R.id.video_image_5));
		assertEquals("7", text(seven, R.id.text_count));
		// Row 8 is trip 3, counting down from 11; three photos use a layout with image 3 but no
		// image 4.
		View three = row(list, 8);
		assertNotNull(three.findViewById(R.id.video_image_3));
		assertNull(three.findViewById(R.id.video_image_4));
		assertEquals("Trip 3|wanjiru|Caption 3|1|2", card(three));
		assertFalse(text(three, R.id.date).isEmpty());
		// The footer is visible while more pages may follow.
		View footer = shadowOf(list).getFooterViews().get(0);
		assertEquals(View.VISIBLE, footer.getVisibility());

		// the end of the list in view loads the next (last) page; the footer goes
		list.setSelection(list.getCount() - 1);
		waitFor(() -> list.getLastVisiblePosition() == list.getCount() - 1);
		scrollStops(list);
		waitFor(() -> feed.getListAdapter().getCount() == 11);
		assertEquals("Trip 1", item(feed, 10).getImageUrl());
		assertEquals(View.GONE, footer.getVisibility());

		// signed out: sign in, or the moments on the device
		app.setSession(null);
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		AlertDialog dialog = dialog();
		assertEquals("Please sign in first", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals("DatabaseVideosActivity", target(started(home)));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("MainActivity", target(started(home)));
	}

	@Test
	public void pullToRefreshPutsNewerOnTop() throws Exception {
		signUp("wanjiru");
		share("wanjiru", "Old", "", 1);
		signIn("amani");
		VideosListFragment feed = openFeed(1);
		// Moments shared after the feed opened stay hidden until a pull.
		share("wanjiru", "Newer", "", 2);
		share("amani", "Newest", "", 1);
		// A drag from y 5 to y 500 at x 50, in ten steps, is a pull to refresh; newer moments go
		// above the old ones, newest first.
		touch(feed.getListView(), 50, 5, 500);
		waitFor(() -> feed.getListAdapter().getCount() == 3);
		assertEquals("Newest", item(feed, 0).getImageUrl());
		assertEquals("Newer", item(feed, 1).getImageUrl());
		assertEquals("Old", item(feed, 2).getImageUrl());

		// the next pull brings only what came since
		share("wanjiru", "Latest", "", 1);
		touch(feed.getListView(), 50, 5, 500);
		waitFor(() -> feed.getListAdapter().getCount() == 4);
		assertEquals("Latest", item(feed, 0).getImageUrl());
		assertEquals("Newest", item(feed, 1).getImageUrl());
	}

	@Test
	public void likeUnlikeAndFailedLikeUndone() throws Exception {
		signUp("wanjiru");
		long id = share("wanjiru", "Lions", "", 1);
		signIn("amani");
		VideosListFragment feed = openFeed(1);
		View card = row(feed.getListView(), 0);
		View like = card.findViewById(R.id.video_likes);

		// The tag and count change at once; the server catches up in the background, hence the
		// wait on likes(id).
		like.performClick();
		assertEquals("LIKED", like.getTag());
		assertEquals("1", text(card, R.id.text_likes));
		waitFor(() -> likes(id) == 1);
		assertTrue(moment("amani", id).getBoolean("liked"));

		// After an unlike the count label is empty rather than "0".
		like.performClick();
		assertEquals("NOTLIKED", like.getTag());
		assertEquals("", text(card, R.id.text_likes));
		waitFor(() -> likes(id) == 0);

		// moment gone on the server: the like shows at once, then is taken back
		ServerApi.post(ApiUrls.deleteVideoUrl, "username", "wanjiru", "videoId", Long.toString(id));
		like.performClick();
		waitFor(() -> "Could not update like. Please try again".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(item(feed, 0).isLiked());
		assertEquals(0, item(feed, 0).getLikeCount());
	}

	@Test
	public void aReusedCardShowsOnlyItsOwnMoment() throws Exception {
		signUp("wanjiru");
		share("wanjiru", "Plain", "", 1);
		// Shared second, so "Liked" is row 0 and "Plain" row 1.
		long liked = share("wanjiru", "Liked", "", 1);
		signIn("amani");
		ServerApi.post(ApiUrls.addLikeUrl, "username", "amani", "videoId", Long.toString(liked));
		ServerApi.post(ApiUrls.saveCommentUrl, "username", "amani", "videoId", Long.toString(liked), "comment", "Nice",
				"action", "CREATE");
		ListView list = openFeed(2).getListView();
		View card = row(list, 0);
		// Empty caption, 1 like and 1 comment in title|user|caption|likes|comments form.
		assertEquals("Liked|wanjiru||1|1", card(card));
		assertEquals("LIKED", card.findViewById(R.id.video_likes).getTag());

		// scrolled away, the card is filled with the next moment: no like or count of the one before
		View reused = list.getAdapter().getView(1 + list.getHeaderViewsCount(), card, list);
		assertSame(card, reused);
		assertEquals("Plain|wanjiru|||", card(reused));
		View like = reused.findViewById(R.id.video_likes);
		assertEquals("NOTLIKED", like.getTag());
		assertNull(like.getBackground());
		assertEquals(0, like.getPaddingTop());
	}

	/**
	 * The like count as the poster's feed lists it; any exception, including a moment gone,
	 * becomes an AssertionError so the call fits inside a waitFor lambda.
	 */
	private static int likes(long id) {
		try {
			return moment("wanjiru", id).getInt("likes");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void quickLinksShareEditDeleteReportPlay() throws Exception {
		signUp("wanjiru");
		signIn("amani");
		// "Mine" is shared first, so row 1 is the viewer's own moment and row 0 the other user's.
		long mine = share("amani", "Mine", "My caption", 1);
		long theirs = share("wanjiru", "Theirs", "", 2);
		VideosListFragment feed = openFeed(2);
		ListView list = feed.getListView();

		// play: its video in a player
		row(list, 0).findViewById(R.id.play_video).performClick();
		Intent play = started(home);
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertTrue(play.getDataString().endsWith("/videos/" + theirs + ".mjpeg"));
		assertEquals("video/*", play.getType());

		// own moment: share its link, edit it, delete it after the confirmation
		row(list, 1).findViewById(R.id.quick_links).performClick();
		assertArrayEquals(new CharSequence[] { "Share", "Edit", "Delete" }, shadowOf(dialog()).getItems());
		choose(0);
		assertTrue(sent(home).contains("/videos/" + mine + ".mjpeg"));

		// edit: fields start with the title and caption shown; the new title reaches server and card
		row(list, 1).findViewById(R.id.quick_links).performClick();
		choose(1);
		// The editor starts with the shown title and caption; done saves and closes, and both the
		// card and the server show the new title.
		EditVideoActivity editor = Robolectric.buildActivity(EditVideoActivity.class, started(home)).setup().get();
		assertEquals("Mine", editor.titleInput.getText().toString());
		assertEquals("My caption", editor.captionInput.getText().toString());
		editor.titleInput.setText("Mine, renamed");
		done(editor);
		assertEquals("Mine, renamed", text(row(list, 1), R.id.video_title));
		assertEquals("Mine, renamed", moment("amani", mine).getString("title"));

		row(list, 1).findViewById(R.id.quick_links).performClick();
		choose(2);
		assertEquals("Delete momento?", shadowOf(dialog()).getTitle().toString());
		// After confirmation the feed drops to one card and the server no longer lists the moment.
		confirm();
		waitFor(() -> feed.getListAdapter().getCount() == 1);
		assertNull(moment("amani", mine));

		// another's moment: reported after the confirmation, it leaves the reporter's feed
		row(list, 0).findViewById(R.id.quick_links).performClick();
		// Another's moment offers Share and Report; once the report is confirmed, it leaves the
		// reporter's server feed but stays in the poster's.
		assertArrayEquals(new CharSequence[] { "Share", "Report as inappropriate" }, shadowOf(dialog()).getItems());
		choose(1);
		confirm();
		waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Thanks for reporting"));
		assertNull(moment("amani", theirs));
		assertNotNull(moment("wanjiru", theirs));
	}

	@Test
	public void drawerMenuFeedbackAndLastScreen() throws Exception {
		signIn("amani");
		SharedPreferences prefs = app.getSharedPreferences("Renlelix_Safari_Slde_Prefs", 0);
		// The feed's pause replaces the stored 2 with 4, marking the feed as the last screen
		// viewed.
		prefs.edit().putInt("SA_LAST_VIEWED_ACTIVITY", 2).commit();
		Robolectric.buildActivity(HomeActivity.class).setup().pause();
		waitFor(() -> prefs.getInt("SA_LAST_VIEWED_ACTIVITY", 0) == 4);

		// a cold start opens the feed again
		app.setSession(null);
		app.setReady(false);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent next = started(main);
		assertEquals("HomeActivity", target(next));
		home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();

		// groups: destinations, map, moments, my moments, create, profile, featured, packages, calendar
		ExpandableListView drawer = home.drawerList;
		// Groups 3 to 8 map to screens[group - 3]; groups 3 and 5 both open ProfileActivity.
		String[] screens = { "Profile", "Create", "Profile", "Featured", "SafariPackages", "SafariCalendar" };
		for (int group = 3; group < 9; group++) {
			drawer.performItemClick(null, group, 0);
			assertEquals(screens[group - 3] + "Activity", target(started(home)));
		}
		// Group 0 has children, so a click expands it; flat position 1 is then its first child,
		// parks, which opens DestinationsActivity with CATEGORY_PARKS.
		drawer.performItemClick(null, 0, 0);
		assertTrue(drawer.isGroupExpanded(0));
		drawer.performItemClick(null, 1, 0);
		assertEquals("DestinationsActivity", target(started(home)));
		assertEquals(DrawerItem.CATEGORY_PARKS, DestinationsActivity.currentDestination.getItemId());

		// menu: share the app, the geo-tag map of every moment, the feedback dialog
		shadowOf(home).clickMenuItem(R.id.action_share_app);
		assertTrue(sent(home).contains("http://short.example/app"));
		// Preset to another value to show that the geotags menu sets it to "STREAM".
		VideoMapActivity.allTag = "THIS";
		shadowOf(home).clickMenuItem(R.id.action_geotags);
		assertEquals("VideoMapActivity", target(started(home)));
		assertEquals("STREAM", VideoMapActivity.allTag);

		shadowOf(home).clickMenuItem(R.id.action_feedback);
		AlertDialog feedback = dialog();
		((EditText) feedback.findViewById(R.id.send_feedback_user_comments)).setText("Great trips");
		// Rate opens the store page of the package; email sends the typed text unchanged; the
		// twitter entry sends it followed by "... " and more; exit dismisses the dialog.
		feedback.findViewById(R.id.send_feedback_rate).performClick();
		assertEquals("market://details?id=com.renlelix.safaris", started(home).getDataString());
		feedback.findViewById(R.id.send_feedback_email).performClick();
		assertEquals("Great trips", sent(home));
		feedback.findViewById(R.id.send_feedback_twitter).performClick();
		assertTrue(sent(home).startsWith("Great trips... "));
		feedback.findViewById(R.id.link_exit).performClick();
		assertFalse(feedback.isShowing());
	}
}
