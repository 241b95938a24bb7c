package com.renlelix.safaris;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.facebook.Session;
import com.renlelix.crypto.AesCipher;
import com.renlelix.providers.UsersProvider;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Accounts made on the server and the screens' answers, for the sign-up, sign-in and account tests. */
public abstract class AccountsTestBase extends BackendTestBase {


	@After
	public void forgetFacebook() {
		Session.setFacebookUser(null, null);
		Session.setActiveSession(null);
		PostCreateActivity.sharing = false;
	}

	protected static String hex(String text) throws Exception {
		return AesCipher.toHex(new AesCipher().encrypt(text));
	}

	/** An account on the server (password pass1234, e-mail username@mail.test). */
	protected static void account(String username, String facebookId) {
		assertEquals(1, ServerApi.status(ServerApi.post(ApiUrls.signUpUrl, "username", username, "password", "pass1234",
				"email", username + "@mail.test", "name", "Name of " + username, "facebookId", facebookId)));
	}

	/** Waits for the given activity to start another, then builds and sets that one up. */
	protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	/** Waits for an activity to be started from the given one and returns its class name. */
	protected static String waitForStart(Activity from) {
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	/** Waits for a shown dialog with the given title; returns its message. */
	protected static String waitForDialog(String title) {
		waitFor(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			return d != null && d.isShowing() && title.equals(String.valueOf(shadowOf(d).getTitle()));
		});
		return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	/** Presses a button of the latest dialog (its listener runs from the main looper). */
	protected static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected String storedColumn(String column) {
		try (Cursor c = app.getContentResolver().query(UsersProvider.contentUri, null, null, null, null)) {
			return c.moveToFirst() ? c.getString(c.getColumnIndex(column)) : null;
		}
	}
}
