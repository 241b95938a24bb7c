package com.renlelix.safaris;

import com.google.ads.AdRequest;

class AdLoadRunnable2 implements Runnable {
    final CreateVideoActivity owner;

    AdLoadRunnable2(CreateVideoActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // Failures, such as a null adView, are swallowed, so run never throws.
            CreateVideoActivity.adView.loadAd(new AdRequest());
        } catch (Exception e) {
            // Ignore
        }
    }
}
