/*
 * Removes the geo tag from the post being created. A progress dialog shows while doInBackground
 * sends "NONE" as both location values for the static videoId through ServerApi.updateLocation.
 * showRemoveResult then either resets the location state and the shared add-to-map views or shows
 * an error toast.
 */
package com.renlelix.safaris;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

class RemoveLocationTask extends
		AsyncTask<Long, Integer, Boolean> {

	final PostCreateActivity activity;
	private ProgressDialog progressDialog;
	int result;

	public RemoveLocationTask(final PostCreateActivity activity) {

		this.activity = activity;
		this.progressDialog = new ProgressDialog(this.activity);

		this.progressDialog
				.setMessage("Removing Location...");

	}

	/**
	 * Attempt to update the location in the server
	 */
	@Override
	protected Boolean doInBackground(final Long... arg0) {
		this.result =  ServerApi.updateLocation(PostCreateActivity.videoId, "NONE", "NONE",
				this.activity.app);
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
		this.showRemoveResult(arg0);
	}

	protected void showRemoveResult(final Boolean success) {
		if (this.progressDialog.isShowing()) {
			this.progressDialog.dismiss();
		}
		
		// Only a result of 1 counts as success; the add-to-map button then returns to its plain
		// "Location" label, hidden cancel icon and button background.
		if (this.result == 1) {

			PostCreateActivity.location = null;
			PostCreateActivity.addToMapText.setText("Location");
			PostCreateActivity.addToMapCancel.setVisibility(View.GONE);
			PostCreateActivity.addToMapLayout
					.setBackgroundResource(R.drawable.button_style);
			// setBackgroundResource can replace a view's padding with the drawable's own, so the
			// holder padding is set again on all four sides afterwards.
			PostCreateActivity.addToMapLayout.setPadding(this.activity
					.getResources().getDimensionPixelSize(
							R.dimen.geo_tag_holder_padding), this.activity
					.getResources().getDimensionPixelSize(
							R.dimen.geo_tag_holder_padding), this.activity
					.getResources().getDimensionPixelSize(
							R.dimen.geo_tag_holder_padding), this.activity
					.getResources().getDimensionPixelSize(
							R.dimen.geo_tag_holder_padding));
		} else {
			Toast.makeText(this.activity,
					"An error occurred while saving", Toast.LENGTH_LONG)
					.show();
		}
	}

}
