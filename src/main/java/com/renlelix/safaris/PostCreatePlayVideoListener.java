/*
 * Plays the video of the post being created, preferring the local file and falling back to the
 * static videoUrl through the activity's playVideo. With no local name and no URL, or when the
 * local intent fails and there is no URL, a "Could not play video" toast is shown.
 */
package com.renlelix.safaris;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class PostCreatePlayVideoListener implements View.OnClickListener {

	final PostCreateActivity activity;

	PostCreatePlayVideoListener(final PostCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		if (PostCreateActivity.videoFile != null) {
			// The video is stored under /Safaris/ on external storage, by its bare name.
			final File file = new File(Environment.getExternalStorageDirectory().getPath()
					+ "/Safaris/", PostCreateActivity.videoFile);

			// When the file is missing or storage is unavailable the URL is played instead.
			if (file.exists() && ImageUtils.isExternalStorageAvailable()) {
				// Starting the viewer throws when no installed activity handles the intent, and
				// the catch turns that into the URL fallback.
				try {

					// The data built here from the bare file name is replaced by setDataAndType
					// just below, which points at the full file path with a video MIME type so any
					// installed player can accept it.
					final Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(PostCreateActivity.videoFile));
					intent.setDataAndType(Uri
							.parse("file://" + file.getPath()),
							"video/*");
					this.activity.startActivity(intent);
				} catch (final Exception e) {
					Log.i("ERROR", "ERROR \n" + e.getMessage());
					if (PostCreateActivity.videoUrl != null) {
						this.activity.playVideo(PostCreateActivity.videoUrl);
					} else {
						Toast.makeText(this.activity.context,
								"Could not play video", Toast.LENGTH_LONG)
								.show();
					}
				}
			} else if (PostCreateActivity.videoUrl != null) {
				this.activity.playVideo(PostCreateActivity.videoUrl);
			}

		} else {
			if (PostCreateActivity.videoUrl != null) {

				Toast.makeText(this.activity,
						">>>>>online>>" + PostCreateActivity.videoUrl,
						Toast.LENGTH_LONG).show();

				this.activity.playVideo(PostCreateActivity.videoUrl);
			} else {
				Toast.makeText(this.activity.context, "Could not play video",
						Toast.LENGTH_LONG).show();
			}
		}

	}

}
