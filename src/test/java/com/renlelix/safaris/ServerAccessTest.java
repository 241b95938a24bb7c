package com.renlelix.safaris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.support.v4.content.Loader;

import com.renlelix.crypto.AesCipher;
import com.renlelix.loaders.AppCategoryLoader;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The app's server calls (ServerApi, AppLoader, the feed loader) against the backend stand-in. */
public class ServerAccessTest extends BackendTestBase {

	private final AesCipher cipher = new AesCipher();

	/** Registers an account as the sign-up screen fills it (name and password hex-encrypted). */
	private int register(String username, String password, String email) throws Exception {
		UserInfo info = new UserInfo();
		info.setUsername(AesCipher.toHex(cipher.encrypt(username)));
		info.setPassword(AesCipher.toHex(cipher.encrypt(password)));
		info.setEmail(email);
		info.setType("Amani Otieno");
		return ServerApi.register(info, cipher);
	}

	@Test
	public void signUpThenSignInFillsTheSessionAndRefusesWrongCredentials() throws Exception {
		assertEquals(1, register("amani", "simba42", "amani@mail.test"));
		assertEquals(21, register("amani", "other1", "other@mail.test"));
		assertEquals(22, register("baraka", "other1", "amani@mail.test"));

		app.setSession(null);
		assertEquals(1, ServerApi.login("amani", "simba42", cipher, app));
		MediaItem session = app.getSession();
		assertEquals("amani", session.getCode());
		assertEquals(AesCipher.toHex(cipher.encrypt("amani")), session.getName());
		assertEquals(AesCipher.toHex(cipher.encrypt("simba42")), session.getSubtitle());
		assertEquals("amani@mail.test", session.getTitle());
		assertEquals("Amani Otieno", session.getType());
		assertEquals(0, session.getUpdatedAt());
		// the e-mail signs in too
		assertEquals(1, ServerApi.login("amani@mail.test", "simba42", cipher, app));

		// refused sign-ins leave the session as it was
		session = app.getSession();
		assertEquals(31, ServerApi.login("amani", "wrong", cipher, app));
		assertEquals(30, ServerApi.login("nobody", "simba42", cipher, app));
		assertSame(session, app.getSession());
	}

	@Test
	public void feedComesPageByPageThroughTheLoaderCursors() throws Exception {
		register("amani", "simba42", "amani@mail.test");
		ServerApi.login("amani", "simba42", cipher, app);
		for (int i = 0; i < 11; i++) {
			share("Moment " + i);
		}
		AppLoader.minFeedId = 0;
		AppLoader.maxFeedId = 0;

		List<List<VideoPost>> pages = new ArrayList<List<VideoPost>>();
		AppCategoryLoader feed = new AppCategoryLoader(app, 1, app.getSession().getName());
		feed.registerListener(1, (Loader.OnLoadCompleteListener) (loader, data) -> pages.add((List<VideoPost>) data));
		feed.startLoading();
		waitFor(() -> pages.size() == 1);
		List<VideoPost> first = pages.get(0);
		assertEquals(10, first.size());
		assertEquals("Moment 10", first.get(0).getTitle());
		assertEquals("caption of Moment 10", first.get(0).getCaption());
		assertTrue(first.get(0).getDescription().endsWith(".mjpeg"));
		assertEquals(first.get(0).getId(), AppLoader.maxFeedId);
		assertEquals(first.get(9).getId(), AppLoader.minFeedId);
		assertTrue(VideosListFragment.showFooter);

		// scrolling to the end asks the same loader for the next, older page
		long oldest = AppLoader.minFeedId;
		feed.forceLoad();
		waitFor(() -> pages.size() == 2);
		assertEquals(1, pages.get(1).size());
		assertEquals("Moment 0", pages.get(1).get(0).getTitle());
		assertTrue(pages.get(1).get(0).getId() < oldest);
		assertEquals(pages.get(1).get(0).getId(), AppLoader.minFeedId);
		assertFalse(VideosListFragment.showFooter);

		// a refresh brings only what is newer than the newest shown
		long newest = AppLoader.maxFeedId;
		share("Moment 11");
		List<VideoPost> fresh = new AppCategoryLoader(app, 11, app.getSession().getName()).loadInBackground();
		assertEquals(1, fresh.size());
		assertEquals("Moment 11", fresh.get(0).getTitle());
		assertTrue(AppLoader.maxFeedId > newest);
	}

	/** Generates a one-photo moment and shares it, as the create and post screens do. */
	private void share(String title) throws Exception {
		String photo = ServerApi.toBase64(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		JSONObject made = ServerApi.post(ApiUrls.generateMomentoUrl, "photo0", photo, "caption0", "a photo",
				"transition0", "1", "photoCount", "1", "title", title, "music", "", "username", app.getSession().getName());
		long videoId = made.getJSONObject("DATA").getLong("videoId");
		JSONObject shared = ServerApi.createVideoPost(cipher, videoId, title, "caption of " + title, app);
		assertEquals(1, ServerApi.status(shared));
	}
}
