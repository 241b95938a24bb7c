package com.renlelix.safaris;

import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONObject;

/**
 * Sends one action on a post (like, unlike, delete or report, by the endpoint given) to the server
 * in the background and shows the outcome on the feed.
 */
class VideoActionTask extends AsyncTask<Void, Void, JSONObject> {
	final VideoAdapter adapter;
	private final VideoPost video;
	private final long videoId;
	private final String url;

	VideoActionTask(VideoAdapter adapter, VideoPost video, long videoId, String url) {
		this.adapter = adapter;
		this.video = video;
		this.videoId = videoId;
		this.url = url;
	}

	@Override
	protected JSONObject doInBackground(Void... args) {
		String username = "safaris";
		if(adapter.application.getSession() != null && adapter.application.getSession().getName() != null)
			username = adapter.application.getSession().getName();
		return ServerApi.post(url, "username", username, "videoId", Long.toString(videoId));
	}

	@Override
	protected void onPostExecute(JSONObject response) {
		boolean success = ServerApi.status(response) == 1;
		if(url.equals(ApiUrls.deleteVideoUrl)) {
			if(success) {
				adapter.remove(video);
				Toast.makeText(adapter.getContext(), "Safari moment deleted", Toast.LENGTH_LONG).show();
			}
			else {
				Toast.makeText(adapter.getContext(), "Could not delete safari moment. Please try again", Toast.LENGTH_LONG).show();
			}
		}
		else if(url.equals(ApiUrls.markInappropriateUrl)) {
			if(success)
				Toast.makeText(adapter.getContext(), "Thanks for reporting this momento as inappropriate. We shall review and act accordingly", Toast.LENGTH_LONG).show();
			else
				Toast.makeText(adapter.getContext(), "Failed to report momento as inappropriate. Please try again", Toast.LENGTH_LONG).show();
		}
		else if(!success) {
			// A like or unlike the server did not take is undone, so the card shows the stored state.
			video.setLiked(!video.isLiked());
			video.setLikeCount(video.getLikeCount() + (video.isLiked() ? 1 : -1));
			adapter.notifyDataSetChanged();
			Toast.makeText(adapter.getContext(), "Could not update like. Please try again", Toast.LENGTH_LONG).show();
		}
	}
}
