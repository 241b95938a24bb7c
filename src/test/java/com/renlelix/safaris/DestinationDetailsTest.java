/*
 * Opens the first park of Kenya's destination list and checks its details screen, the reviews
 * under it and its side map against the backend's sample seed. openMara is the shared entry point:
 * it sets the list screen's static tab index, clicks row 0 and builds the details screen from the
 * intent that click started. header reaches the header fields through the root of the add-review
 * view. One test rewrites the seed under target and starts the backend again on a new port before
 * opening the screen. The reviews test seeds through ServerApi and checks the server's stored
 * reviews after each screen action.
 */
package com.renlelix.safaris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.renlelix.backend.Backend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

/** A destination's details (images, description, ratings, links, side map) and its reviews. */
public class DestinationDetailsTest extends DestinationsTestBase {

	/** Taps the first destination of Kenya's parks list: the details screen it opens. */
	private DestinationDetailsActivity openMara() {
		// The static tab index is read when the list screen is built, so it is set first.
		DestinationsActivity.selectedNavIndex = 0;
		DestinationsActivity list = Robolectric.buildActivity(DestinationsActivity.class, coldStart(0)).setup().get();
		ListView rows = listed(list, 2).getListView();
		// The click position counts header views, while row() already adds them to get the view at
		// data position 0.
		rows.performItemClick(row(rows, 0), rows.getHeaderViewsCount(), 0);
		return Robolectric.buildActivity(DestinationDetailsActivity.class, started(list)).setup().get();
	}

	private static View header(DestinationDetailsActivity details) {
		// Lookups from the root of addReviewHolder's hierarchy reach every field of the screen's
		// header.
		return details.addReviewHolder.getRootView();
	}

