package com.renlelix.safaris;

import android.view.View;

class CallbackClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        // Reads the contact from the static destination, so it must be set before this click.
        activity.requestCallback(DestinationDetailsActivity.destination.getContact());
    }

    final DestinationDetailsActivity activity;
    CallbackClickListener(DestinationDetailsActivity destinationdetailsactivity)
    {
        activity = destinationdetailsactivity;
    }
}
