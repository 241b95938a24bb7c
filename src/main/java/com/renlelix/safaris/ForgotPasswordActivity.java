package com.renlelix.safaris;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

import org.json.JSONObject;

/**
 * Password reset screen, opened from the sign-in screen. The user enters a username or an email
 * and the server mails a new password to the account's address.
 */
public class ForgotPasswordActivity extends SherlockActivity {
	/**
	 * The address the server reports the mail went to. PasswordResetTask shows it once and then
	 * clears it.
	 */
	static String sentEmail;
	Context context;
	MainApplication app;
	EditText emailField;
	Button submitButton;
	String email;
	AlertDialog dialog;
	private ActionBar actionBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgot_password);
		context = this;
		app = (MainApplication) getApplication();
		actionBar = getSupportActionBar();
		actionBar.setTitle("Forgot password");
		actionBar.setDisplayHomeAsUpEnabled(true);

		emailField = (EditText) findViewById(R.id.forgot_password_email);
		submitButton = (Button) findViewById(R.id.forgot_password_button);
		// Submit stays disabled until something is typed (EmailTextWatcher).
		submitButton.setEnabled(false);
		emailField.addTextChangedListener(new EmailTextWatcher(this));
		emailField.setOnEditorActionListener(new ResetEditorActionListener(this));
		submitButton.setOnClickListener(new ResetButtonClickListener(this));
	}

	final boolean validate() {
		if (email == null || email.equals("")) {
			Toast.makeText(context, "Please enter your username or email", Toast.LENGTH_LONG).show();
			return false;
		}
		return true;
	}

	/**
	 * Runs on the background thread. 1 means the mail was sent, 30 that no user matches, 4 that
	 * the server could not be reached.
	 */
	final int resetPassword() {
		JSONObject reply = ServerApi.post(ApiUrls.resetPasswordUrl, "username", email);
		int status = ServerApi.status(reply);
		JSONObject data = status == 1 ? reply.optJSONObject("DATA") : null;
		if (status == 1 && data != null && !data.optString("email").equals("")) {
			sentEmail = data.optString("email");
		}
		return status;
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
