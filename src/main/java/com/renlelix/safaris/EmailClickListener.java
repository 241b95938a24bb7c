/*
 * Click handler that asks the activity to send an email. Any exception from that call becomes a
 * long toast instead of crashing the screen.
 */
package com.renlelix.safaris;

import android.view.View;
import android.widget.Toast;

class EmailClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        try
        {
            activity.sendEmail();
        }
        catch(Exception exception)
        {
            Toast.makeText(activity.context, "A problem occurred while trying invoke the email app", Toast.LENGTH_LONG).show();
        }
    }

    final DestinationDetailsActivity activity;
    EmailClickListener(DestinationDetailsActivity destinationdetailsactivity)
    {
        activity = destinationdetailsactivity;
    }
}
