package com.renlelix.safaris;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saves an edited comment on the server while a progress dialog shows. On success the pending
 * comment takes the new text, the comments screen is told to refresh, and the edit screen closes.
 */
class CommentSubmitTask extends AsyncTask<Void, Void, JSONObject> {
	final EditCommentActivity activity;
	private final String action;
	private final long commentId;
	private String message;
	private ProgressDialog progressDialog;
	
	CommentSubmitTask(EditCommentActivity activity, String action, long commentId) {
		this.activity = activity;
		this.action = action;
		this.commentId = commentId;
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("Saving...");
	}
	
	@Override
	protected void onPreExecute() {
		message = activity.messageInput.getText().toString().trim();
		progressDialog.show();
	}
	
	@Override
	protected JSONObject doInBackground(Void... args) {
		String username = "safaris";
		if(activity.app.getSession() != null && activity.app.getSession().getName() != null)
			username = activity.app.getSession().getName();
		return AppLoader.postComment(activity.cipher, username, EditCommentActivity.videoId, message, action, commentId);
	}
	
	@Override
	protected void onPostExecute(JSONObject response) {
		if(progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		try {
			if(response != null && response.getInt("STATUS") == 1) {
				VideoCommentsActivity.pendingComment.setMessage(message);
				VideoCommentsActivity.hasPendingComment = true;
				activity.finish();
			}
			else {
				Toast.makeText(activity, "An error occurred", Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
			Toast.makeText(activity, "An error occurred", Toast.LENGTH_LONG).show();
		}
	}
}
