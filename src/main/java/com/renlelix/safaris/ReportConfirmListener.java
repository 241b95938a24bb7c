package com.renlelix.safaris;

import android.content.DialogInterface;

/**
 * Yes button of the report dialog: the post is marked inappropriate on the server.
 */
class ReportConfirmListener implements DialogInterface.OnClickListener {
	final VideoAdapter adapter;
	private final long videoId;

	ReportConfirmListener(VideoAdapter adapter, long videoId) {
		this.adapter = adapter;
		this.videoId = videoId;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new VideoActionTask(adapter, null, videoId, ApiUrls.markInappropriateUrl).execute();
	}
}
