package com.renlelix.safaris;

import android.view.View;

class PlayVideoClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        // Reads the video URL from the static destination, so it must be set before this click.
        activity.playVideo(DestinationDetailsActivity.destination.getTimeText());
    }

    final DestinationDetailsActivity activity;
    PlayVideoClickListener(DestinationDetailsActivity destinationdetailsactivity)
    {
        activity = destinationdetailsactivity;
    }
}
