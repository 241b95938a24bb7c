/*
 * Drives the sign-up screen with Robolectric against the server the tests share, checking toasts,
 * dialogs, the next screen started and the stored user row. One test reaches sign-up from
 * MainActivity's link and signs up with a Facebook prefill and a gallery picture. Another builds
 * the screen directly and walks the local field checks, then the server's refusals. The last opens
 * both terms links. facebookUser sets the signed-in Facebook user, which stays set for later calls
 * in the same test, so the facebook_connect button prefills from it.
 */
package com.renlelix.safaris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.facebook.Session;
import com.facebook.model.GraphUser;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Sign-up from the start screen (availability checks, password rule, picture, Facebook prefill) and its terms pages. */
public class SignupTest extends AccountsTestBase {

	/**
	 * Builds a user whose username is "fb." plus the id, adds the e-mail as a property, and signs
	 * it in with no friends list.
	 */
	private static void facebookUser(String id, String email, String name) {
		GraphUser user = new GraphUser(id, "fb." + id, name);
		user.setProperty("email", email);
		Session.setFacebookUser(user, null);
	}

	@Test
	public void signUpWithFacebookPrefillAndAPictureStoresTheUserAndOpensTheProfile() throws Exception {
		app.setReady(true);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The link is polled for because it is not yet visible when setup returns.
		waitFor(() -> main.signupLink.getVisibility() == View.VISIBLE);
		main.signupLink.performClick();
		SignupActivity signup = follow(main, SignupActivity.class);

		// Facebook fills the e-mail and the name and links the account
		facebookUser("fb-55", "kamau@mail.test", "Kamau Njoroge");
		signup.findViewById(R.id.facebook_connect).performClick();
		assertEquals("kamau@mail.test", signup.emailField.getText().toString());
		assertEquals("Kamau Njoroge", signup.nameField.getText().toString());
		// The dialog shown while Facebook data is fetched must be gone before the picture step
		// goes on.
		waitFor(() -> !signup.fetchDialog.isShowing());

		// a picture picked from the gallery
		signup.profileImage.performClick();
		// The picture tap started a request for a result; the test answers that same request with
		// RESULT_OK and the Uri of a 40x30 JPEG it wrote to the cache dir.
		ShadowActivity.IntentForResult picker = shadowOf(signup).getNextStartedActivityForResult();
		File picked = new File(signup.getCacheDir(), "me.jpg");
		try (FileOutputStream out = new FileOutputStream(picked)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(signup).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		// The picked image reaches userInfo only after loading, hence the wait.
		waitFor(() -> signup.userInfo.getImage() != null);

		signup.usernameField.setText("kamau");
		// "twiga77" has 7 characters, which passes the more-than-4 rule checked in the next test.
		signup.passwordField.setText("twiga77");
		signup.signupButton.performClick();
		assertEquals("Thanks for registering.", waitForDialog("Registration complete"));
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(ProfileActivity.class.getName(), waitForStart(signup));

		// stored and signed in; the server holds the picture and the Facebook link
		assertEquals("kamau", app.getSession().getCode());
		// The session code holds the plain username, while the stored column is compared with
		// hex("kamau").
		assertEquals(hex("kamau"), storedColumn("username"));
		assertEquals("kamau@mail.test", storedColumn("email"));
		assertNotEquals("", storedColumn("profileImageFile"));
		// Signing in by Facebook id "fb-55" answers status 1 with this username, which shows the
		// sign-up sent the Facebook link.
		JSONObject linked = ServerApi.post(ApiUrls.signInFbUrl, "facebookId", "fb-55");
		assertEquals(1, ServerApi.status(linked));
		assertEquals("kamau", linked.getJSONObject("DATA").getString("username"));
		assertTrue(linked.getJSONObject("DATA").getString("imageUrl").contains("/files/"));
	}

	@Test
	public void takenNamesBadFieldsAndRefusedRegistrationsShowTheirMessages() throws Exception {
		// "amani", linked to "fb-7", is the account the later checks collide with.
		account("amani", "fb-7");
		SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();

		signup.signupButton.performClick();
		assertEquals("Please make sure you fill all the fields", ShadowToast.getTextOfLatestToast());

		// the keyboard's Done checks each field as it is left
		signup.usernameField.setText("amani");
		signup.usernameField.onEditorAction(EditorInfo.IME_ACTION_DONE);
		waitFor(() -> signup.usernameUnavailable.getVisibility() == View.VISIBLE);
		signup.emailField.setText("amani-at-mail");
		signup.emailField.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("Email is not valid", signup.emailUnavailable.getText().toString());
		signup.emailField.setText("amani@mail.test");
		signup.emailField.onEditorAction(EditorInfo.IME_ACTION_DONE);
		waitFor(() -> signup.emailUnavailable.getText().toString().equals("email already taken"));
		signup.passwordField.setText("abc");
		// "abc" has 3 characters, so the password message shows at once.
		signup.passwordField.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals(View.VISIBLE, signup.invalidPassword.getVisibility());
		assertEquals("Password must be more than 4 characters", signup.invalidPassword.getText().toString());
		signup.emailField.setText("amani-at-mail");
		// With the password still "abc", the button checks the e-mail format first and the
		// password second.
		signup.signupButton.performClick();
		assertEquals("Please enter a valid email address", ShadowToast.getTextOfLatestToast());
		signup.emailField.setText("new@mail.test");
		signup.signupButton.performClick();
		assertEquals("Password must be more than 4 characters", ShadowToast.getTextOfLatestToast());

		// the server's refusals: 21, 22, 23
		signup.passwordField.setText("pass1234");
		// All fields now pass locally, but the server already has "amani"; the negative button
		// closes the dialog and keeps the screen.
		signup.signupButton.performClick();
		waitForDialog("Username already taken");
		press(AlertDialog.BUTTON_NEGATIVE);
		signup.usernameField.setText("baraka");
		signup.emailField.setText("amani@mail.test");
		signup.signupButton.performClick();
		waitForDialog("Email already taken");
		press(AlertDialog.BUTTON_NEGATIVE);
		facebookUser("fb-7", "baraka@mail.test", "Baraka O");
		signup.findViewById(R.id.facebook_connect).performClick();
		// "fb-7" already belongs to "amani", so the server refuses even though the username and
		// e-mail prefill are new.
		signup.signupButton.performClick();
		assertEquals("That facebook account is already tied to another user", waitForDialog("Facebook account already used"));
		// After this refusal the e-mail field is empty.
		assertEquals("", signup.emailField.getText().toString());
		// "Sign in" leads to the sign-in screen; nothing was stored
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(SigninActivity.class.getName(), waitForStart(signup));
		// null: none of the failed attempts stored a user row.
		assertEquals(null, storedColumn("username"));
	}

	@Test
	public void termsAndPrivacyLinksShowTheServersTexts() {
		SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
		// Each link opens TermsActivity, and its text arrives from the server after the screen
		// shows, hence the waits.
		signup.findViewById(R.id.terms_link_text).performClick();
		TermsActivity terms = follow(signup, TermsActivity.class);
		waitFor(() -> terms.termsText.getText().toString().contains("You may use the app to find destinations"));

		signup.findViewById(R.id.privacy_link_text).performClick();
		TermsActivity privacy = follow(signup, TermsActivity.class);
		waitFor(() -> privacy.termsText.getText().toString().contains("We do not sell your data"));
	}
}
