package com.renlelix.safaris;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONObject;

/**
 * Deletes one comment on the server while a progress dialog shows and, on success, takes it off the
 * list and out of the video's replies and count.
 */
class DeleteCommentTask extends AsyncTask<Void, Void, JSONObject> {
	final VideoCommentsActivity owner;
	private final Comment comment;
	private ProgressDialog progressDialog;
	
	DeleteCommentTask(VideoCommentsActivity owner, Comment comment) {
		this.owner = owner;
		this.comment = comment;
		progressDialog = new ProgressDialog(owner);
		progressDialog.setMessage("Deleting...");
	}
	
	@Override
	protected void onPreExecute() {
		progressDialog.show();
	}
	
	@Override
	protected JSONObject doInBackground(Void... args) {
		String username = "safaris";
		if(owner.app.getSession() != null && owner.app.getSession().getName() != null)
			username = owner.app.getSession().getName();
		return ServerApi.post(ApiUrls.deleteCommentUrl, "username", username, "commentId", Long.toString(comment.getId()));
	}
	
	@Override
	protected void onPostExecute(JSONObject response) {
		if(progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if(ServerApi.status(response) == 1) {
			owner.comments.remove(comment);
			owner.commentAdapter.notifyDataSetChanged();
			// The count and the changed video go back to the feed, as after a new comment.
			VideoCommentsActivity.videoInfo.getReplies().remove(comment);
			if(VideoCommentsActivity.videoInfo.getCommentCount() > 0) {
				VideoCommentsActivity.videoInfo.setCommentCount(VideoCommentsActivity.videoInfo.getCommentCount() - 1);
			}
			VideoAdapter.selectedVideo = VideoCommentsActivity.videoInfo;
			VideoAdapter.isLoading = true;
			Toast.makeText(owner, "Comment deleted", Toast.LENGTH_LONG).show();
		}
		else {
			Toast.makeText(owner, "Failed to delete comment. Please try again", Toast.LENGTH_LONG).show();
		}
	}
}
