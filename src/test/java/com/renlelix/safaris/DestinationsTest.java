/*
 * Robolectric tests that drive the destinations, packages, calendar and map screens against a
 * local backend, then check the list cards, the rows stored in the provider, the intents started
 * and the preferences that record the last screen. Most tests call coldStart, which stores a
 * last-screen index and lets MainActivity choose the screen, then build that screen from the
 * returned intent. listed polls until the fragment in fragment_holder holds a given number of
 * events, so every read of a row waits for server data first. Static fields such as
 * DestinationsActivity.selectedNavIndex, currentDestination and
 * TravelMapActivity.selectedDestination survive between tests, so tests reset or preset them
 * before relying on them.
 */
package com.renlelix.safaris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.renlelix.providers.DestinationsProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The destination lists: by category and country, near the device, packages, calendar; their drawer and menus. */
public class DestinationsTest extends DestinationsTestBase {

	/**
	 * Builds the destinations screen the way a cold start opens it, with the spinner at its first
	 * entry, which lists the parks of Kenya.
	 */
	private DestinationsActivity openDestinations() {
		// The static index survives from earlier tests, and the last test leaves it at 1, so it is
		// reset to 0 before the screen reads it.
		DestinationsActivity.selectedNavIndex = 0;
		return Robolectric.buildActivity(DestinationsActivity.class, coldStart(0)).setup().get();
	}

	@Test
	public void categoriesAndCountriesListTheServersDestinationsAsCards() {
		atNairobi();
		DestinationsActivity screen = openDestinations();

		// parks in Kenya, in the server's order, as cards, kept on the device
		DestinationListFragment list = listed(screen, 2);
		// The first card must be the first destination the server sent, so the list keeps the
		// server's order.
		View card = row(list.getListView(), 0);
		assertEquals("Maasai Mara National Reserve", text(card, R.id.headline_title));
		assertEquals("Narok County, Kenya", text(card, R.id.location));
		// The distance is measured from the Nairobi fix that atNairobi set and is shown with two
		// decimals and a " km" suffix.
		assertEquals("202.16 km", text(card, R.id.distance));
		assertEquals(4.5f, ((RatingBar) card.findViewById(R.id.rating_bar)).getRating(), 0.01f);
		ImageView picture = (ImageView) card.findViewById(R.id.headline_image);
		// The picture loads asynchronously, so the test polls until a bitmap is set before
		// comparing its pixels with the seed file.
		waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);
		assertTrue(((BitmapDrawable) picture.getDrawable()).getBitmap()
				.sameAs(BitmapFactory.decodeFile("stubs/server/seed/images/park.jpg")));
		assertEquals("Amboseli National Park", text(row(list.getListView(), 1), R.id.headline_title));
		// The provider must hold the same two Kenyan rows the list shows, which proves the list
		// was stored on the device and not only drawn.
		try (Cursor c = app.getContentResolver().query(DestinationsProvider.contentUri, null, "countryCode = ?",
				new String[] { "KE" }, null)) {
			assertEquals(2, c.getCount());
		}

		// the country spinner: Tanzania, then every country
		screen.getSupportActionBar().setSelectedNavigationItem(1);
		// Spinner index 1 is Tanzania, which has a single park.
		list = listed(screen, 1);
		assertEquals("Serengeti National Park", text(row(list.getListView(), 0), R.id.headline_title));
		// Index 13 lists every country, so the count is the two Kenyan parks plus the one in
		// Tanzania, which makes 3.
		screen.getSupportActionBar().setSelectedNavigationItem(13);
		listed(screen, 3);

