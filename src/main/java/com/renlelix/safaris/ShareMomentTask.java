/*
 * Shares the post being created with the server. A progress dialog shows while doInBackground
 * calls ServerApi.createVideoPost with the activity's cipher, the static videoId, the title and
 * the caption. showShareResult reads the JSON reply on the UI thread. A STATUS of 1 shows a
 * success toast, opens HomeActivity and finishes the activity; a missing reply or any other status
 * shows the activity's errorDialog.
 */
package com.renlelix.safaris;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class ShareMomentTask extends AsyncTask<Long, Integer, Boolean> {

	private ProgressDialog progressDialog;
	final PostCreateActivity activity;
	private int status;
	private JSONObject response = null;

	public ShareMomentTask(final PostCreateActivity activity) {

		this.activity = activity;
		this.progressDialog = new ProgressDialog(this.activity.context);

		this.progressDialog.setMessage("Sharing...");

	}

	/**
	 * Attempt to share the moment in the server
	 */
	@Override
	protected Boolean doInBackground(final Long... params) {
		this.response = ServerApi.createVideoPost(
				this.activity.cipher, PostCreateActivity.videoId,
				this.activity.videoTitle, this.activity.caption,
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
		this.showShareResult(arg0);
	}

	/**
	 * Show the share result
	 */
	protected void showShareResult(final Boolean success) {
		if (this.progressDialog.isShowing()) {
			this.progressDialog.dismiss();
		}

		try {
			if (this.response != null) {

				// getInt throws JSONException when STATUS is absent or not numeric; the catch
				// below turns that into the error dialog.
				this.status = this.response.getInt("STATUS");
				if (this.status == 1) {
					Toast.makeText(this.activity,
							"Safari moment shared successfully",
							Toast.LENGTH_LONG).show();

					final Intent intent = new Intent(this.activity,
							HomeActivity.class);
					this.activity.startActivity(intent);
					this.activity.clearViews();
					this.activity.finish();

				} else {
					this.activity.errorDialog.show();
				}

			} else {
				this.activity.errorDialog.show();
			}

		} catch (final JSONException e) {
			this.activity.errorDialog.show();
		}

	}

}
