/*
 * Holds the views of one comment row, together with the owning comments activity;
 * CommentListAdapter.getView fills it and stores it as the row's tag.
 */
package com.renlelix.safaris;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CommentViewHolder {
	TextView message;
	TextView date;
	TextView user;
	ImageView userImage;
	LinearLayout commentHolder;
	
	final VideoCommentsActivity activity;
	
	CommentViewHolder(VideoCommentsActivity activity) {
		this.activity = activity;
	}
}
