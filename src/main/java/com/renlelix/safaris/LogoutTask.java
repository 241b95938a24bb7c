/*
 * Logs the user out. doInBackground calls the profile activity's clearUsers off the UI thread and
 * keeps its count, and showLogoutResult then runs on the UI thread. On success it clears the app
 * session and opens MainActivity; otherwise it shows an error dialog whose OK button also opens
 * MainActivity.
 */
package com.renlelix.safaris;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;

class LogoutTask extends AsyncTask<Long, Integer, Boolean> {

	final ProfileActivity activity;
	/**
	 * Count returned by clearUsers; only a value above zero counts as a successful logout.
	 */
	private int result;

	public LogoutTask(final ProfileActivity activity) {

		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(final Long... arg0) {
		this.result = this.activity.clearUsers();

		return null;
	}

	@Override
	protected void onPreExecute() {

	}

	@Override
	protected void onPostExecute(final Boolean arg0) {
		this.showLogoutResult(arg0);
	}

	protected void showLogoutResult(final Boolean success) {
		if (this.result > 0) {
			this.activity.app.setSession(null);
			this.activity.app.setReady(true);
			final Intent intent = new Intent(this.activity, MainActivity.class);

			this.activity.startActivity(intent);
		} else {
			final AlertDialog alertDialog = new AlertDialog.Builder(
					this.activity.context).create();

			// Setting Dialog Title
			alertDialog.setTitle("Error");

			alertDialog
					.setMessage("An error occurred while logging out. Please try again");
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
					new LogoutErrorListener(this));

			alertDialog.show();
		}

	}

}
