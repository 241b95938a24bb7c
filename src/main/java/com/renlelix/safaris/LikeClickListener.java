package com.renlelix.safaris;

import android.view.View;

/**
 * Likes or unlikes a post. The like box's tag holds the state shown; the card changes at once and
 * the server is told in the background. The like count is shown in g.
 */
class LikeClickListener implements View.OnClickListener {
	final VideoAdapter adapter;
	private final VideoViewHolder holder;
	private final VideoPost video;

	LikeClickListener(VideoAdapter adapter, VideoViewHolder holder, VideoPost video) {
		this.adapter = adapter;
		this.holder = holder;
		this.video = video;
	}

	@Override
	public void onClick(View v) {
		boolean liked = "LIKED".equals(holder.l.getTag());
		video.setLiked(!liked);
		video.setLikeCount(video.getLikeCount() + (liked ? -1 : 1));
		if(liked) {
			holder.l.setBackgroundResource(0);
			holder.l.setPadding(0, 0, 0, 0);
			holder.l.setTag("NOTLIKED");
		}
		else {
			holder.l.setBackgroundResource(R.drawable.card_bg_2_selected);
			holder.l.setPadding(adapter.likePaddingLeft, adapter.likePaddingTop, adapter.likePaddingLeft, adapter.likePaddingTop);
			holder.l.setTag("LIKED");
		}
		holder.g.setText(video.getLikeCount() != 0L ? Long.toString(video.getLikeCount()) : "");
		new VideoActionTask(adapter, video, video.getId(), liked ? ApiUrls.unLikeUrl : ApiUrls.addLikeUrl).execute();
	}
}
