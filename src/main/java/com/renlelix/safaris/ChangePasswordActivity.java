package com.renlelix.safaris;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.renlelix.crypto.AesCipher;
import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

import org.json.JSONObject;

/**
 * Change password screen, opened from the profile edit screen. The current password is typed
 * again and sent encrypted with the new one.
 */
public class ChangePasswordActivity extends SherlockActivity {
	Context context;
	MainApplication app;
	AesCipher cipher;
	EditText oldPasswordField;
	EditText currentPasswordField;
	EditText newPasswordField;
	EditText confirmPasswordField;
	Button changeButton;
	Button submitButton;
	String oldPassword;
	String currentPassword;
	String newPassword;
	String confirmPassword;
	/**
	 * The current password, encrypted and hex-encoded by the listener that starts the change.
	 */
	String encryptedPassword;
	AlertDialog dialog;
	private ActionBar actionBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_password);
		context = this;
		app = (MainApplication) getApplication();
		cipher = new AesCipher();
		actionBar = getSupportActionBar();
		actionBar.setTitle("Change password");
		actionBar.setDisplayHomeAsUpEnabled(true);

		// The watchers and listeners use both names of these views.
		oldPasswordField = currentPasswordField = (EditText) findViewById(R.id.current_password);
		newPasswordField = (EditText) findViewById(R.id.new_password);
		confirmPasswordField = (EditText) findViewById(R.id.confirm_password);
		changeButton = submitButton = (Button) findViewById(R.id.change_password_button);
		changeButton.setEnabled(false);

		oldPasswordField.addTextChangedListener(new ChangePasswordButtonWatcher(this));
		newPasswordField.addTextChangedListener(new ChangePasswordFormWatcher(this));
		confirmPasswordField.addTextChangedListener(new RequiredFieldsWatcher(this));
		confirmPasswordField.setOnEditorActionListener(new ChangePasswordEditorActionListener(this));
		changeButton.setOnClickListener(new ChangePasswordClickListener(this));
	}

	final boolean validateForm() {
		boolean valid = true;
		if (oldPassword.equals("") || newPassword.equals("") || confirmPassword.equals("")) {
			Toast.makeText(context, "Please make sure you fill all the fields", Toast.LENGTH_LONG).show();
			valid = false;
		} else if (!newPassword.equals(confirmPassword)) {
			Toast.makeText(context, "The new passwords do not match", Toast.LENGTH_LONG).show();
			valid = false;
		}
		return valid;
	}

	/**
	 * The keyboard's Done action fills currentPassword instead of oldPassword.
	 */
	final boolean validateFields() {
		oldPassword = currentPassword;
		return validateForm();
	}

	/**
	 * Runs on the background thread. On success the session keeps the new encoded password.
	 */
	final int changePassword() {
		int result = 4;
		try {
			String encodedPassword = AesCipher.toHex(cipher.encrypt(newPassword));
			JSONObject reply = ServerApi.post(ApiUrls.changePasswordUrl, "username", app.getSession().getName(),
					"oldPassword", encryptedPassword, "newPassword", encodedPassword);
			result = ServerApi.status(reply);
			if (result == 1) {
				app.getSession().setSubtitle(encodedPassword);
			}
		} catch (Exception e) {
			result = 4;
		}
		return result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
