package com.renlelix.safaris;

import android.support.v4.content.Loader;
import android.widget.AbsListView;

/**
 * Loads comments older than the oldest one shown when a scroll stops with the top of the list in
 * view. The first load starts the comments loader; later ones ask it for the next page.
 */
class CommentScrollListener implements AbsListView.OnScrollListener {
	final VideoCommentsActivity owner;
	
	CommentScrollListener(VideoCommentsActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(scrollState == SCROLL_STATE_IDLE && view.getFirstVisiblePosition() == 0 && !owner.loading) {
			owner.loading = true;
			// Older comments are those below the smallest id shown; 0 asks for the newest.
			AppLoader.minCommentId = 0;
			for(Object c : owner.comments) {
				if(AppLoader.minCommentId == 0 || ((Comment) c).getId() < AppLoader.minCommentId)
					AppLoader.minCommentId = ((Comment) c).getId();
			}
			Loader loader = owner.loaderManager.getLoader(1);
			if(loader == null) {
				owner.loaderManager.initLoader(1, null, owner);
			}
			else {
				loader.forceLoad();
			}
		}
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
