package com.renlelix.safaris;

import android.view.View;

/**
 * Send button of the comment box: a non-empty text is posted as a new comment.
 */
class SendCommentListener implements View.OnClickListener {
	final VideoCommentsActivity owner;
	
	SendCommentListener(VideoCommentsActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		String text = owner.commentEditText.getText().toString().trim();
		if(!text.equals("")) {
			// The task reads the message from owner.commentMessage.
			owner.commentMessage = text;
			new SendCommentTask(owner, "CREATE", 0).execute(new Long[0]);
		}
	}
}
