/*
 * Reports a comment as inappropriate in the background while a progress dialog shows, then tells
 * the user the outcome in a toast. The comment id comes from the constructor, not from the execute
 * arguments. The server's answer reaches showResult through the result field rather than through
 * the return value.
 */
package com.renlelix.safaris;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

class ReportCommentTask extends AsyncTask {
	private long commentId;
	private int result;
	final VideoCommentsActivity owner;
	
	@Override
	protected Object doInBackground(Object... args) {
		return reportComment((Long[])args);
	}
	
	@Override
	protected void onPostExecute(Object args) {
		showResult((Boolean)args);
	}
	private ProgressDialog progressDialog;
	public ReportCommentTask(VideoCommentsActivity owner, long commentId) {
		this.owner = owner;
		progressDialog = new ProgressDialog(this.owner.context);
		progressDialog.setMessage("Processing...");
		this.commentId = commentId;
	}
	
	protected Boolean reportComment(Long... args) {
		result  = AppLoader.reportComment(this.owner.cipher, commentId);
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
		
		// Only a result of 1 counts as success; any other value shows the failure toast.
		if(this.result == 1) {
			Toast.makeText(owner.context, "Thanks for reporting this comment as inappropriate. We shall review and act accordingly", Toast.LENGTH_LONG).show();
		}
		else {
			Toast.makeText(owner.context, "Failed to report comment as inappropriate. Please try again", Toast.LENGTH_LONG).show();
		}
		
	}

}
