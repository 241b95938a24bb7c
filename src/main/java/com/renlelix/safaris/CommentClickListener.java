/*
 * Shows an options dialog when a signed-in user taps a comment row. The comment counts as the
 * user's own when its trimmed user name equals the trimmed session code. Own comments get the
 * comment_options_profile list, handled by OwnCommentOptionsListener. Other comments get
 * comment_options, handled by OtherCommentOptionsListener.
 */
package com.renlelix.safaris;

import android.app.AlertDialog;
import android.view.View;

class CommentClickListener implements View.OnClickListener {
	final CommentListAdapter adapter;
	private final Comment comment;
	
	CommentClickListener(CommentListAdapter adapter, Comment comment) {
		this.adapter = adapter;
		this.comment = comment;
	}
		
	/**
	 * Signed out, a comment offers nothing, as the screen offers no comment box.
	 */
	public void onClick(View v) {
		if(adapter.owner.app.getSession() == null) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context);
		builder.setTitle("Comment Options");
		
		if(comment.getUserName().trim().equals(adapter.owner.app.getSession().getCode().trim())) {
			builder.setItems(R.array.comment_options_profile, new OwnCommentOptionsListener(this, comment));
		}
		else {
			builder.setItems(R.array.comment_options, new OtherCommentOptionsListener(this, comment));
		}
		builder.show();
		
	}
	
	
}
