/*
 * Exercises sign-in under Robolectric through the real screens: by username or e-mail, by
 * Facebook, the forgotten-password flow and the forced change of a mailed password. Each test
 * makes an account with the base class helper, fills the screen's fields, clicks, then waits for
 * the next started activity or the shown dialog. Success is checked against the session, the
 * stored user columns and the backend's mail outbox or ServerApi.
 */
package com.renlelix.safaris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.facebook.Session;
import com.facebook.model.GraphUser;
import com.renlelix.backend.Backend;
import com.renlelix.crypto.AesCipher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Sign-in with a password or Facebook, the forgotten password and the auto-generated password. */
public class SigninTest extends AccountsTestBase {

	/**
	 * Builds a resumed sign-in screen with both fields already filled, so the sign-in button is
	 * enabled.
	 */
	private static SigninActivity signinScreen(String username, String password) {
		SigninActivity signin = Robolectric.buildActivity(SigninActivity.class).setup().get();
		signin.usernameField.setText(username);
		signin.passwordField.setText(password);
		return signin;
	}

	@Test
	public void signInByNameOrEmailStoresTheUserAndOpensTheProfileOrThePostScreen() throws Exception {
		account("amani", "");
		app.setReady(true);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> main.signinLink.getVisibility() == View.VISIBLE);
		main.signinLink.performClick();
		SigninActivity signin = follow(main, SigninActivity.class);
		// The button stays disabled until both fields hold text.
		assertFalse(signin.signinButton.isEnabled());
		signin.usernameField.setText("amani");
		signin.passwordField.setText("pass1234");
		assertTrue(signin.signinButton.isEnabled());
		signin.signinButton.performClick();
		assertEquals(ProfileActivity.class.getName(), waitForStart(signin));
		assertEquals("amani", app.getSession().getCode());
		// Name and password are stored hex-encoded, as the hex helper makes them.
		assertEquals(hex("amani"), storedColumn("username"));
		assertEquals(hex("pass1234"), storedColumn("password"));
		assertEquals("", storedColumn("profileImageFile"));

		// asked to sign in while sharing a moment: the e-mail and the keyboard's Done lead back to it
		PostCreateActivity.sharing = true;
		app.setSession(null);
		SigninActivity again = signinScreen("amani@mail.test", "pass1234");
		// The keyboard's Done on the password field signs in like the button does.
		again.passwordField.onEditorAction(EditorInfo.IME_ACTION_DONE);
		// With sharing set, sign-in leads back to posting and clears the flag.
		assertEquals(PostCreateActivity.class.getName(), waitForStart(again));
		assertFalse(PostCreateActivity.sharing);
		assertEquals("amani", app.getSession().getCode());
	}

	@Test
	public void emptyFieldWrongPasswordAndUnknownUserShowTheirMessages() {
		account("amani", "");
		// A password of spaces counts as empty and gives the toast, with no request made.
		SigninActivity signin = signinScreen("amani", "  ");
		signin.signinButton.performClick();
		assertEquals("Please make sure you fill all the fields", ShadowToast.getTextOfLatestToast());

		signin.passwordField.setText("wrong1");
		signin.signinButton.performClick();
		assertEquals("Wrong password", waitForDialog("Sign in error"));
		// The error dialog is dismissed before the next try, so waitForDialog finds the new one.
		press(AlertDialog.BUTTON_POSITIVE);
		signin.usernameField.setText("nobody");
		signin.signinButton.performClick();
		assertEquals("Username/ email is not valid", waitForDialog("Sign in error"));
		assertNull(shadowOf(signin).getNextStartedActivity());
		// A failed sign-in stores no user row at all.
		assertNull(storedColumn("username"));
	}

	@Test
	public void facebookSignsInTheLinkedAccountAndRefusesAnUnlinkedOne() {
		account("amani", "fb-7");
		Session.setFacebookUser(new GraphUser("fb-7", "amani.fb", "Amani"), null);
		SigninActivity signin = Robolectric.buildActivity(SigninActivity.class).setup().get();
		signin.findViewById(R.id.signin_facebook_connect).performClick();
		assertEquals(ProfileActivity.class.getName(), waitForStart(signin));
		// The progress dialog shown while signing in is dismissed once the profile opens.
		assertFalse(signin.signingInDialog.isShowing());
		assertEquals("amani", app.getSession().getCode());
		// The e-mail comes from the linked account on the server, not from Facebook.
		assertEquals("amani@mail.test", storedColumn("email"));

		Session.setFacebookUser(new GraphUser("fb-8", "other.fb", "Other"), null);
		SigninActivity other = Robolectric.buildActivity(SigninActivity.class).setup().get();
		other.findViewById(R.id.signin_facebook_connect).performClick();
		assertEquals("That facebook account is not tied to any user", waitForDialog("Sign in error"));
	}

	@Test
	public void forgotPasswordMailsANewOneOrShowsTheUnknownUser() {
		account("amani", "");
		SigninActivity signin = Robolectric.buildActivity(SigninActivity.class).setup().get();
		signin.findViewById(R.id.forgot_password_link).performClick();
		ForgotPasswordActivity forgot = follow(signin, ForgotPasswordActivity.class);
		// Submit stays disabled while the field is empty.
		assertFalse(forgot.submitButton.isEnabled());

		forgot.emailField.setText("nobody");
		forgot.submitButton.performClick();
		assertEquals("No user found that matches that username/ email.", waitForDialog("Incorrect username/ email"));
		press(AlertDialog.BUTTON_POSITIVE);

		forgot.emailField.setText("amani@mail.test");
		forgot.submitButton.performClick();
		assertTrue(waitForDialog("Success").contains("amani@mail.test"));
		List<String> mails = Backend.outbox();
		// Exactly one mail is sent, addressed to the matched account.
		assertEquals(1, mails.size());
		assertTrue(mails.get(0).startsWith("To: amani@mail.test"));
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(forgot.isFinishing());
	}

	@Test
	public void autoPasswordSignInLeadsToChoosingANewPassword() throws Exception {
		account("amani", "");
		assertEquals(1, ServerApi.status(ServerApi.post(ApiUrls.resetPasswordUrl, "username", "amani")));
		// The (?s) flag lets .* span line breaks, so the word after "your new password is " is
		// pulled out of the whole mail.
		String mailed = Backend.outbox().get(0).replaceAll("(?s).*your new password is (\\S+) .*", "$1");

		SigninActivity signin = signinScreen("amani", mailed);
		signin.signinButton.performClick();
		ChangeAutoPasswordActivity change = follow(signin, ChangeAutoPasswordActivity.class);
		// After a mailed password the current password is not asked for, only the new one twice.
		assertEquals(View.GONE, change.findViewById(R.id.current_password).getVisibility());
		change.newPasswordInput.setText("simba42");
		change.confirmPasswordInput.setText("simba24");
		change.submitButton.performClick();
		assertEquals("The passwords do not match", ShadowToast.getTextOfLatestToast());
		change.confirmPasswordInput.setText("simba42");
		change.submitButton.performClick();
		assertEquals("Password changed successfully", waitForDialog("Success"));
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(ProfileActivity.class.getName(), waitForStart(change));
		// Status 1 from a fresh login proves the server took the new password.
		assertEquals(1, ServerApi.login("amani", "simba42", new AesCipher(), app));
	}
}
