package com.renlelix.safaris;

import android.view.View;

/**
 * Play button of the comments header; the post keeps its video address as its description.
 */
class PlayVideoListener implements View.OnClickListener {
	final VideoCommentsActivity owner;
	
	PlayVideoListener(VideoCommentsActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.playVideo(VideoCommentsActivity.videoInfo.getDescription());
	}
}
