/*
 * Drives the profile, password, sign-out and preferences screens against the test server and
 * checks each change in up to three places: the server's copy of the user, the in-memory session
 * and the users row stored on the device. Accounts are made with the base class helpers, then the
 * test signs in and starts ProfileActivity; navigation items open the next screens, which follow
 * builds from the started intent. Error and success answers arrive as dialogs that must be
 * dismissed with press before the next action.
 */
package com.renlelix.safaris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.renlelix.crypto.AesCipher;
import com.renlelix.providers.UsersProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The signed-in user's own account: edit profile, change password, sign out and package preferences. */
public class AccountSettingsTest extends AccountsTestBase {

	/**
	 * Reads the server's current record for the user, so a test can check that a save reached the
	 * server and not only the screen.
	 */
	private static JSONObject serverUser(String username) throws Exception {
		return ServerApi.post(ApiUrls.syncUserUrl, "username", username).getJSONObject("DATA");
	}

	@Test
	public void profileEditScreenSavesNameAndEmailAndChangesThePassword() throws Exception {
		// A second account is needed so its e-mail already exists when amani tries to take it.
		account("amani", "");
		account("baraka", "");
		signIn("amani", "pass1234");
		ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
		// Item 1 opens the profile edit screen, prefilled from the signed-in user.
		profile.onNavigationItemSelected(1, 1);
		ChangeProfileActivity edit = follow(profile, ChangeProfileActivity.class);
		assertEquals("Name of amani", edit.nameField.getText().toString());
		assertEquals("amani@mail.test", edit.emailField.getText().toString());

		edit.emailField.setText("baraka@mail.test");
		edit.saveButton.performClick();
		// The duplicate e-mail is refused with an error dialog; nothing is saved, so the next save
		// starts from the same user.
		assertEquals("That email is already taken", waitForDialog("Error"));
		press(AlertDialog.BUTTON_POSITIVE);
		edit.nameField.setText("Amani Otieno");
		edit.emailField.setText("amani@safari.test");
		edit.saveButton.performClick();
		assertEquals("Profile updated successfully", waitForDialog("Success"));
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Amani Otieno", serverUser("amani").getString("name"));
		assertEquals("amani@safari.test", serverUser("amani").getString("email"));
		// After the save the session title holds the new e-mail.
		assertEquals("amani@safari.test", app.getSession().getTitle());
		assertEquals("Amani Otieno", storedColumn("name"));

		edit.findViewById(R.id.change_password_link).performClick();
		ChangePasswordActivity change = follow(edit, ChangePasswordActivity.class);
		// New and confirm match and the button is enabled, so the error can only come from the
		// wrong current password.
		change.oldPasswordField.setText("wrong1");
		change.newPasswordField.setText("simba42");
		change.confirmPasswordField.setText("simba42");
		assertTrue(change.changeButton.isEnabled());
		change.changeButton.performClick();
		assertEquals("The current password is not correct", waitForDialog("Change Password Error"));
		press(AlertDialog.BUTTON_POSITIVE);
		change.oldPasswordField.setText("pass1234");
		change.changeButton.performClick();
		assertEquals("Password changed successfully", waitForDialog("Success"));
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(change.isFinishing());
		// A login with the new password returning 1 shows the server took the change.
		assertEquals(1, ServerApi.login("amani", "simba42", new AesCipher(), app));
	}

	@Test
	public void signOutRemovesTheStoredUserAndTheStartShowsTheLinks() {
		account("amani", "");
		signIn("amani", "pass1234");
		ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
		// Item 2 asks for confirmation before signing out.
		profile.onNavigationItemSelected(2, 2);
		assertEquals("Are you sure you want to sign out", waitForDialog("Sign out"));
		press(AlertDialog.BUTTON_POSITIVE);
		MainActivity main = follow(profile, MainActivity.class);
		// Signing out clears both the stored users row and the session.
		assertNull(storedColumn("username"));
		assertNull(app.getSession());
		waitFor(() -> main.signinLink.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, main.signupLink.getVisibility());
		assertEquals(View.VISIBLE, main.maybeLaterLink.getVisibility());
	}

	@Test
	public void packagePreferencesLoadFromTheSessionAndSaveToTheServerOrShowTheHolder() throws Exception {
		account("amani", "");
		// The eight fields map in order to checkboxes A to H, so "1|0|1|0|0|0|0|1" checks A, C and
		// H, and maxPrice 500 shows as "500.0".
		ServerApi.post(ApiUrls.saveSettingsUrl, "username", "amani", "settings", "1|0|1|0|0|0|0|1", "maxPrice", "500");
		signIn("amani", "pass1234");
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		CheckBox colA = (CheckBox) settings.findViewById(R.id.checkbox_colA);
		CheckBox colB = (CheckBox) settings.findViewById(R.id.checkbox_colB);
		EditText price = (EditText) settings.findViewById(R.id.max_price);
		assertTrue(colA.isChecked());
		assertFalse(colB.isChecked());
		assertTrue(((CheckBox) settings.findViewById(R.id.checkbox_colH)).isChecked());
		assertEquals("500.0", price.getText().toString());
		assertEquals(View.GONE, settings.notLoggedInHolder.getVisibility());

		// Clicking A and B flips the first two fields, giving "0|1|1|0|0|0|0|1" on the server.
		colA.performClick();
		colB.performClick();
		price.setText("750");
		settings.findViewById(R.id.save_settings_link).performClick();
		waitFor(() -> "Preferences saved successfully".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("0|1|1|0|0|0|0|1", serverUser("amani").getString("settings"));
		assertEquals(750.0, serverUser("amani").getDouble("maxPrice"), 0);
		// The saved maximum price is also kept in the session's distance value.
		assertEquals(750.0, app.getSession().getDistance(), 0);
		assertEquals(1, app.getSession().getLikeCount());

		// signed out: the screen is covered by its holder
		app.getContentResolver().delete(UsersProvider.contentUri, null, null);
		// The stored row is deleted above and the session cleared here, so neither holds a user
		// when the new screen starts.
		app.setSession(null);
		SettingsActivity signedOut = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		waitFor(() -> signedOut.notLoggedInHolder.getVisibility() == View.VISIBLE);
	}
}
