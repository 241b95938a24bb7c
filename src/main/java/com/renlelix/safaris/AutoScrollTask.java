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
        int i = 1 + activity.imagePager.getCurrentItem();
        // With 3 images, index 2 wraps to 0.
        if(i >= activity.imageUrls.size())
            i = 0;
        activity.imagePager.setCurrentItem(i, true);
        // Re-posts every 10000 ms, so scrolling continues until it is removed from the handler.
        activity.scrollHandler.postDelayed(activity.scrollRunnable, 10000L);
    }
}
