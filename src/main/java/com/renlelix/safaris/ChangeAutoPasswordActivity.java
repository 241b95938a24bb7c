package com.renlelix.safaris;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.renlelix.crypto.AesCipher;
import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;

import org.json.JSONObject;

/**
 * Opened after a sign-in that answered 32: the account still has the password the server
 * generated, so the user chooses a new one. The old password sent is the one the session holds.
 */
public class ChangeAutoPasswordActivity extends SherlockActivity {
	Context context;
	MainApplication app;
	EditText passwordField;
	EditText newPasswordInput;
	EditText confirmField;
	EditText confirmPasswordInput;
	Button submitButton;
	Button changeButton;
	String newPassword;
	String confirmPassword;
	AlertDialog alertDialog;
	private AesCipher cipher;
	private ActionBar actionBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_password);
		context = this;
		app = (MainApplication) getApplication();
		cipher = new AesCipher();
		actionBar = getSupportActionBar();
		actionBar.setTitle("Choose a new password");

		// The watchers and listeners use both names of each view.
		passwordField = newPasswordInput = (EditText) findViewById(R.id.new_password);
		confirmField = confirmPasswordInput = (EditText) findViewById(R.id.confirm_password);
		submitButton = changeButton = (Button) findViewById(R.id.change_password_button);
		// There is no current password to type: the server generated it.
		findViewById(R.id.current_password).setVisibility(View.GONE);
		submitButton.setEnabled(false);

		passwordField.addTextChangedListener(new AutoPasswordTextWatcher(this));
		confirmField.addTextChangedListener(new PasswordFieldWatcher(this));
		confirmField.setOnEditorActionListener(new AutoPasswordEditorActionListener(this));
		submitButton.setOnClickListener(new AutoPasswordSubmitListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		if (app.getSession() == null) {
			new AutoPasswordUserLoadTask(this).execute();
		}
	}

	final boolean validateInput() {
		boolean valid = true;
		if (newPassword.equals("") || confirmPassword.equals("")) {
			Toast.makeText(context, "Please make sure you fill all the fields", Toast.LENGTH_LONG).show();
			valid = false;
		} else if (!newPassword.equals(confirmPassword)) {
			Toast.makeText(context, "The passwords do not match", Toast.LENGTH_LONG).show();
			valid = false;
		}
		return valid;
	}

	/**
	 * Runs on the background thread. On success the session keeps the new encoded password.
	 */
	final int performPasswordChange() {
		int result = 4;
		try {
			String encodedPassword = AesCipher.toHex(cipher.encrypt(newPassword));
			JSONObject reply = ServerApi.post(ApiUrls.changePasswordUrl, "username", app.getSession().getName(),
					"oldPassword", app.getSession().getSubtitle(), "newPassword", encodedPassword);
			result = ServerApi.status(reply);
			if (result == 1) {
				app.getSession().setSubtitle(encodedPassword);
			}
		} catch (Exception e) {
			result = 4;
		}
		return result;
	}
}
