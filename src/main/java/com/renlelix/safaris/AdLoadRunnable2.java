/*
 * Runnable that sends a new AdRequest to CreateActivity's static adView when run and swallows any
 * exception; the stored owner is not read.
 */
package com.renlelix.safaris;

import com.google.ads.AdRequest;

class AdLoadRunnable2 implements Runnable {
    final CreateActivity owner;

    AdLoadRunnable2(CreateActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            CreateActivity.adView.loadAd(new AdRequest());
        } catch (Exception e) {
            // Ignore
        }
    }
}
