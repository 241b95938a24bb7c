package com.renlelix.safaris;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;

import com.facebook.Session;
import com.renlelix.crypto.AesCipher;

import org.json.JSONObject;
import org.junit.After;
import org.robolectric.Robolectric;

/** Accounts and moments made through the app's own calls, for the profile and friends tests. */
public abstract class SocialTestBase extends BackendTestBase {

	protected final AesCipher cipher = new AesCipher();

	@After
	public void forgetFacebookUserAndHandOvers() {
		Session.setFacebookUser(null, null);
		// a friend a test handed over but never opened would be the next friend profile's
		FriendListFragment.selectedFriend = null;
	}

	/** Signs an account up on the server as the sign-up screen sends it; returns its user id. */
	protected static long account(String username, String name, String facebookId) throws Exception {
		JSONObject reply = ServerApi.post(ApiUrls.signUpUrl, "username", username, "password", "pass1234",
				"email", username + "@mail.test", "name", name, "facebookId", facebookId);
		assertEquals(1, ServerApi.status(reply));
		return reply.getJSONObject("DATA").getLong("id");
	}

	/** Signs in on the sign-in screen: the session is set and the user row stored. */
	protected static void signIn(String username) {
		signIn(username, "pass1234");
	}

	/** The stored user launches the app, which builds the destination categories and opens the profile. */
	protected void launch() {
		app.setReady(true);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		assertEquals(ProfileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	/** The signed-in user generates a one-photo moment and shares it; returns its id. */
	protected long share(String title) throws Exception {
		String photo = ServerApi.toBase64(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		JSONObject made = ServerApi.post(ApiUrls.generateMomentoUrl, "photo0", photo, "caption0", "a photo",
				"transition0", "1", "title", title, "music", "", "username", app.getSession().getName());
		long videoId = made.getJSONObject("DATA").getLong("videoId");
		assertEquals(1, ServerApi.status(ServerApi.createVideoPost(cipher, videoId, title, "at " + title, app)));
		return videoId;
	}

	/** Follows (or unfollows) users as the signed-in user, through the find friends call. */
	protected void follow(String action, Long... userIds) {
		assertEquals(userIds.length, FindFriendsActivity.sendFollowRequests(app.getSession().getName(), userIds, action).size());
	}

	/** Whom the user follows (FOLLOWING) or who follows them (FOLLOWERS), as the server holds it. */
	protected static String serverList(String username, String type) throws Exception {
		JSONObject reply = ServerApi.post(ApiUrls.fetchFollowingUrl, "username", username, "type", type, "userId", "0");
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < reply.getJSONArray("DATA").length(); i++) {
			names.append(names.length() == 0 ? "" : ",").append(reply.getJSONArray("DATA").getJSONObject(i).getString("username"));
		}
		return names.toString();
	}
}