	@Test
	public void detailsShowImagesDescriptionRatingsLinksAndTheSideMap() {
		atNairobi();
		DestinationDetailsActivity details = openMara();
		View header = header(details);

		// two images, the pager moving on every 10 s
		ViewPager pager = details.imagesPager;
		assertEquals(2, pager.getAdapter().getCount());
		// The pager moves every 10 s: 0 to 1, then with two images it wraps back to 0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(1, pager.getCurrentItem());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(0, pager.getCurrentItem());

		// ratings 0,0,1,3,6: average 4.5 of 10; location and distance; no price for a park
		assertEquals("4.5", text(header, R.id.total_rating_text));
		assertEquals("10 reviews", text(header, R.id.num_reviews));
		assertEquals("Narok County, Kenya", text(header, R.id.location));
		assertEquals("202.16 km", text(header, R.id.distance));
		assertEquals(View.GONE, header.findViewById(R.id.price).getVisibility());

		// website, share, e-mail and the video open their intents
		header.findViewById(R.id.link_website).performClick();
		assertEquals("https://mara.example", started(details).getDataString());
		header.findViewById(R.id.link_share).performClick();
		// Share and e-mail are wrapped like choosers; the real intent is the one carried inside.
		Intent share = started(details).getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Maasai Mara National Reserve - https://mara.example via"));
		header.findViewById(R.id.link_email).performClick();
		Intent mail = started(details).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("info@mara.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		header.findViewById(R.id.play_video).performClick();
		Intent video = started(details);
		assertEquals("video/*", video.getType());
		assertEquals("https://mara.example/migration.mp4", video.getDataString());

		// the description's full text on tap
		details.descriptionText.performClick();
		AlertDialog full = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(((TextView) full.findViewById(R.id.description)).getText().toString().endsWith("welcome visitors."));

		// an image opens the full-screen pager of both
		View page = ((ViewGroup) pager.getChildAt(0)).getChildAt(0); // the fragment's view in its frame
		((ViewGroup) page).getChildAt(0).performClick();
		Intent images = started(details);
		assertEquals("DestinationImagesActivity", target(images));
		ViewPager fullScreen = (ViewPager) Robolectric.buildActivity(DestinationImagesActivity.class, images).setup().get()
				.findViewById(R.id.images_pager);
		assertEquals(2, fullScreen.getAdapter().getCount());

		// the side map: this destination and its neighbours of every category; the package's info window
		// opens its details, with the price and operator
		shadowOf(details).clickMenuItem(R.id.action_map);
		DestinationMapFragment side = (DestinationMapFragment) details.getSupportFragmentManager()
				.findFragmentByTag("destination_map");
		// The side map loads its markers in the background; 11 is this destination plus its
		// neighbours from every category.
		waitFor(() -> side.markerDestinations.size() == 11);
		Marker trip = null;
		for (Object pin : side.markerDestinations.keySet()) {
			// The loop picks the marker whose destination has id 110; if none has it, trip stays
			// null.
			if (((DestinationItem) side.markerDestinations.get(pin)).getId() == 110) {
				trip = (Marker) pin;
			}
		}
		tapPin(side, trip);
		tapInfoWindow(side, trip);
		DestinationDetailsActivity tripDetails = Robolectric.buildActivity(DestinationDetailsActivity.class,
				started(details)).setup().get();
		// The info window's screen is built from the intent it started, and it replaces the static
		// destination with 110.
		assertEquals(110, DestinationDetailsActivity.destination.getId());
		assertEquals("$ 1250.0", text(header(tripDetails), R.id.price));
		assertEquals("Savannah Trails", text(header(tripDetails), R.id.operator));
	}

	@Test
	public void sideMapOfADestinationWhoseCoordinatesAreNotNumbersOpensOnTheRegion() throws Exception {
		// the server gives Mara's latitude as text
		JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed/seed.json")), "UTF-8"));
		// Mara is destination 0 in the seed; its latitude becomes a string that does not parse as
		// a number.
		seed.getJSONArray("destinations").getJSONObject(0).put("latitude", "1.4061 S");
		Path file = Paths.get("target/seed-text-coordinates/seed.json");
		Files.createDirectories(file.getParent());
		Files.write(file, seed.toString().getBytes("UTF-8"));
		// The backend starts again on a new free port with the changed seed, and the property is
		// pointed at that port.
		port = Backend.start(0, file.toString());
		System.setProperty("safaris.server", "http://127.0.0.1:" + port);

		DestinationDetailsActivity details = openMara();
		shadowOf(details).clickMenuItem(R.id.action_map);
		DestinationMapFragment side = (DestinationMapFragment) details.getSupportFragmentManager()
				.findFragmentByTag("destination_map");
		View map = side.getView();
		// The projection has a screen size only after the map's view is laid out.
		waitFor(() -> map.getWidth() > 0);
		// centred on East Africa, zoomed in so that the point 0,0 lies off the map
		Projection shown = side.getMap().getProjection();
		// The centre pixel matches 0.4, 37.85, and the point 0,0 lies off the map to its left, so
		// the map is centred on that spot and zoomed in.
		assertEquals(new Point(map.getWidth() / 2, map.getHeight() / 2), shown.toScreenLocation(new LatLng(0.4, 37.85)));
		assertTrue(shown.toScreenLocation(new LatLng(0, 0)).x < 0);
	}

	private static JSONArray reviewsOfMara() throws Exception {
		// 101 is the id the tests use for Mara; each review's field "5" holds the text and field
		// "7" the rating.
		return ServerApi.post(ApiUrls.fetchReviewsUrl, "destinationId", "101").getJSONArray("DATA");
	}

	@Test
	public void reviewsAreListedReportedAndTheUsersOwnWrittenEditedAndDeleted() throws Exception {
		// Status 1 means the sign-up succeeded; wanjiru's review with rating 5 then goes straight
		// to the server.
		assertEquals(1, ServerApi.status(ServerApi.post(ApiUrls.signUpUrl, "username", "wanjiru", "password", "karibu9",
				"email", "wanjiru@mail.test", "name", "Wanjiru")));
		ServerApi.post(ApiUrls.saveReviewUrl, "username", "wanjiru", "destinationId", "101", "review", "Saw the crossing",
				"rating", "5", "action", "CREATE", "reviewId", "0");

		// signed out: the list; writing asks to sign in first
		DestinationDetailsActivity details = openMara();
		ListView reviews = (ListView) details.findViewById(R.id.reviews_list);
		// Reviews load in the background; one row past the headers means wanjiru's review has
		// arrived.
		waitFor(() -> reviews.getAdapter().getCount() == reviews.getHeaderViewsCount() + 1);
		View row = row(reviews, 0);
		assertEquals("wanjiru", text(row, R.id.review_user));
		assertEquals("Saw the crossing", text(row, R.id.review_message));
		assertEquals(5f, ((RatingBar) row.findViewById(R.id.rating_bar)).getRating(), 0f);
		details.addReviewHolder.performClick();
		AlertDialog signInFirst = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please sign in first", shadowOf(signInFirst).getTitle().toString());
		// Writing a review while signed out asks to sign in first; the positive button opens
		// MainActivity.
		signInFirst.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("MainActivity", target(started(details)));

		// another's review: its options report it, after a confirmation
		row.findViewById(R.id.review_holder).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// The report is sent only after the confirmation.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Thanks for reporting"));

		// signed in: another's review can't be deleted
		signIn("amani");
		// Built without an intent, this screen shows the static destination that openMara left
		// set.
		DestinationDetailsActivity mine = Robolectric.buildActivity(DestinationDetailsActivity.class).setup().get();
		ListView listed = (ListView) mine.findViewById(R.id.reviews_list);
		waitFor(() -> listed.getAdapter().getCount() == listed.getHeaderViewsCount() + 1);
		// The delete task is run directly on another user's review; the server refuses it, the
		// toast shows, and the server still has 1 review.
		new DeleteReviewTask(mine, (DestinationReview) listed.getItemAtPosition(listed.getHeaderViewsCount())).execute(new Long[0]);
		waitFor(() -> "Failed to delete comment. Please try again".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, reviewsOfMara().length());

		// a review with 4 stars is shown as the user's own and kept by the server
		mine.addReviewHolder.performClick();
		AlertDialog editor = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) editor.findViewById(R.id.text_review_description)).setText("Great migration");
		((RatingBar) editor.findViewById(R.id.rating_bar)).setRating(4);
		// After OK the new review appears in the user's own header area, and the server stores its
		// 4 stars in entry 0.
		editor.findViewById(R.id.link_ok).performClick();
		waitFor(() -> mine.myReviewHolder.getVisibility() == View.VISIBLE);
		assertEquals("Great migration", text(header(mine), R.id.my_review_message));
		assertEquals(4f, ((RatingBar) header(mine).findViewById(R.id.my_rating)).getRating(), 0f);
		assertEquals(4, reviewsOfMara().getJSONObject(0).getInt("7"));

