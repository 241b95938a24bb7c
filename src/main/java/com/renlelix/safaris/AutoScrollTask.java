/*
 * Advances the activity's image pager one page with a smooth scroll, then reposts the activity's
 * refreshRunnable on its handler 10 seconds later.
 */
package com.renlelix.safaris;

class AutoScrollTask implements Runnable {
    final DestinationDetailsActivity activity;
    AutoScrollTask(DestinationDetailsActivity activity1)
    {
        activity = activity1;
    }

    @Override
    public void run()
    {
        // advance to the next image, wrapping around to the first
        int i = 1 + activity.imagesPager.getCurrentItem();
        // Example: with 3 images and page 2 showing, i becomes 3, which is past the last index, so
        // it resets to 0.
        if(i >= activity.images.size())
            i = 0;
        activity.imagesPager.setCurrentItem(i, true);
        activity.handler.postDelayed(activity.refreshRunnable, 10000L);
    }
}
