/*
 * Builds the rows of a video's comment list. Each row shows the commenter's name, message and
 * date, and loads the commenter's picture through the owner activity's AQuery loader. Tapping the
 * picture opens a profile through CommentUserClickListener, and tapping the rest of the row opens
 * the options dialog through CommentClickListener. Both listeners reach the session and the
 * activity through this adapter's owner and context fields.
 */
package com.renlelix.safaris;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/*
 * The adapter for the comments list
 */

class CommentListAdapter extends BaseAdapter {
		Context context;
		/**
		 * The constructor replaces this empty list with the caller's list and keeps a reference to
		 * it, so changes to that list appear after notifyDataSetChanged.
		 */
		private List comments = new ArrayList();
		
		final VideoCommentsActivity owner;

		public CommentListAdapter(VideoCommentsActivity owner, Context context, List comments) {
			this.owner = owner;
			this.context = context;
			this.comments = comments;
		}
		
		@Override
		public int getCount() {
			return comments.size();
		}

		@Override
		public Object getItem(int position) {
			return comments.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater mInflater = LayoutInflater.from(context);
			Comment s = (Comment) comments.get(position);

			// A new row is inflated on every call and convertView is not reused, so the holder
			// only ends up as the row's tag.
			View vi = mInflater.inflate(R.layout.video_comment_layout, parent, false);
			// Creates a ViewHolder and stores references to the child views
			CommentViewHolder holder = new CommentViewHolder(owner);
			
			holder.commentHolder = (LinearLayout) vi.findViewById(R.id.comment_holder);
			holder.message = (TextView) vi.findViewById(R.id.comment_message);
			holder.date = (TextView) vi.findViewById(R.id.comment_date);
			holder.user = (TextView) vi.findViewById(R.id.comment_user);
			holder.userImage = (ImageView) vi.findViewById(R.id.user_image);
			
			ProgressBar imageProgress = (ProgressBar) vi.findViewById(R.id.image_progress);
			
			// An empty picture URL skips loading and leaves the layout's default image;
			// getUserImage must not return null.
			if(!s.getUserImage().equals(""))
			{
				owner.imageLoader.id(holder.userImage).progress(imageProgress)
				   .image(s.getUserImage(), true, true, owner.commentImageWidth, 0, null, -1);
			}
			
			holder.user.setText(s.getUserName());
			holder.message.setText(s.getMessage());
			holder.date.setText(s.getDate());
			
			holder.userImage.setOnClickListener(new CommentUserClickListener(this, s));
			
			holder.commentHolder.setOnClickListener(new CommentClickListener(this, s));

			vi.setTag(holder);

			return vi;
		}
	}
