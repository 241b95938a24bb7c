/*
 * Drives the signed-in user's profile, a friend's profile and their menus under Robolectric,
 * building each activity, polling its background work with waitFor, then checking views, the
 * session, the content providers and the server. Each test first creates accounts and moments
 * through the base class helpers and ServerApi, then signs in the user whose screen it opens.
 * Static fields on the screens carry state from one screen to the next, so a test sets them before
 * it builds the activity that reads them. The nested Gallery provider answers the photo picker's
 * content Uri with a file the test writes itself.
 */
package com.renlelix.safaris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.renlelix.loaders.ServerDestinationsLoader;
import com.renlelix.providers.UsersProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The signed-in user's profile and photo, a friend's profile, and the menus of these screens. */
public class ProfileTest extends SocialTestBase {

	/** The header (first) or footer (last) row of a list, as its adapter gives it. */
	static View row(ListView list, boolean first) {
		// A ListView with header or footer views hands out a wrapping adapter, so position 0 is
		// the header row and count - 1 the footer row.
		int position = first ? 0 : list.getAdapter().getCount() - 1;
		// For header and footer positions the wrapping adapter returns the very view that was
		// added, so a footer fetched once can be checked again after more rows load.
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * Eleven moments make two pages: the first load brings ten, newest first, so item 0 is Moment
	 * 10 and the footer stays shown while more remain.
	 */
	@Test
	public void ownProfileShowsTheHeaderAndPagesTheMomentsOrSendsTheSignedOutToTheStart() throws Exception {
		account("amani", "Amani Otieno", "");
		signIn("amani");
		for (int i = 0; i < 11; i++) {
			share("Moment " + i);
		}
		signIn("amani");

		// setup() runs create, start and resume, which is what starts the fragment's first load.
		ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
		ProfileListFragment list = (ProfileListFragment) profile.getSupportFragmentManager().findFragmentByTag("profile_list");
		// The fragment's own adapter counts moments only, without the header and footer the
		// ListView adds.
		waitFor(() -> list.getListAdapter().getCount() == 10);
		ListView view = list.getListView();
		assertEquals("Amani Otieno", text(row(view, true), R.id.profile));
		// The header shows the total of 11, not the 10 loaded so far.
		assertEquals("11 Safari Moments", text(row(view, true), R.id.video_info));
		assertEquals("Moment 10", ((VideoPost) list.getListAdapter().getItem(0)).getTitle());
		View footer = row(view, false);
		assertEquals(View.VISIBLE, footer.getVisibility());

		// scrolling to the end brings the older page, the last one: the footer goes
		view.setSelection(view.getCount() - 1);
		// setSelection alone reports no scroll state; idling the main looper lets the new
		// selection lay out before the listener is called.
		shadowOf(Looper.getMainLooper()).idle();
		// The listener is called directly with SCROLL_STATE_IDLE, the state in which the fragment
		// checks for the end of the list and asks for the next page.
		shadowOf(view).getOnScrollListener().onScrollStateChanged(view, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> list.getListAdapter().getCount() == 11);
		assertEquals("Moment 0", ((VideoPost) list.getListAdapter().getItem(10)).getTitle());
		// 10 + 1 rows now equal the 11 in the header, so no page is left and the footer hides.
		assertEquals(View.GONE, footer.getVisibility());

		// signed out, the profile sends the user to the start screen and closes
		app.setSession(null);
		// Only create() runs: the redirect and finish() already happen there with no session, as
		// the next two asserts show.
		ActivityController<ProfileActivity> signedOut = Robolectric.buildActivity(ProfileActivity.class).create();
		assertEquals(MainActivity.class.getName(), shadowOf(signedOut.get()).getNextStartedActivity().getComponent().getClassName());
		assertTrue(signedOut.get().isFinishing());
	}

	@Test
	public void pickedPhotoIsUploadedShownAndStored() throws Exception {
		account("amani", "Amani Otieno", "");
		signIn("amani");
		ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();

		// tapping the header picture opens the picker
		ProfileListFragment.profileImage.performClick();
		ShadowActivity.IntentForResult picker = shadowOf(profile).getNextStartedActivityForResult();
		// The wrapped GET_CONTENT intent sits in EXTRA_INTENT, so the started intent is a chooser;
		// request code 1 is what the result below is matched to.
		assertEquals(1, picker.requestCode);
		Intent pick = picker.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

		File picked = new File(profile.getCacheDir(), "picked.jpg");
		try (FileOutputStream out = new FileOutputStream(picked)) {
			// A real 40 by 30 JPEG at quality 90 is written, so the screen has a decodable image
			// to upload.
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// the gallery answers with its own content Uri, whose row names the file
		Gallery.path = picked.getPath();
		// Registers Gallery under the authority "media", so the content Uri below resolves to it
		// and its query gives back the file path.
		Robolectric.setupContentProvider(Gallery.class, "media");
		Uri answer = Uri.parse("content://media/external/images/media/7");
		// receiveResult finds the request by the intent started earlier and delivers RESULT_OK
		// with the picked Uri to onActivityResult.
		shadowOf(profile).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(answer));
		// ProgressDialog extends AlertDialog, so the upload's progress dialog also counts as the
		// latest alert dialog; the wait skips it until the result dialog shows.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		assertEquals("Profile photo updated successfully", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		// shown in the header, kept in the session and on the device, held by the server
		Bitmap photo = app.getSession().getImage();
		// assertSame: the header shows the very Bitmap kept in the session, not a second decode.
		assertSame(photo, ((BitmapDrawable) ProfileListFragment.profileImage.getDrawable()).getBitmap());
		// getTime holds the stored file's name, the same value checked in external storage and in
		// the users provider below.
		String file = app.getSession().getTime();
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Safaris/" + file).exists());
		try (Cursor c = app.getContentResolver().query(UsersProvider.contentUri, null, null, null, null)) {
			c.moveToFirst();
			// The first users row is read; the signed-in user is the only one signed in on this
			// device.
			assertEquals(file, c.getString(c.getColumnIndex("profileImageFile")));
		}
		JSONObject user = ServerApi.post(ApiUrls.syncUserUrl, "username", "amani").getJSONObject("DATA");
		assertNotEquals("", user.getString("imageUrl"));
	}

	/** The device's gallery: every picture it is asked for is the one file. */
	public static class Gallery extends ContentProvider {
		/**
		 * Static because Robolectric creates the provider instance; it must be set before the
		 * picked Uri is resolved.
		 */
		static String path;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Every query, whatever its Uri, projection or selection, gets one row with the DATA
			// column set to the file path.
			MatrixCursor row = new MatrixCursor(new String[] { MediaStore.MediaColumns.DATA });
			row.addRow(new Object[] { path });
			return row;
		}

		@Override
		public boolean onCreate() {
			// Returning true reports that the provider was created.
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Writes do nothing: insert returns null and delete and update report zero rows.
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void reviewerAvatarOpensTheFriendsProfileWithTheirMomentsAndTheirGeotagMap() throws Exception {
		// The returned id is what the friend's map must select later.
		long baraka = account("baraka", "Baraka Kip", "");
		signIn("baraka");
		// Only the first moment is geotagged, so his map below shows one marker out of two
		// moments.
		assertEquals(1, ServerApi.updateLocation(share("Lake Nakuru"), "-0.36", "36.08", app));
		share("Hell's Gate");
		ServerApi.post(ApiUrls.saveReviewUrl, "username", "baraka", "destinationId", "101", "review", "Saw the crossing",
				"rating", "5", "action", "CREATE", "reviewId", "0");
		account("amani", "Amani Otieno", "");
		signIn("amani");

		// amani reads the reviews of the Maasai Mara and taps baraka's picture
		launch();
		// The loader runs synchronously through loadInBackground, and its first destination is set
		// as the static one the details screen reads when built.
		DestinationDetailsActivity.destination = (DestinationItem) new ServerDestinationsLoader(app, null, "COUNTRY", "amani",
				"-1.40", "35.00").loadInBackground().get(0);
		DestinationDetailsActivity details = Robolectric.buildActivity(DestinationDetailsActivity.class).setup().get();
		ListView reviews = (ListView) details.findViewById(R.id.reviews_list);
		// Waits until there is at least one row beyond the header and footer rows, so a review has
		// loaded.
		waitFor(() -> reviews.getAdapter().getCount() > reviews.getHeaderViewsCount() + reviews.getFooterViewsCount());
		// The first review sits just after the header rows, at index getHeaderViewsCount().
		reviews.getAdapter().getView(reviews.getHeaderViewsCount(), null, reviews).findViewById(R.id.user_image).performClick();
		Intent opened = shadowOf(details).getNextStartedActivity();
		assertEquals(FriendProfileActivity.class.getName(), opened.getComponent().getClassName());

		// Building with the opened intent hands the friend screen the extras the avatar click put
		// in.
		FriendProfileActivity friend = Robolectric.buildActivity(FriendProfileActivity.class, opened).setup().get();
		FriendListFragment list = (FriendListFragment) friend.getSupportFragmentManager().findFragmentByTag("friend_list");
		waitFor(() -> list.getListAdapter().getCount() == 2);
		assertEquals("Baraka Kip", text(row(list.getListView(), true), R.id.profile));
		assertEquals("2 Safari Moments", text(row(list.getListView(), true), R.id.video_info));
		// Newest first: Hell's Gate, shared last, is item 0.
		assertEquals("Hell's Gate", ((VideoPost) list.getListAdapter().getItem(0)).getTitle());
		assertEquals("baraka", friend.getSupportActionBar().getTitle());

		// his geotag map shows his one tagged moment
		shadowOf(friend).clickMenuItem(R.id.action_geotags);
		VideoMapActivity map = Robolectric.buildActivity(VideoMapActivity.class, shadowOf(friend).getNextStartedActivity()).setup().get();
		// markers stays null until the map's load finishes.
		waitFor(() -> map.markers != null);
		assertEquals(1, map.markers.size());
		assertEquals(baraka, VideoMapActivity.selectedId);

		// the drawer's packages and calendar headers open their screens
		friend.drawerList.performItemClick(null, 7, 0);
		assertEquals("SafariPackagesActivity", target(started(friend)));
		friend.drawerList.performItemClick(null, 8, 0);
		assertEquals("SafariCalendarActivity", target(started(friend)));
	}

	@Test
	public void profileMenusAndDrawerOpenWhatTheyNameAndLeavingIsRemembered() throws Exception {
		long baraka = account("baraka", "Baraka Kip", "");
		signIn("baraka");
		// baraka tags two moments and amani one, so marker counts tell whose map opens.
		ServerApi.updateLocation(share("Lake Nakuru"), "-0.36", "36.08", app);
		ServerApi.updateLocation(share("Hell's Gate"), "-0.91", "36.31", app);
		account("amani", "Amani Otieno", "");
		signIn("amani");
		ServerApi.updateLocation(share("Mara"), "-1.40", "35.00", app);
		launch();
		// The controller is kept so the profile can be paused at the end.
		ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class).setup();
		ProfileActivity profile = controller.get();
		ShadowActivity screen = shadowOf(profile);

		screen.clickMenuItem(R.id.action_share_app);
		// Share is offered through a chooser whose EXTRA_INTENT holds the ACTION_SEND.
		Intent send = screen.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Africa Safaris"));

		screen.clickMenuItem(R.id.action_feedback);
		Dialog feedback = ShadowDialog.getLatestDialog();
		((EditText) feedback.findViewById(R.id.send_feedback_user_comments)).setText("Great trip planner");
		feedback.findViewById(R.id.send_feedback_email).performClick();
		// The typed comment becomes the mail's text, sent through a chooser with type
		// message/rfc822.
		Intent mail = screen.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", mail.getType());
		assertEquals("Great trip planner", mail.getStringExtra(Intent.EXTRA_TEXT));
		feedback.findViewById(R.id.link_exit).performClick();
		assertFalse(feedback.isShowing());

		screen.clickMenuItem(R.id.action_create_video);
		assertEquals(CreateActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());

		// a friend's map left the map on his tags: the profile's opens on her own one
		VideoMapActivity.allTag = "OTHER";
		VideoMapActivity.selectedId = baraka;
		screen.clickMenuItem(R.id.action_geotags);
		VideoMapActivity map = Robolectric.buildActivity(VideoMapActivity.class, screen.getNextStartedActivity()).setup().get();
		waitFor(() -> map.markers != null);
		// One marker, amani's own, not baraka's two: the profile's menu replaces the static tag
		// and id left by a friend's map.
		assertEquals(1, map.markers.size());

		// a destination category in the drawer opens the destinations screen on it
		profile.drawerList.expandGroup(0);
		// With group 0 expanded, flat position 0 is the group, 1 its first child and 2 its second,
		// which is items.get(1) below.
		profile.drawerList.performItemClick(null, 2, 0);
		assertEquals(DestinationsActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
		DrawerItem second = (DrawerItem) ((DrawerGroup) MainActivity.categoryGroups.get(0)).getItems().get(1);
		assertEquals(second.getTitle(), DestinationsActivity.currentDestination.getTitle());

		// leaving the profile makes the destinations screen the next start's
		SharedPreferences prefs = app.getSharedPreferences("Renlelix_Safari_Slde_Prefs", 0);
		// A non-zero value is stored first so the change to 0 made when the profile pauses can be
		// seen.
		prefs.edit().putInt("SA_LAST_VIEWED_ACTIVITY", 4).commit();
		controller.pause();
		waitFor(() -> prefs.getInt("SA_LAST_VIEWED_ACTIVITY", -1) == 0);
	}
}
