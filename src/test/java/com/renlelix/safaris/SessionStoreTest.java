package com.renlelix.safaris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;

import com.renlelix.crypto.AesCipher;
import com.renlelix.providers.DestinationsProvider;
import com.renlelix.providers.UsersProvider;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashSet;
import java.util.Set;

/** The stored user and the destination list merge, as the screens join them. */
public class SessionStoreTest extends BackendTestBase {

	private final ContentResolver resolver = app.getContentResolver();

	private static String hex(String text) throws Exception {
		return AesCipher.toHex(new AesCipher().encrypt(text));
	}

	private String storedColumn(String column) {
		try (Cursor c = resolver.query(UsersProvider.contentUri, null, null, null, null)) {
			assertEquals("one stored user", 1, c.getCount());
			c.moveToFirst();
			return c.getString(c.getColumnIndex(column));
		}
	}

	private int storedUsers() {
		try (Cursor c = resolver.query(UsersProvider.contentUri, null, null, null, null)) {
			return c.getCount();
		}
	}

	@Test
	public void signedUpOrSignedInUserIsStoredEncryptedAndReadBackDecryptedAtStart() throws Exception {
		// sign up on the screen: the row holds the hex-encrypted name and password
		SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
		signup.usernameField.setText("kioko");
		signup.emailField.setText("kioko@mail.test");
		signup.passwordField.setText("pass1234");
		signup.nameField.setText("Kioko M");
		signup.signupButton.performClick();
		waitFor(() -> storedUsers() == 1);
		assertEquals(hex("kioko"), storedColumn("username"));
		assertEquals(hex("pass1234"), storedColumn("password"));

		// another account signs in: its row replaces the first
		ServerApi.post(ApiUrls.signUpUrl, "username", "wanjiru", "password", "karibu9", "email", "wanjiru@mail.test",
				"name", "Wanjiru N");
		SigninActivity signin = Robolectric.buildActivity(SigninActivity.class).setup().get();
		signin.username = "wanjiru";
		signin.password = "karibu9";
		assertEquals(1, signin.loginWithPassword());
		String storedName = storedColumn("username");
		assertEquals(hex("wanjiru"), storedName);
		assertNotEquals("wanjiru", storedName);

		// a cold start reads the row into the session, the name decrypted into the code
		app.setSession(null);
		app.setReady(true);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
		MediaItem session = app.getSession();
		assertEquals("wanjiru", session.getCode());
		assertEquals(storedName, session.getName());
		assertEquals(hex("karibu9"), session.getSubtitle());
		assertEquals("wanjiru@mail.test", session.getTitle());
		assertEquals("Wanjiru N", session.getType());
	}

	@Test
	public void cachedAndServerDestinationsMergeWithoutDuplicates() {
		// the first visit lists Kenya's parks from the server and keeps them on the device
		app.setReady(false);
		DestinationsActivity.selectedNavIndex = 0;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(DestinationsActivity.class.getName(), next.getComponent().getClassName());
		DestinationListFragment first = openList(next);
		waitFor(() -> first.events.size() == 2 && cachedRows() == 2);

		// the kept copy is stale (old title) and holds one destination the server no longer lists
		ContentValues old = new ContentValues();
		old.put("title", "Old title");
		resolver.update(DestinationsProvider.contentUri, old, "eventID = ?", new String[] { "101" });
		try (Cursor c = resolver.query(DestinationsProvider.contentUri, null, "eventID = ?", new String[] { "101" }, null)) {
			c.moveToFirst();
			ContentValues gone = new ContentValues();
			android.database.DatabaseUtils.cursorRowToContentValues(c, gone);
			gone.remove("_id");
			gone.put("eventID", 999L);
			gone.put("title", "Closed park");
			resolver.insert(DestinationsProvider.contentUri, gone);
		}

		// the next visit shows the kept rows, then merges the server's: no item twice, the stale one refreshed
		DestinationListFragment second = openList(next);
		waitFor(() -> titleOf(second, 101) != null && !titleOf(second, 101).equals("Old title"));
		Set<Long> ids = new HashSet<Long>();
		for (Object item : second.events) {
			assertTrue("listed once", ids.add(((DestinationItem) item).getId()));
		}
		assertEquals(3, second.events.size());
		assertEquals("Maasai Mara National Reserve", titleOf(second, 101));
		assertEquals(3, cachedRows());
	}

	private DestinationListFragment openList(Intent intent) {
		DestinationsActivity screen = Robolectric.buildActivity(DestinationsActivity.class, intent).setup().get();
		waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.fragment_holder) != null);
		return (DestinationListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
	}

	private static String titleOf(DestinationListFragment list, long id) {
		for (Object item : list.events) {
			if (((DestinationItem) item).getId() == id) {
				return ((DestinationItem) item).getName();
			}
		}
		return null;
	}

	private int cachedRows() {
		try (Cursor c = resolver.query(DestinationsProvider.contentUri, null, null, null, null)) {
			return c.getCount();
		}
	}
}
