/*
 * Shows a progress dialog while ChangeProfileActivity.saveProfile runs in the background, then
 * builds a fresh alert in the activity's editDialog from the result code.
 */
package com.renlelix.safaris;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;

/**
 * Sends the edited profile of ChangeProfileActivity to the server and shows the outcome in the
 * activity's edit dialog (closed by ChangeProfileDismissListener).
 */
class ChangeProfileSaveTask extends AsyncTask<Integer, Integer, Boolean> {
	final ChangeProfileActivity activity;
	private ProgressDialog progressDialog;
	/**
	 * The status saveProfile returned. doInBackground returns null, so onPostExecute reads this
	 * field instead of its argument.
	 */
	private int result;

	ChangeProfileSaveTask(ChangeProfileActivity activity) {
		this.activity = activity;
		progressDialog = new ProgressDialog(activity.context);
		progressDialog.setMessage("Saving...");
	}

	@Override
	protected void onPreExecute() {
		progressDialog.show();
	}

	@Override
	protected Boolean doInBackground(Integer... params) {
		result = activity.saveProfile();
		return null;
	}

	@Override
	protected void onPostExecute(Boolean saved) {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// A new dialog replaces any earlier one in editDialog on each save.
		activity.editDialog = new AlertDialog.Builder(activity.context).create();
		// Only 1 counts as success; 4 (local failure) and any other code but 22 get the generic
		// message.
		if (result == 1) {
			activity.editDialog.setTitle("Success");
			activity.editDialog.setMessage("Profile updated successfully");
		} else {
			activity.editDialog.setTitle("Error");
			// 22: the email belongs to another account
			if (result == 22) {
				activity.editDialog.setMessage("That email is already taken");
			} else {
				activity.editDialog.setMessage("Sorry, an error occurred");
			}
		}
		activity.editDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new ChangeProfileDismissListener(this));
		activity.editDialog.show();
	}
}
