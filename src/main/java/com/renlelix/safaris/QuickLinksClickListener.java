package com.renlelix.safaris;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

/**
 * Quick links of a feed card. Our own post offers share, edit and delete; another's offers share
 * and report. Share sends the post's link, which the post keeps as its note.
 */
class QuickLinksClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
	final VideoAdapter adapter;
	private final VideoPost video;
	private boolean own;

	QuickLinksClickListener(VideoAdapter adapter, VideoPost video) {
		this.adapter = adapter;
		this.video = video;
	}

	@Override
	public void onClick(View v) {
		UserAccount session = adapter.application.getSession();
		own = session != null && video.getUserName() != null && video.getUserName().trim().equals(session.getCode().trim());
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.getContext());
		builder.setTitle("Safari Moment");
		if(own)
			builder.setItems(new String[] {"Share", "Edit", "Delete"}, this);
		else
			builder.setItems(new String[] {"Share", "Report as inappropriate"}, this);
		builder.show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(which == 0) {
			adapter.shareVideo(video.getNote(), video.getImageUrl(), video.getThumb());
		}
		else if(which == 1 && own) {
			// The edit screen reads the post and its id from static fields.
			VideoAdapter.selectedVideo = video;
			EditVideoActivity.editMode = 1;
			EditVideoActivity.videoId = video.getId();
			adapter.getContext().startActivity(new Intent(adapter.getContext(), EditVideoActivity.class));
		}
		else if(which == 1) {
			adapter.confirmReport(video.getId());
		}
		else if(which == 2) {
			adapter.confirmDelete(video);
		}
	}
}
