/*
 * Dialog button listener that starts a ReportCommentTask for the comment id it was given at
 * construction.
 */
package com.renlelix.safaris;

import android.content.DialogInterface;

/**
 * Yes button of the comment report dialog.
 */
class ReportListener implements DialogInterface.OnClickListener {
	final VideoCommentsActivity owner;
	private final long commentId;
	
	ReportListener(VideoCommentsActivity owner, long commentId) {
		this.owner = owner;
		this.commentId = commentId;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		new ReportCommentTask(owner, commentId).execute(new Long[0]);
	}
}
