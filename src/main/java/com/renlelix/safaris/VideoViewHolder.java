package com.renlelix.safaris;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlelix.views.RoundedImageView;

/**
 * Child views of a one-image feed card, stored in the card's tag, in the order the adapter looks
 * them up in.
 */
class VideoViewHolder {

	final VideoAdapter adapter;
	/**
	 * The row and the post a holder shows change as the row is recycled; the adapter passes null
	 * for both when it makes the holder.
	 */
	View row;
	VideoPost video;

	VideoViewHolder(VideoAdapter adapter, View row, VideoPost video) {
		this.adapter = adapter;
		this.row = row;
		this.video = video;
	}

	ImageView image;
	RoundedImageView userImage;
	TextView title;
	TextView userName;
	TextView date;
	TextView caption;
	TextView likes;
	TextView comments;
	TextView imageCount;
	LinearLayout imageCountHolder;
	LinearLayout quickLinks;
	LinearLayout likeBox;
	LinearLayout commentsBox;
	ImageView playButton;
	RelativeLayout imageHolder;
}
