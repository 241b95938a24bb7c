package com.renlelix.safaris;

//header images timer
class CommentsSlideshowRunnable implements Runnable {
	final VideoCommentsActivity activity;
	
	CommentsSlideshowRunnable(VideoCommentsActivity activity) {
		this.activity = activity;
	}
			
	@Override
	public void run() {
		// Moves the header pager one image on, wrapping to the first after the last.
		int currentItem = activity.imagesPager.getCurrentItem() + 1;
		if(currentItem >= this.activity.imageCount) {
			currentItem = 0;
		}
		activity.imagesPager.setCurrentItem(currentItem, true);
		activity.handler.postDelayed(activity.slideRunnable, 10000);
	}		
}