		// the screen opened again shows it in its header, not in the list; edit it, then delete it
		DestinationDetailsActivity again = Robolectric.buildActivity(DestinationDetailsActivity.class).setup().get();
		ListView others = (ListView) again.findViewById(R.id.reviews_list);
		waitFor(() -> again.myReviewHolder.getVisibility() == View.VISIBLE);
		// The user's own review is shown in the header, so the list still holds only the other
		// user's one row.
		assertEquals(others.getHeaderViewsCount() + 1, others.getAdapter().getCount());
		header(again).findViewById(R.id.link_edit_my_review).performClick();
		editor = ShadowAlertDialog.getLatestAlertDialog();
		// The edit dialog opens with the stored 4 stars.
		assertEquals(4f, ((RatingBar) editor.findViewById(R.id.rating_bar)).getRating(), 0f);
		((EditText) editor.findViewById(R.id.text_review_description)).setText("Great migration, dusty roads");
		editor.findViewById(R.id.link_ok).performClick();
		waitFor(() -> text(header(again), R.id.my_review_message).endsWith("dusty roads"));
		// The edit keeps 2 reviews on the server and changes entry 0's text.
		assertEquals(2, reviewsOfMara().length());
		assertEquals("Great migration, dusty roads", reviewsOfMara().getJSONObject(0).getString("5"));
		header(again).findViewById(R.id.link_delete_my_review).performClick();
		// Delete needs a confirmation; afterwards the add-review view shows again and the server
		// is back to 1 review.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> "Review deleted successfully".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.VISIBLE, again.addReviewHolder.getVisibility());
		assertEquals(1, reviewsOfMara().length());
	}
}
