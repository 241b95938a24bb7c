/*
 * Each run advances the image pager by one page and wraps to the first page after the last one;
 * with imageCount 3, page 2 goes to 0. It then queues activity.slideRunnable again 10000 ms later.
 */
package com.renlelix.safaris;

//slide show timer
class SlideshowRunnable implements Runnable {
	final VideoImagesPagerActivity activity;
	
	SlideshowRunnable(VideoImagesPagerActivity activity) {
		this.activity = activity;
	}
			
	@Override
	public void run() {
		//set current item
		int currentItem = activity.imagesPager.getCurrentItem() + 1;
		if(currentItem >= this.activity.imageCount) {
			currentItem = 0;
		}
		activity.imagesPager.setCurrentItem(currentItem, true);
		activity.handler.postDelayed(activity.slideRunnable, 10000);
	}		
}
