/*
 * Drives the moment flow under Robolectric. An account is registered, and optionally signed in,
 * through ServerApi, and the create screen is filled with two photos and a track before
 * proceeding. The post screen is then built from the intent that generation starts, and is
 * exercised for sharing, playback and geotagging. Server state is read back by reflection from
 * Backend's static "current" object, and device state through VideosProvider and the external
 * Safaris folder. The KnownPlaces shadow replaces Geocoder for every test in the class, and its
 * static fields outlive a single test, so the geotag test sets them itself. postScreen only works
 * after startGenerating, because it waits for the activity that generation starts.
 */
package com.renlelix.safaris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlelix.backend.Backend;
import com.renlelix.crypto.AesCipher;
import com.renlelix.providers.VideosProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Making the moment on the server, its post screen (share, play) and its geotag. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = MomentPostTest.KnownPlaces.class)
public class MomentPostTest extends BackendTestBase {

	/**
	 * A geocoder that knows one place, as a device's geocoding service answers; it notes whether it
	 * was asked on the main thread, where its blocking lookup would freeze the screen.
	 */
	@Implements(Geocoder.class)
	public static class KnownPlaces {
		/**
		 * The second address line returned by every lookup; null makes a one-line address. It is
		 * volatile because the lookup runs off the test thread that writes it.
		 */
		static volatile String secondLine = "Maasai Mara";
		/**
		 * Sticky flag: once any lookup arrives on the main looper it stays true until a test
		 * resets it.
		 */
		static volatile boolean askedOnMainThread;

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int max) {
			// "|=" keeps a true left by an earlier call; a thread without a looper gets null from
			// myLooper(), which is unequal to the main looper and so counts as off the main
			// thread.
			askedOnMainThread |= Looper.myLooper() == Looper.getMainLooper();
			Address address = new Address(Locale.ENGLISH);
			address.setAddressLine(0, "Narok Road");
			if (secondLine != null) {
				address.setAddressLine(1, secondLine);
			}
			return Arrays.asList(address);
		}
	}


	/** An account as the sign-up screen makes it. */
	private void signUp(String username, boolean signIn) throws Exception {
		// The username and password are encrypted with a fresh AesCipher and hex-encoded before
		// registering, while login below takes the plain values with the same cipher and the app.
		AesCipher cipher = new AesCipher();
		UserInfo info = new UserInfo();
		info.setUsername(AesCipher.toHex(cipher.encrypt(username)));
		info.setPassword(AesCipher.toHex(cipher.encrypt("simba42")));
		info.setEmail(username + "@mail.test");
		info.setType("Amani Otieno");
		assertEquals(1, ServerApi.register(info, cipher));
		if (signIn) {
			assertEquals(1, ServerApi.login(username, "simba42", cipher, app));
		}
	}

	/**
	 * Two photos (the first with a caption, the second with the wipe-right transition) and a
	 * track; proceed makes the moment. Returns the create screen's controller.
	 */
	private ActivityController<CreateActivity> startGenerating() throws Exception {
		// Clearing the static location and fixing the transition to "1" keeps values left by an
		// earlier test out of this moment; the server later reports "1" as the first photo's
		// transition.
		PostCreateActivity.location = null;
		CreateActivity.selectedTransitionId = "1";
		ActivityController<CreateActivity> controller = Robolectric.buildActivity(CreateActivity.class).setup();
		CreateActivity create = controller.get();
		// Slots 0 and 3 are filled and 1 and 2 stay empty; the server ends up with two photos, so
		// empty slots are skipped.
		CreateMomentTest.pickPhoto(create, 0, CreateMomentTest.photoFile("first"));
		CreateMomentTest.pickPhoto(create, 3, CreateMomentTest.photoFile("second"));
		create.photos[0].setTitle("Lions at dawn");
		// The second photo gets only a subtitle, "5", which the server holds as its transition,
		// while its caption falls back to CreateActivity.defaultCaption.
		create.photos[3].setSubtitle("5");
		// Passing the track through ServerApi.serverUrl makes it equal to the "music" value the
		// server records.
		CreateActivity.audioOption = ServerApi.serverUrl("http://203.0.113.10/safaris/music/music2.mp3");

		// Proceed swaps the create layout for the generating layout before the server answers; the
		// rest finishes in the background.
		shadowOf(create).clickMenuItem(R.id.action_proceed);
		assertEquals(View.VISIBLE, create.generatingLayout.getVisibility());
		assertEquals(View.GONE, create.createLayout.getVisibility());
		return controller;
	}

	/** Waits for the moment, opens the post screen started. */
	private PostCreateActivity postScreen(CreateActivity create) {
		// peek leaves the intent queued, so getNextStartedActivity below still gets it.
		waitFor(() -> shadowOf(create).peekNextStartedActivity() != null);
		Intent next = shadowOf(create).getNextStartedActivity();
		assertEquals(PostCreateActivity.class.getName(), next.getComponent().getClassName());
		// Built from the exact intent the create screen started, so the post screen sees the
		// extras the app passes.
		return Robolectric.buildActivity(PostCreateActivity.class, next).setup().get();
	}

	/**
	 * Given a Class, reads that class's static field with a null receiver; otherwise reads the
	 * field declared on the object's runtime class, so inherited fields are not found.
	 */
	private static Object field(Object owner, String name) throws Exception {
		Field f = (owner instanceof Class ? (Class<?>) owner : owner.getClass()).getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner instanceof Class ? null : owner);
	}

	/** The moment as the backend stand-in keeps it. */
	private static Object serverMoment(long id) throws Exception {
		// The long id is boxed to Long for the map lookup; an unknown id gives null.
		return ((Map<?, ?>) field(field(Backend.class, "current"), "moments")).get(id);
	}

	@Test
	public void generatingSendsTheMomentStoresItAndOpensThePostScreenOrNotifies() throws Exception {
		signUp("amani", true);
		ActivityController<CreateActivity> controller = startGenerating();
		CreateActivity create = controller.get();
		// postScreen returns only once generation has started the next screen, so the generating
		// layout is already hidden again.
		postScreen(create);
		assertEquals(View.GONE, create.generatingLayout.getVisibility());

		// the server holds the photos with their captions, transitions and the music
		long id = PostCreateActivity.videoId;
		assertTrue(id > 0);
		Object moment = serverMoment(id);
		String held = "";
		for (Object photo : (List<?>) field(moment, "photos")) {
			// Each photo is a String array with the caption at index 1 and the transition at index
			// 2, giving "caption/transition;" per photo.
			held += ((String[]) photo)[1] + "/" + ((String[]) photo)[2] + ";";
		}
		assertEquals("Lions at dawn/1;" + CreateActivity.defaultCaption + "/5;", held);
		assertEquals(CreateActivity.audioOption, field(moment, "music"));
		assertEquals("My Safari Moment", field(moment, "title"));

		// the device's moments hold it, with its preview and video files
		try (Cursor c = app.getContentResolver().query(VideosProvider.contentUri, null, null, null, null)) {
			assertEquals(1, c.getCount());
			c.moveToFirst();
			assertEquals("My Safari Moment", c.getString(c.getColumnIndex("title")));
			assertEquals(String.valueOf(id), c.getString(c.getColumnIndex("videoRequestRef")));
			assertEquals(PostCreateActivity.videoUrl, c.getString(c.getColumnIndex("serverUrl")));
			File dir = new File(Environment.getExternalStorageDirectory(), "Safaris");
			assertTrue(new File(dir, c.getString(c.getColumnIndex("previewImage"))).length() > 0);
			assertTrue(new File(dir, c.getString(c.getColumnIndex("filename"))).length() > 0);
		}
		// the grid starts over with empty slots
		controller.pause().resume();
		assertEquals(null, create.photos[0]);

		// made while the app is in the background: a notification opens the post screen
		CreateMomentTest.pickPhoto(create, 0, CreateMomentTest.photoFile("third"));
		shadowOf(create).clickMenuItem(R.id.action_proceed);
		controller.pause();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor(() -> shadowOf(manager).getAllNotifications().size() == 1);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		// The notification's PendingIntent targets PostCreateActivity with the new moment's id
		// under "VIDEOID", larger than the first id.
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(PostCreateActivity.class.getName(), open.getComponent().getClassName());
		assertTrue(open.getLongExtra("VIDEOID", 0) > id);
		assertEquals(2, ((Map<?, ?>) field(field(Backend.class, "current"), "moments")).size());
	}

	@Test
	public void postScreenShowsThePhotosPlaysAndSharesAfterSigningIn() throws Exception {
		// No account is made here, so sharing later takes the signed-out path.
		PostCreateActivity post = postScreen(startGenerating().get());
		// the pager holds the moment's photos
		ViewPager pager = post.videoImagesPager;
		assertEquals(2, pager.getAdapter().getCount());
		// Idling lets the pager lay out its first page before its views are searched.
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup page = (ViewGroup) pager.getChildAt(0);
		// The ImageView sits at some depth under the page; the loop descends through first
		// children until it reaches one.
		while (!(page.getChildAt(0) instanceof ImageView)) {
			page = (ViewGroup) page.getChildAt(0);
		}
		assertNotNull(((ImageView) page.getChildAt(0)).getDrawable());

		// play opens the downloaded video; without it, the server's
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		post.findViewById(R.id.play_video).performClick();
		Intent play = shadowOf(post).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("video/*", play.getType());
		File video = new File(play.getData().getPath());
		assertTrue(video.length() > 0);
		assertTrue(video.delete());
		post.findViewById(R.id.play_video).performClick();
		assertEquals(PostCreateActivity.videoUrl, shadowOf(post).getNextStartedActivity().getDataString());

		// a guest's cancel leaves for the device's moments
		PostCreateActivity guest = Robolectric.buildActivity(PostCreateActivity.class).setup().get();
		guest.getSupportActionBar().getCustomView().findViewById(R.id.cancel_link).performClick();
		assertEquals(DatabaseVideosActivity.class.getName(),
				shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

		// signed out, share asks to sign in first; sign in brings the post screen back
		View share = post.getSupportActionBar().getCustomView().findViewById(R.id.done_editing_link);
		// A title of spaces only counts as empty; " Mara sunrise " later reaches the server as
		// "Mara sunrise", so the title is trimmed.
		post.titleEdit.setText("  ");
		share.performClick();
		assertEquals("Please enter the video title", ShadowToast.getTextOfLatestToast());
		post.titleEdit.setText(" Mara sunrise ");
		post.captionEdit.setText("Big cats");
		share.performClick();
		// Without a session, share shows a sign-in dialog whose positive button starts
		// MainActivity.
		AlertDialog signIn = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(signIn.isShowing());
		signIn.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MainActivity.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());

		// The second account is registered without a session, then signed in through
		// SigninActivity's own fields; a successful sign-in returns to PostCreateActivity.
		signUp("baraka", false);
		SigninActivity signin = Robolectric.buildActivity(SigninActivity.class).setup().get();
		signin.usernameField.setText("baraka");
		signin.passwordField.setText("simba42");
		signin.signinButton.performClick();
		waitFor(() -> shadowOf(signin).peekNextStartedActivity() != null);
		assertEquals(PostCreateActivity.class.getName(),
				shadowOf(signin).getNextStartedActivity().getComponent().getClassName());

		// The same share button now succeeds: it starts HomeActivity, toasts and finishes the post
		// screen.
		share.performClick();
		waitFor(() -> shadowOf(post).peekNextStartedActivity() != null);
		assertEquals(HomeActivity.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());
		assertEquals("Safari moment shared successfully", ShadowToast.getTextOfLatestToast());
		assertTrue(post.isFinishing());
		// lastId "0" lists from the start, and index 0 is the moment just shared.
		JSONObject shared = ServerApi.post(ApiUrls.fetchVideosUrl, "username", "baraka", "lastId", "0")
				.getJSONArray("DATA").getJSONObject(0);
		assertEquals("Mara sunrise", shared.getString("title"));
		assertEquals("Big cats", shared.getString("caption"));
	}

	@Test
	public void geotagIsPickedOnTheMapSavedShownAndRemoved() throws Exception {
		signUp("amani", true);
		PostCreateActivity post = postScreen(startGenerating().get());
		// The GeoTagActivity intent is kept and reused later for a second geotag screen.
		post.findViewById(R.id.add_to_map_link).performClick();
		Intent next = shadowOf(post).getNextStartedActivity();
		assertEquals(GeoTagActivity.class.getName(), next.getComponent().getClassName());
		GeoTagActivity geo = Robolectric.buildActivity(GeoTagActivity.class, next).setup().get();
		// The shadow's statics are shared across tests, so they are reset here before any lookup.
		KnownPlaces.secondLine = "Maasai Mara";
		KnownPlaces.askedOnMainThread = false;

		// done without a point only asks for one; a tap on the map picks it
		View done = geo.getSupportActionBar().getCustomView().findViewById(R.id.done_editing_link);
		// Done with no point picked only toasts and leaves the screen open.
		done.performClick();
		assertEquals("Please choose a location", ShadowToast.getTextOfLatestToast());
		// The tap stores a static location within 0.5 degrees of 0.4, 37.85, which holds only if
		// the map opens centred near that point.
		tapMapCenter(geo);
		assertNotNull(PostCreateActivity.location);
		assertEquals(0.4, PostCreateActivity.location.latitude, 0.5);
		assertEquals(37.85, PostCreateActivity.location.longitude, 0.5);

		// saved: the server holds the point, the post screen shows its address
		done.performClick();
		// Saving and the address lookup run in the background; waiting for the screen to finish
		// orders the checks after them.
		waitFor(geo::isFinishing);
		TextView text = (TextView) post.findViewById(R.id.add_to_map_text);
		// The two address lines are joined with ", ".
		assertEquals("Narok Road, Maasai Mara", text.getText().toString());
		assertFalse(KnownPlaces.askedOnMainThread);
		assertEquals(View.VISIBLE, post.findViewById(R.id.add_to_map_cancel).getVisibility());
		Object moment = serverMoment(PostCreateActivity.videoId);
		// The server keeps the coordinates as the strings Double.toString makes of the static
		// location.
		assertEquals(Double.toString(PostCreateActivity.location.latitude), field(moment, "latitude"));
		assertEquals(Double.toString(PostCreateActivity.location.longitude), field(moment, "longitude"));

		// removed: the server forgets it, the button says Location again
		post.findViewById(R.id.add_to_map_cancel).performClick();
		waitFor(() -> "Location".equals(text.getText().toString()));
		assertEquals(View.GONE, post.findViewById(R.id.add_to_map_cancel).getVisibility());
		assertEquals(null, PostCreateActivity.location);
		assertEquals("", field(moment, "latitude"));

		// a place whose address has a single line shows that line alone
		KnownPlaces.secondLine = null;
		// A fresh geotag screen from the same intent saves again, now with a one-line address.
		GeoTagActivity again = Robolectric.buildActivity(GeoTagActivity.class, next).setup().get();
		tapMapCenter(again);
		again.getSupportActionBar().getCustomView().findViewById(R.id.done_editing_link).performClick();
		waitFor(again::isFinishing);
		assertEquals("Narok Road", text.getText().toString());
	}

	/** A tap at the middle of the geotag screen's map. */
	private static void tapMapCenter(GeoTagActivity geo) {
		// The view of the map fragment; idling first lets it be laid out so its size is not zero.
		View map = geo.getSupportFragmentManager().findFragmentById(R.id.tag_map_fragment).getView();
		shadowOf(Looper.getMainLooper()).idle();
		// For example, a 480 by 800 view is tapped at (240, 400).
		float x = map.getWidth() / 2f, y = map.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// DOWN and UP at one point, 50 ms apart and sharing down time t, make a tap rather than a
		// drag.
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}
}
