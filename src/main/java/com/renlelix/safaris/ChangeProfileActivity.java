/*
 * Fills the two fields from the session when one exists. A tap on the save button trims them and
 * checks them on the UI thread, and only input that passes reaches ChangeProfileSaveTask, which
 * calls saveProfile off the UI thread and shows the outcome in editDialog. The session's type
 * holds the full name and its title the email, both when reading and when saving.
 */
package com.renlelix.safaris;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renlelix.crypto.AesCipher;
import com.renlelix.providers.UsersProvider;
import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

import org.json.JSONObject;

/**
 * Edit profile screen, opened from the profile's options list: the full name and the email of
 * the signed-in user, and a link to the change password screen.
 */
public class ChangeProfileActivity extends SherlockActivity {
	Context context;
	AesCipher cipher;
	/**
	 * The application, which holds the session (ProfileLoadTask sets it when it is missing).
	 */
	MainApplication app;
	AlertDialog editDialog;
	EditText nameField;
	EditText emailField;
	Button saveButton;
	String name;
	String email;
	private TextView changePasswordLink;
	private ActionBar actionBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_profile);
		context = this;
		cipher = new AesCipher();
		app = (MainApplication) getApplication();
		actionBar = getSupportActionBar();
		actionBar.setTitle("Edit Profile");
		actionBar.setDisplayHomeAsUpEnabled(true);

		nameField = (EditText) findViewById(R.id.change_profile_name);
		emailField = (EditText) findViewById(R.id.change_profile_email);
		saveButton = (Button) findViewById(R.id.change_profile_button);
		changePasswordLink = (TextView) findViewById(R.id.change_password_link);
		// Without a session the fields stay empty here; onResume then starts ProfileLoadTask.
		if (app.getSession() != null) {
			nameField.setText(app.getSession().getType());
			emailField.setText(app.getSession().getTitle());
		}
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The trimmed values are what validateFields and saveProfile read, so a name of
				// only spaces counts as empty.
				name = nameField.getText().toString().trim();
				email = emailField.getText().toString().trim();
				if (validateFields()) {
					new ChangeProfileSaveTask(ChangeProfileActivity.this).execute();
				}
			}
		});
		changePasswordLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ChangeProfileActivity.this, ChangePasswordActivity.class));
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// This runs on every resume, so a session that is missing when the screen comes back is
		// loaded again.
		if (app.getSession() == null) {
			new ProfileLoadTask(this).execute();
		}
	}

	final boolean validateFields() {
		boolean valid = true;
		// This needs name and email already set by the save button's listener. Blanks are checked
		// before the email pattern, so one tap shows at most one toast.
		if (name.equals("") || email.equals("")) {
			Toast.makeText(context, "Please make sure you fill all the fields", Toast.LENGTH_LONG).show();
			valid = false;
		} else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
			Toast.makeText(context, "Please enter a valid email address", Toast.LENGTH_LONG).show();
			valid = false;
		}
		return valid;
	}

	/**
	 * Runs on the background thread. On success the session and the stored user take the new
	 * name and email.
	 */
	final int saveProfile() {
		// 4 is the result of any local failure: an exception, a missing session included, gives 4,
		// while other values come from the server's status.
		int result = 4;
		try {
			JSONObject reply = ServerApi.post(ApiUrls.changeProfileUrl, "username", app.getSession().getName(),
					"name", name, "email", email);
			result = ServerApi.status(reply);
			// The session and the stored row change only after the server answers 1, so a failed
			// save leaves both as they were.
			if (result == 1) {
				app.getSession().setType(name);
				app.getSession().setTitle(email);
				ContentValues values = new ContentValues();
				values.put("name", name);
				values.put("email", email);
				// No selection or arguments are passed, so the provider decides which rows take
				// the new values.
				getContentResolver().update(UsersProvider.contentUri, values, null, null);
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