		// the drawer's TOP DESTINATIONS: Adventures, still every country
		screen.drawerList.expandGroup(0);
		// With only group 0 expanded, flat position 0 is its header and its children start at 1,
		// so position 2 is its second child, Adventures.
		screen.drawerList.performItemClick(null, 2, 0);
		// The click works through the static currentDestination, which the list then reads to
		// decide what to load.
		assertEquals(DrawerItem.CATEGORY_ADVENTURES, DestinationsActivity.currentDestination.getItemId());
		card = row(listed(screen, 1).getListView(), 0);
		assertEquals("White Water Rafting on the Nile", text(card, R.id.headline_title));
		assertEquals("Nile Rafters", text(card, R.id.operator));
	}

	@Test
	public void nearMeListsTheCategoryNearestFirst() {
		atNairobi();
		DestinationsActivity screen = openDestinations();
		// Waiting for the first load of two parks keeps the spinner change from racing that load.
		listed(screen, 2);
		// Index 12 is the near-me entry, which lists the category across countries by distance
		// from the device.
		screen.getSupportActionBar().setSelectedNavigationItem(12);
		DestinationListFragment list = listed(screen, 3);
		String[] names = { "Amboseli National Park", "Maasai Mara National Reserve", "Serengeti National Park" };
		double last = 0;
		// For the three parks, each card must show the expected name and a distance strictly
		// greater than the card before it.
		for (int i = 0; i < names.length; i++) {
			View card = row(list.getListView(), i);
			assertEquals(names[i], text(card, R.id.headline_title));
			// The text is parsed back to a number by stripping the " km" suffix. Because last
			// starts at 0, the first distance must also be positive.
			double km = Double.parseDouble(text(card, R.id.distance).replace(" km", ""));
			assertTrue(km > last);
			last = km;
		}
	}

	@Test
	public void packagesAskSignedOutUsersToSignInAndListForSignedInOnes() {
		// coldStart(2) opens the packages screen while signed out, since coldStart clears the
		// ready flag and signs nobody in.
		SafariPackagesActivity packages = Robolectric.buildActivity(SafariPackagesActivity.class, coldStart(2)).setup()
				.get();
		// The dialog shows only after the screen has checked the session, so the test waits for it
		// to appear.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog signInFirst = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please sign in first", shadowOf(signInFirst).getTitle().toString());
		// The positive button sends the user to MainActivity. The ready flag, which coldStart had
		// cleared, must be set again after this.
		signInFirst.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("MainActivity", target(started(packages)));
		assertTrue(app.isReady());

		// signed in: the packages with their operators and prices, on the list and on the details
		signIn("amani");
		// This screen is built without an intent because signIn has already made a session.
		packages = Robolectric.buildActivity(SafariPackagesActivity.class).setup().get();
		ListView rows = listed(packages, 2).getListView();
		View card = row(rows, 0);
		assertEquals("Five Day Mara and Nakuru Package", text(card, R.id.headline_title));
		assertEquals("Savannah Trails", text(card, R.id.operator));
		// The price is "$ " followed by the double's string form, so 1250 shows as "1250.0".
		assertEquals("$ 1250.0", text(card, R.id.price));
		assertEquals("$ 2400.0", text(row(rows, 1), R.id.price));
		// A ListView position counts its header views, so the first card sits at
		// getHeaderViewsCount() and not at 0.
		rows.performItemClick(card, rows.getHeaderViewsCount(), 0);
		// The details screen is built from the intent the click started, so any extras it carries
		// reach the new screen.
		DestinationDetailsActivity details = Robolectric.buildActivity(DestinationDetailsActivity.class,
				started(packages)).setup().get();
		assertEquals("$ 1250.0", text(details.addReviewHolder.getRootView(), R.id.price));

		// a max price in the preferences leaves the dearer package out
		shadowOf(packages).clickMenuItem(R.id.action_customize);
		// The customize menu item starts the settings screen, which is built from that started
		// intent.
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started(packages)).setup().get();
		((EditText) settings.findViewById(R.id.max_price)).setText("2000");
		settings.findViewById(R.id.save_settings_link).performClick();
		// Saving finishes asynchronously, and the toast is the sign that the preference is stored.
		waitFor(() -> "Preferences saved successfully".equals(ShadowToast.getTextOfLatestToast()));
		// A new packages screen reads the saved maximum. 1250 is at or below 2000 and 2400 is
		// above it, so one package is left.
		packages = Robolectric.buildActivity(SafariPackagesActivity.class).setup().get();
		ListView left = listed(packages, 1).getListView();
		assertEquals("Five Day Mara and Nakuru Package", text(row(left, 0), R.id.headline_title));
	}

	@Test
	public void aCountryWithoutDestinationsShowsAnEmptyListAndAsksNoMore() {
		// This test has no device location, so it depends only on what the server sends.
		DestinationsActivity screen = openDestinations();
		listed(screen, 2);
		// Uganda has no parks: the list shows empty and its server loader is not started again
		screen.getSupportActionBar().setSelectedNavigationItem(6);
		// A count of 0 is the list after the empty load, not before it, because the earlier listed
		// call already saw 2 events.
		DestinationListFragment list = listed(screen, 0);
		waitFor(() -> list.getListView().getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, list.getView().findViewById(R.id.progressBar).getVisibility());
		// The loader with id 1 is kept so the test can check later that it is still the same
		// object.
		Object loader = list.getLoaderManager().getLoader(1);
		// Repeating waitFor twenty times gives any restart of the loader the chance to happen
		// before the identity check.
		for (int i = 0; i < 20; i++) {
			waitFor(() -> true);
		}
		// The loader manager still holds the same instance, so the empty result did not cause a
		// new loader to be made.
		assertSame(loader, list.getLoaderManager().getLoader(1));
	}

	@Test
	public void aReusedCardShowsOnlyItsOwnPictures() throws Exception {
		// the server holds two adventures in Kenya: one with three pictures, one with none of its own
		java.nio.file.Path seed = java.nio.file.Files.createTempDirectory("seed");
		java.nio.file.Files.createDirectories(seed.resolve("images"));
		for (String image : new String[] { "park.jpg", "lodge.jpg", "beach.jpg" }) {
			java.nio.file.Files.copy(java.nio.file.Paths.get("stubs/server/seed/images", image), seed.resolve("images/" + image));
		}
		// The first adventure has a headline and three images. The second has an empty headline
		// and only one image, which is also one of the first one's images.
		java.nio.file.Files.write(seed.resolve("seed.json"), ("{\"destinations\": ["
				+ "{\"id\": 201, \"categoryId\": 2, \"countryCode\": \"KE\", \"name\": \"Hell's Gate Cycling\", "
				+ "\"headlineImage\": \"images/park.jpg\", \"images\": [\"images/park.jpg\", \"images/lodge.jpg\", \"images/beach.jpg\"]},"
				+ "{\"id\": 202, \"categoryId\": 2, \"countryCode\": \"KE\", \"name\": \"Longonot Hike\", "
				+ "\"headlineImage\": \"\", \"images\": [\"images/lodge.jpg\"]}]}").getBytes("UTF-8"));
		// The backend is given port 0 and the port it returns is kept. The system property then
		// points the app at this seeded server.
		port = com.renlelix.backend.Backend.start(0, seed.toString());
		System.setProperty("safaris.server", "http://127.0.0.1:" + port);
		DestinationsActivity screen = openDestinations();
		// This seed has no parks in Kenya, so the first list is empty.
		listed(screen, 0);
		screen.drawerList.expandGroup(0);
		// Flat position 2, with group 0 expanded, is Adventures, as in the first test.
		screen.drawerList.performItemClick(null, 2, 0);
		ListView rows = listed(screen, 2).getListView();

		// the card of the one with a single picture, reused for the one with three: all three show
		View card = row(rows, 1);
		assertEquals("Longonot Hike", text(card, R.id.headline_title));
		// Passing the card as convertView for position 0 must return that same view, so the
		// adapter rebinds it instead of inflating a new one.
		assertSame(card, rows.getAdapter().getView(rows.getHeaderViewsCount(), card, rows));
		assertEquals("Hell's Gate Cycling", text(card, R.id.headline_title));
		// The card is measured 480 pixels wide with an open height. A third image slot that gets a
		// width above 0 shows that all three pictures are laid out.
		card.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		assertTrue(card.findViewById(R.id.headline_image_3).getMeasuredWidth() > 0);
		ImageView picture = (ImageView) card.findViewById(R.id.headline_image);
		waitFor(() -> picture.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) picture.getDrawable()).getBitmap() != null);

		// reused again for the one without a picture: the picture before does not stay
		rows.getAdapter().getView(1 + rows.getHeaderViewsCount(), card, rows);
		assertEquals("Longonot Hike", text(card, R.id.headline_title));
		// One more wait lets a pending load of the earlier picture finish, so a stale bitmap
		// arriving late would still be caught.
		waitFor(() -> true);
		assertFalse(picture.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) picture.getDrawable()).getBitmap() != null);
	}

	@Test
	public void calendarListsItsDestinationsAndItsMenuOpensTheMapAndFeedback() {
		// coldStart(3) opens the calendar screen.
		SafariCalendarActivity calendar = Robolectric.buildActivity(SafariCalendarActivity.class, coldStart(3)).setup()
				.get();
		assertEquals("Diani Beach Resort", text(row(listed(calendar, 1).getListView(), 0), R.id.headline_title));
		// The map's target is preset to Parks so the check after the menu click proves the
		// calendar set it to Adventures.
		TravelMapActivity.selectedDestination = DrawerItem.CATEGORY_PARKS;
		shadowOf(calendar).clickMenuItem(R.id.action_geotags);
		assertEquals("TravelMapActivity", target(started(calendar)));
		assertEquals(DrawerItem.CATEGORY_ADVENTURES, TravelMapActivity.selectedDestination);
		shadowOf(calendar).clickMenuItem(R.id.action_feedback);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.send_feedback_rate) != null);
	}

	@Test
	public void drawerMenusAndFeedbackOpenWhatTheyNameAndTheLastScreenReopens() {
		SharedPreferences prefs = app.getSharedPreferences("Renlelix_Safari_Slde_Prefs", 0);
		DestinationsActivity.selectedNavIndex = 0;
		// The controller is kept so the screen can be paused later, and pausing is what stores the
		// last screen.
		ActivityController<DestinationsActivity> controller = Robolectric.buildActivity(DestinationsActivity.class,
				coldStart(0)).setup();
		DestinationsActivity screen = controller.get();
		listed(screen, 2);

		// share the app; the feedback dialog rates, mails, tweets and closes
		shadowOf(screen).clickMenuItem(R.id.action_share_app);
		// Sharing starts a chooser, so the real share intent is the one wrapped in EXTRA_INTENT.
		Intent share = started(screen).getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://short.example/app"));
		shadowOf(screen).clickMenuItem(R.id.action_feedback);
		AlertDialog feedback = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) feedback.findViewById(R.id.send_feedback_user_comments)).setText("Karibu");
		feedback.findViewById(R.id.send_feedback_rate).performClick();
		// The rate button opens the store page of the app's own package.
		assertEquals("market://details?id=com.renlelix.safaris", started(screen).getDataString());
		feedback.findViewById(R.id.send_feedback_email).performClick();
		Intent mail = started(screen).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Karibu", mail.getStringExtra(Intent.EXTRA_TEXT));
		feedback.findViewById(R.id.send_feedback_twitter).performClick();
		Intent tweet = started(screen).getParcelableExtra(Intent.EXTRA_INTENT);
		// The tweet text starts with the typed comment and then "... ".
		assertTrue(tweet.getStringExtra(Intent.EXTRA_TEXT).startsWith("Karibu... "));
		feedback.findViewById(R.id.link_exit).performClick();
		assertFalse(feedback.isShowing());

		// SAFARI MAP > Resorts opens the map of resorts; its TOP DESTINATIONS > Travel Agencies the list
		ExpandableListView drawer = screen.drawerList;
		// Group 0 is collapsed, so the flat positions are group 0 at 0 and group 1 at 1, and group
		// 1's children begin at 2. Position 2 + 3 is therefore child 3, Resorts.
		drawer.collapseGroup(0);
		drawer.expandGroup(1);
		drawer.performItemClick(null, 2 + 3, 0);
		Intent mapIntent = started(screen);
		assertEquals("TravelMapActivity", target(mapIntent));
		assertEquals(DrawerItem.CATEGORY_RESORTS, TravelMapActivity.selectedDestination);
		ActivityController<TravelMapActivity> map = Robolectric.buildActivity(TravelMapActivity.class, mapIntent).setup();
		map.get().drawerList.expandGroup(0);
		// In the map's drawer group 0 is expanded, so its children begin at 1, and position 1 + 6
		// is child 6, Travel Agencies.
		map.get().drawerList.performItemClick(null, 1 + 6, 0);
		assertEquals("DestinationsActivity", target(started(map.get())));
		assertEquals(DrawerItem.CATEGORY_TRAVEL_AGENCIES, DestinationsActivity.currentDestination.getItemId());
		// Pausing the map stores it as the last screen (1) together with its category, written
		// asynchronously, so the test polls.
		map.pause();
		waitFor(() -> prefs.getInt("SA_LAST_VIEWED_ACTIVITY", -1) == 1
				&& prefs.getInt("SA_LAST_VIEWED_CATEGORY_ID_MAP", 0) == DrawerItem.CATEGORY_RESORTS);

		// the list, now of travel agencies, in Tanzania: kept when left, reopened with both
		screen.getSupportActionBar().setSelectedNavigationItem(1);
		// titleOf returns a name only when exactly one item is listed, so this waits until the
		// Tanzanian travel agencies have narrowed to one.
		waitFor(() -> titleOf(screen).equals("Savannah Trails Travel"));
		// Pausing the list stores screen 0 along with its own category key, which is kept apart
		// from the map's key.
		controller.pause();
		waitFor(() -> prefs.getInt("SA_LAST_VIEWED_ACTIVITY", -1) == 0
				&& prefs.getInt("SA_LAST_VIEWED_CATEGORY_ID_DEST", 0) == DrawerItem.CATEGORY_TRAVEL_AGENCIES);
		// Both statics are cleared so the next cold start has to restore the category and the
		// spinner index from the preferences alone.
		DestinationsActivity.selectedNavIndex = 0;
		DestinationsActivity.currentDestination = null;
		assertEquals("DestinationsActivity", target(coldStart()));
		assertEquals(DrawerItem.CATEGORY_TRAVEL_AGENCIES, DestinationsActivity.currentDestination.getItemId());
		assertEquals(1, DestinationsActivity.selectedNavIndex);

		// packages and calendar lead to each other through the drawer; each is kept when left and reopened
		ActivityController<SafariCalendarActivity> calendar = Robolectric.buildActivity(SafariCalendarActivity.class)
				.setup();
		// Drawer position 7 leads from the calendar to packages, and position 8 leads from
		// packages to the calendar.
		calendar.get().drawerList.performItemClick(null, 7, 0);
		assertEquals("SafariPackagesActivity", target(started(calendar.get())));
		ActivityController<SafariPackagesActivity> packages = Robolectric.buildActivity(SafariPackagesActivity.class)
				.setup();
		packages.get().drawerList.performItemClick(null, 8, 0);
		assertEquals("SafariCalendarActivity", target(started(packages.get())));
		// Each pause overwrites the last screen, so the cold start after it reopens the screen
		// paused most recently.
		packages.pause();
		waitFor(() -> prefs.getInt("SA_LAST_VIEWED_ACTIVITY", -1) == 2);
		assertEquals("SafariPackagesActivity", target(coldStart()));
		calendar.pause();
		waitFor(() -> prefs.getInt("SA_LAST_VIEWED_ACTIVITY", -1) == 3);
		assertEquals("SafariCalendarActivity", target(coldStart()));
	}

	/**
	 * Returns the name of the only listed destination, or "" when there are none or several, so a
	 * poll on it keeps waiting until the list holds exactly one.
	 */
	private static String titleOf(DestinationsActivity screen) {
		DestinationListFragment list = (DestinationListFragment) screen.getSupportFragmentManager()
				.findFragmentById(R.id.fragment_holder);
		return list.events.size() == 1 ? ((DestinationItem) list.events.get(0)).getName() : "";
	}
}
