package com.renlelix.safaris;

import android.content.DialogInterface;

/**
 * Delete button of the delete dialog: the post is deleted on the server and leaves the feed.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final VideoAdapter adapter;
	private final VideoPost video;

	DeleteConfirmListener(VideoAdapter adapter, VideoPost video) {
		this.adapter = adapter;
		this.video = video;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new VideoActionTask(adapter, video, video.getId(), ApiUrls.deleteVideoUrl).execute();
	}
}
