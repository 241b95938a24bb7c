package com.renlelix.safaris;

import android.content.Intent;
import android.view.View;

/**
 * Opens a post's comments. The comments screen reads the post from its static videoInfo, so it is
 * set before the start.
 */
class CommentsClickListener implements View.OnClickListener {
	final VideoAdapter adapter;
	private final VideoPost video;

	CommentsClickListener(VideoAdapter adapter, VideoPost video) {
		this.adapter = adapter;
		this.video = video;
	}

	@Override
	public void onClick(View v) {
		VideoCommentsActivity.videoInfo = video;
		Intent comments = new Intent(adapter.getContext(), VideoCommentsActivity.class);
		adapter.getContext().startActivity(comments);
	}
}
