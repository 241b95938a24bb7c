package com.renlelix.safaris;

import android.support.v4.content.Loader;
import android.util.Log;
import android.widget.AbsListView;

/**
 * Asks the feed loader for the next page when a scroll stops with the last row in view.
 */
class InfiniteScrollListener implements AbsListView.OnScrollListener {
	final VideosListFragment fragment;
	
	InfiniteScrollListener(VideosListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		fragment.scrollListener.onScrollStateChanged(view, scrollState);
		// The count includes the footer row.
		if(scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= view.getCount() - 1 && !fragment.loading) {
			// Loader 1 exists only once a signed-in feed has started.
			Loader loader = fragment.loaderManager.getLoader(1);
			if(loader != null) {
				fragment.loading = true;
				loader.forceLoad();
				Log.i("scrollState", "loading more!");
			}
		}
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		fragment.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}
}
