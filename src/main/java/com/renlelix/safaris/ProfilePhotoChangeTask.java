/*
 * Uploads a new profile photo behind a progress dialog. onPreExecute shows the dialog,
 * doInBackground calls the activity's uploadProfileImage off the UI thread and keeps its status,
 * and showPhotoResult dismisses the progress dialog. A status of 1 copies the image into the
 * session and the header and shows a success dialog; any other value shows an error dialog. Both
 * dialogs are stored in the activity's dialog field so their OK listeners can dismiss them.
 */
package com.renlelix.safaris;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;

class ProfilePhotoChangeTask extends
		AsyncTask<Integer, Integer, Boolean> {
	private ProgressDialog progressDialog;
	final ProfileActivity activity;
	private int result;

	public ProfilePhotoChangeTask(final ProfileActivity activity) {
		this.activity = activity;
		// The progress dialog is built in the constructor, so the task needs a live activity
		// context when it is created.
		this.progressDialog = new ProgressDialog(this.activity.context);

		this.progressDialog.setMessage("Changing Photo ...");
	}

	/**
	 * Attempt to upload the picture
	 */
	@Override
	protected Boolean doInBackground(final Integer... params) {
		this.result = this.activity.uploadProfileImage();
		return null;
	}

	/**
	 * Show the the progress dialog
	 */
	@Override
	protected void onPreExecute() {
		this.progressDialog.show();
	}

	@Override
	protected void onPostExecute(final Boolean arg0) {
		this.showPhotoResult(arg0);
	}

	protected void showPhotoResult(final Boolean success) {
		if (this.progressDialog.isShowing()) {
			this.progressDialog.dismiss();
		}

		if (this.result == 1) {

			// app.getSession() must be non-null here; the new image comes from activity.user.
			this.activity.app.getSession().setImage(this.activity.user.getImage());
			// The picture on screen is the one in the profile header.
			ProfileListFragment.profileImage.setImageBitmap(this.activity.user
					.getImage());

			this.activity.dialog = new AlertDialog.Builder(
					this.activity.context).create();

			this.activity.dialog
					.setTitle("Success");

			this.activity.dialog
					.setMessage("Profile photo updated successfully");
			this.activity.dialog.setButton(DialogInterface.BUTTON_POSITIVE,
					"OK", new PhotoUpdateDismissListener(this));

			this.activity.dialog.show();

		} else {
			this.activity.dialog = new AlertDialog.Builder(
					this.activity.context).create();

			this.activity.dialog.setTitle("Error");

			this.activity.dialog
					.setMessage("Sorry, an error occurred");
			this.activity.dialog.setButton(DialogInterface.BUTTON_POSITIVE,
					"OK", new PhotoErrorDismissListener(this));

			this.activity.dialog.show();
		}

	}

}
