/*
 * Handles the dialog choice for another user's comment. Item 0 asks the comments activity to
 * confirm reporting the comment's id, item 1 asks it to confirm deleting the comment, and other
 * indexes do nothing.
 */
package com.renlelix.safaris;

import android.content.DialogInterface;

class OtherCommentOptionsListener implements DialogInterface.OnClickListener {
	final CommentClickListener parent;
	private final Comment comment;
	
	OtherCommentOptionsListener(CommentClickListener parent, Comment comment) {
		this.parent = parent;
		this.comment = comment;
	}
	
	public void onClick(DialogInterface dialog, int which) {
	    if(which==0)
	    {
	    	//flag comment as inappropriate
	    	parent.adapter.owner.confirmReport(comment.getId());
	    }
	    else if(which ==1)
	    {
	    	//delete comment
	    	parent.adapter.owner.confirmDelete(comment);
	    }
		
	}
}
