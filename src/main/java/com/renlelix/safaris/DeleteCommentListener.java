/*
 * Starts a DeleteCommentTask for the stored comment on each press; the task makes the server call
 * and updates the list.
 */
package com.renlelix.safaris;

import android.content.DialogInterface;

/**
 * Delete button of the comment delete dialog.
 */
class DeleteCommentListener implements DialogInterface.OnClickListener {
	final VideoCommentsActivity owner;
	private final Comment comment;
	
	DeleteCommentListener(VideoCommentsActivity owner, Comment comment) {
		this.owner = owner;
		this.comment = comment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A new task is built per click, because an AsyncTask instance can be executed only once.
		new DeleteCommentTask(owner, comment).execute();
	}
}
