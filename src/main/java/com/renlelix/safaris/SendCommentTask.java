/*
 * Posts a comment on the current video in the background and, on success, adds the returned
 * comment to the screen. The message is read from the activity's commentMessage field, and the
 * action and parent id come from the constructor. The JSON reply reaches showResult through the
 * response field. On success the comment list and the video's reply list are updated, and for
 * CREATE so is the comment count that VideoAdapter picks up.
 */
package com.renlelix.safaris;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class SendCommentTask extends AsyncTask {
	final VideoCommentsActivity owner;
	
	@Override
	protected Object doInBackground(Object... args) {
		return sendComment((Long[])args);
	}
	
	@Override
	protected void onPostExecute(Object args) {
		showResult((Boolean)args);
	}
	
	private JSONObject response = null;
	private ProgressDialog progressDialog;
	private String action;
	private long parentId;
	
	public SendCommentTask(VideoCommentsActivity owner, String action, long parentId) {
		this.owner = owner;
		progressDialog = new ProgressDialog(owner);
		progressDialog.setMessage("Sending...");
		this.action = action;
		this.parentId = parentId;
	}
	
	protected Boolean sendComment(Long... args) {
		// Needs a signed-in session, because the account name is sent as the author.
		response = AppLoader.postComment(owner.cipher, owner.app.getSession().getName(), VideoCommentsActivity.videoInfo.getId(), owner.commentMessage, action, parentId);
		return null;
	}
	
	@Override
	protected void onPreExecute() {
		progressDialog.show();
	}
		
	protected void showResult(Boolean result) {
		if(progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		
		try {
			if(response != null) {
				// A missing STATUS or DATA key throws JSONException, which shows the same error
				// toast as a failed post.
				int success = response.getInt("STATUS");
				if(success == 1) {
					JSONObject data = response.getJSONObject("DATA");
					
					Comment comment = owner.parseComment(data);
					
					owner.comments.add(comment);
					
					owner.commentAdapter.notifyDataSetChanged();
					
					VideoCommentsActivity.videoInfo.getReplies().add(comment);
					
					owner.commentEditText.setText("");
					
					//hide input method
					InputMethodManager imm = (InputMethodManager)owner.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(owner.commentEditText.getWindowToken(), 0);
					
					//scroll to last comment
					owner.commentList.setSelection(owner.commentList.getAdapter().getCount() -1);
					
					//update the count and hand the changed video to the adapter
					if(action.equals("CREATE")) {
						// Only CREATE adds one to the comment count and marks the video for VideoAdapter to
						// pick up. The action must not be null.
						VideoCommentsActivity.videoInfo.setCommentCount(VideoCommentsActivity.videoInfo.getCommentCount() + 1);
						
						VideoAdapter.selectedVideo = VideoCommentsActivity.videoInfo;
						
						VideoAdapter.isLoading = true;
					}
					
				}
				else {
					Toast.makeText(this.owner, "An error occurred", Toast.LENGTH_LONG).show();
				}
			}
			else {
				Toast.makeText(this.owner, "An error occurred", Toast.LENGTH_LONG).show();
			}
			
		} catch (JSONException e) {
			Toast.makeText(this.owner, "An error occurred", Toast.LENGTH_LONG).show();
		}
		
	}

}
