package com.renlelix.safaris;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONObject;

/**
 * Saves a moment's new title and caption: on the server for a feed post (editMode 1), which then
 * shows them on its card, otherwise in the moments stored on the device. The screen closes on
 * success.
 */
class VideoEditTask extends AsyncTask<Void, Void, Integer> {
	final EditVideoActivity activity;
	private String title;
	private String caption;
	private ProgressDialog progressDialog;
	
	VideoEditTask(EditVideoActivity activity) {
		this.activity = activity;
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("Saving...");
	}
	
	@Override
	protected void onPreExecute() {
		title = activity.titleInput.getText().toString().trim();
		caption = activity.captionInput.getText().toString().trim();
		progressDialog.show();
	}
	
	@Override
	protected Integer doInBackground(Void... args) {
		if(EditVideoActivity.editMode == 1) {
			MainApplication app = (MainApplication) activity.getApplication();
			String username = "safaris";
			if(app.getSession() != null && app.getSession().getName() != null)
				username = app.getSession().getName();
			JSONObject response = ServerApi.post(ApiUrls.editVideoInfoUrl, "username", username,
					"videoId", Long.toString(EditVideoActivity.videoId), "title", title, "caption", caption);
			return ServerApi.status(response) == 1 ? 1 : 4;
		}
		return activity.updateVideo(EditVideoActivity.videoId, title, caption);
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		if(progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if(result == 1) {
			if(EditVideoActivity.editMode == 1) {
				// The feed redraws the card when it resumes.
				VideoAdapter.selectedVideo.setImageUrl(title);
				VideoAdapter.selectedVideo.setThumb(caption);
				VideoAdapter.isLoading = true;
			}
			else {
				DatabaseVideosListFragment.reloadOnResume = true;
			}
			activity.finish();
		}
		else {
			Toast.makeText(activity, "An error occurred", Toast.LENGTH_LONG).show();
		}
	}
}
