/*
 * Runs changePassword off the UI thread between a progress dialog and a result dialog.
 * onPreExecute shows the progress dialog and relabels the button, and doInBackground stores the
 * status code. onPostExecute then restores the button, closes the progress dialog and builds
 * activity.dialog from that code. PasswordChangeSuccessListener later dismisses that stored
 * dialog.
 */
package com.renlelix.safaris;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;

/**
 * Sends the password change of ChangePasswordActivity and shows the outcome in the activity's
 * dialog. Confirming a success closes the screen (PasswordChangeSuccessListener).
 */
class PasswordChangeTask extends AsyncTask<Integer, Integer, Boolean> {
	final ChangePasswordActivity activity;
	private ProgressDialog progressDialog;
	/**
	 * Written on the background thread and read in onPostExecute, which AsyncTask runs only after
	 * doInBackground returns.
	 */
	private int result;

	PasswordChangeTask(ChangePasswordActivity activity) {
		this.activity = activity;
		progressDialog = new ProgressDialog(activity.context);
		progressDialog.setMessage("Changing password ...");
	}

	@Override
	protected void onPreExecute() {
		progressDialog.show();
		activity.changeButton.setText("Changing password ...");
	}

	@Override
	protected Boolean doInBackground(Integer... params) {
		result = activity.changePassword();
		return null;
	}

	@Override
	protected void onPostExecute(Boolean changed) {
		activity.changeButton.setText("Change password");
		// The guard skips dismiss when the progress dialog is no longer showing.
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		activity.dialog = new AlertDialog.Builder(activity.context).create();
		if (result == 1) {
			activity.dialog.setTitle("Success");
			activity.dialog.setMessage("Password changed successfully");
			activity.dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new PasswordChangeSuccessListener(this));
		} else {
			activity.dialog.setTitle("Change Password Error");
			// 31: the current password did not match
			if (result == 31) {
				activity.dialog.setMessage("The current password is not correct");
			} else {
				activity.dialog.setMessage("Sorry, an error has occurred while changing the password. You can try again later");
			}
			// With a null listener, OK only closes the dialog and the user stays on the screen to
			// try again.
			activity.dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", (DialogInterface.OnClickListener) null);
		}
		activity.dialog.show();
	}
}
