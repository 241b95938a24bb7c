/*
 * Advances PostCreateActivity's image pager by one page, wrapping to the first page after the
 * last, then schedules the next step.
 */
package com.renlelix.safaris;

class PagerAutoScroll implements Runnable 
{
	final PostCreateActivity activity;
	
	PagerAutoScroll(PostCreateActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run() 
	{
		int index = this.activity.videoImagesPager.getCurrentItem() + 1;
		
		// With 3 images and the pager on page 2, index 3 wraps to 0.
		if(index >= PostCreateActivity.images.size())
		{
			index = 0;
		}
		
		this.activity.videoImagesPager.setCurrentItem(index, true);
		
		// This reschedules activity.autoScrollRunnable, not this object, after 10000 ms (10 s).
		this.activity.handler.postDelayed(this.activity.autoScrollRunnable, 10000);
	}
}
