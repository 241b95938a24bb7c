/*
 * Click handler that asks the activity to open the destination's website. If that throws, it shows
 * a long toast ending with the static destination's video URL, so destination must be set or
 * building that message fails too.
 */
package com.renlelix.safaris;

import android.view.View;
import android.widget.Toast;

class OpenLinkClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        try {
            activity.openWebsite();
        }
        catch(Exception exception)
        {
            Toast.makeText(activity.context, (new StringBuilder()).append("Sorry an error occurred while opening that link>>").append(DestinationDetailsActivity.destination.getVideoUrl()).toString(), Toast.LENGTH_LONG).show();
        }
    }

    final DestinationDetailsActivity activity;
    OpenLinkClickListener(DestinationDetailsActivity destinationdetailsactivity)
    {
        activity = destinationdetailsactivity;
    }
}
