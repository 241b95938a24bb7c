/*
 * Handles the dialog choice for the user's own comment. Item 0 opens the comment for editing, item
 * 1 asks the comments activity to confirm deleting it, and other indexes do nothing.
 */
package com.renlelix.safaris;

import android.content.DialogInterface;
import android.content.Intent;

class OwnCommentOptionsListener implements DialogInterface.OnClickListener {
	final CommentClickListener parent;
	private final Comment comment;
	
	OwnCommentOptionsListener(CommentClickListener parent, Comment comment) {
		this.parent = parent;
		this.comment = comment;
	}
	
	public void onClick(DialogInterface dialog, int which) {
	    if(which==0)
	    {
	    	//edit comment
	    	VideoCommentsActivity.pendingComment = comment;
	    	
	    	EditCommentActivity.videoId = VideoCommentsActivity.videoInfo.getId();
	    	Intent editIntent = new Intent(parent.adapter.owner, EditCommentActivity.class);
	    	parent.adapter.owner.startActivity(editIntent);
	    	
	    }
	    else if(which ==1)
	    {
	    	//delete comment
	    	parent.adapter.owner.confirmDelete(comment);
	    }
		
	}
}
