package com.renlelix.safaris;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * Options of one stored moment: 0 edits its title and caption, 1 deletes it from the device. The
 * moment is known by its videoRequestRef.
 */
class VideoRowClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
	final VideoCursorAdapter adapter;
	private final Context context;
	private final long videoId;
	private final String title;
	private final String caption;

	VideoRowClickListener(VideoCursorAdapter adapter, Context context, long videoId, String title, String caption) {
		this.adapter = adapter;
		this.context = context;
		this.videoId = videoId;
		this.title = title;
		this.caption = caption;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Safari Moment");
		builder.setItems(new String[] {"Edit", "Delete"}, this);
		builder.show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			// The edit screen reads the moment from these static fields.
			EditVideoActivity.editMode = 0;
			EditVideoActivity.videoId = videoId;
			DatabaseVideosListFragment.editVideoTitle = title;
			DatabaseVideosListFragment.editVideoCaption = caption;
			context.startActivity(new Intent(context, EditVideoActivity.class));
		} else if (which == 1) {
			// deleteVideo matches the rows by the post's id.
			VideoPost video = new VideoPost(videoId, title, null, title, caption, null, null, null, null, null);
			if (DatabaseVideosListFragment.instance.deleteVideo(video)) {
				DatabaseVideosListFragment.instance.reloadVideos();
				Toast.makeText(context, "Safari moment deleted", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(context, "Could not delete safari moment", Toast.LENGTH_LONG).show();
			}
		}
	}
}
