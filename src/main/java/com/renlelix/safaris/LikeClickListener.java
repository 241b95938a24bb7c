package com.renlelix.safaris;

import android.view.View;

/**
 * Likes or unlikes a post. The like box's tag holds the state shown; the card changes at once and
 * the server is told in the background. getCommentCount is the like count shown in g.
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
		video.setFlagged(!liked);
		video.setCommentCount(video.getCommentCount() + (liked ? -1 : 1));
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
		holder.g.setText(video.getCommentCount() != 0L ? Long.toString(video.getCommentCount()) : "");
		new VideoActionTask(adapter, video, video.getId(), liked ? ApiUrls.unLikeUrl : ApiUrls.addLikeUrl).execute();
	}
}
