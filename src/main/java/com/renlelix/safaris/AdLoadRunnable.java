/*
 * Loads an ad into CreateActivity's static adView each time it runs; any exception from the load
 * is caught and dropped, so a failed load stays silent.
 */
package com.renlelix.safaris;

import com.google.ads.AdRequest;

class AdLoadRunnable implements Runnable {
    final CreateActivity activity;

    AdLoadRunnable(CreateActivity createactivity) {
        super();
        activity = createactivity;
    }

    public void run() {
        try {
            CreateActivity.adView.loadAd(new AdRequest());
        } catch (Exception e) {
            
        }
    }
}
