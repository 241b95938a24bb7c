package com.renlelix.safaris;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Users and moments made through the app's own calls, for the moments screens. */
public abstract class MomentsTestBase extends BackendTestBase {

	protected ActivityController<HomeActivity> homeScreen;
	protected HomeActivity home;

	/** Opens the feed and waits for its cards. */
	protected VideosListFragment openFeed(int count) {
		homeScreen = Robolectric.buildActivity(HomeActivity.class).setup();
		home = homeScreen.get();
		VideosListFragment feed = (VideosListFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment);
		waitFor(() -> feed.getListAdapter().getCount() == count);
		return feed;
	}

	/** Signs a new account up on the server. */
	protected static void signUp(String name) {
		assertEquals(1, ServerApi.status(ServerApi.post(ApiUrls.signUpUrl, "username", name, "password", "karibu9",
				"email", name + "@mail.test", "name", name.toUpperCase())));
	}

	/** Signs a new account up, then in on the sign-in screen (stored, and the session). */
	protected void signIn(String name) {
		signUp(name);
		signIn(name, "karibu9");
	}

	/** The user makes and shares a moment of n photos, as the create screens do; its id. */
	protected static long share(String user, String title, String caption, int n) throws Exception {
		String image = ServerApi.toBase64(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		List<String> form = new ArrayList<String>(Arrays.asList("username", user, "videoId", "0"));
		for (int i = 0; i < n; i++) {
			form.addAll(Arrays.asList("photo" + i, image, "caption" + i, "photo " + (i + 1)));
		}
		long id = ServerApi.post(ApiUrls.generateMomentoUrl, form.toArray(new String[0])).getJSONObject("DATA").getLong("videoId");
		assertEquals(1, ServerApi.status(ServerApi.post(ApiUrls.shareVideoUrl, "username", user, "videoId",
				Long.toString(id), "title", title, "caption", caption)));
		return id;
	}

	/** The moment as the server lists it in the user's feed, or null. */
	protected static JSONObject moment(String user, long id) throws Exception {
		JSONArray feed = ServerApi.post(ApiUrls.fetchVideosUrl, "username", user, "lastId", "0").getJSONArray("DATA");
		for (int i = 0; i < feed.length(); i++) {
			if (feed.getJSONObject(i).getLong("id") == id) {
				return feed.getJSONObject(i);
			}
		}
		return null;
	}

	/** What a moment's card shows: title, user, caption, likes, comments. */
	protected static String card(View card) {
		return text(card, R.id.video_title) + "|" + text(card, R.id.username) + "|" + text(card, R.id.video_caption)
				+ "|" + text(card, R.id.text_likes) + "|" + text(card, R.id.text_comments);
	}

	/** Finger down at (x, y0), moved to y1 in ten steps, lifted: a tap if y0 == y1, else a pull. */
	protected static void touch(View view, float x, float y0, float y1) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
		for (int step = 1; step <= 10; step++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 5 * step, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * step / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y1, 0));
	}

	/** A scroll of the list comes to rest. */
	protected static void scrollStops(ListView list) {
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	protected static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Picks an entry of the options dialog shown last. */
	protected static void choose(int item) {
		shadowOf(dialog()).clickOnItem(item);
	}

	/** Confirms the dialog shown last. */
	protected static void confirm() {
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** Taps an edit screen's done button; it saves and closes. */
	protected static void done(SherlockFragmentActivity editor) {
		editor.getSupportActionBar().getCustomView().findViewById(R.id.done_editing_link).performClick();
		waitFor(editor::isFinishing);
	}

	/** The text the screen sends through the chooser it started last. */
	protected static String sent(Activity activity) {
		Intent chooser = started(activity);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
	}
}
