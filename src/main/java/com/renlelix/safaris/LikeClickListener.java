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
		boolean liked = "LIKED".equals(holder.likeBox.getTag());
		video.setLiked(!liked);
		video.setLikeCount(video.getLikeCount() + (liked ? -1 : 1));
		if(liked) {
			holder.likeBox.setBackgroundResource(0);
			holder.likeBox.setPadding(0, 0, 0, 0);
			holder.likeBox.setTag("NOTLIKED");
		}
		else {
			holder.likeBox.setBackgroundResource(R.drawable.card_bg_2_selected);
			holder.likeBox.setPadding(adapter.likePaddingLeft, adapter.likePaddingTop, adapter.likePaddingLeft, adapter.likePaddingTop);
			holder.likeBox.setTag("LIKED");
		}
		holder.likes.setText(video.getLikeCount() != 0L ? Long.toString(video.getLikeCount()) : "");
		new VideoActionTask(adapter, video, video.getId(), liked ? ApiUrls.unLikeUrl : ApiUrls.addLikeUrl).execute();
	}
}
