package com.renlelix.safaris;

import android.view.View;

/**
 * Done button of the edit-comment screen.
 */
class CommentSubmitListener implements View.OnClickListener {
	final EditCommentActivity activity;
	
	CommentSubmitListener(EditCommentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.saveComment();
	}
}
