/*
 * Click handler that shares the current destination through the activity it holds, reading that
 * destination from a static field of DestinationDetailsActivity.
 */
package com.renlelix.safaris;

import android.view.View;
import android.widget.Toast;

class ShareDestinationClickListener implements View.OnClickListener
{

    final DestinationDetailsActivity activity;

    ShareDestinationClickListener(DestinationDetailsActivity activity1)
    {
        activity = activity1;
    }

	@Override
	public void onClick(View v) {
		// If that static destination is unset, its null NullPointerException is caught below and
		// shows the toast.
		try {
            // Passes the destination's website and name; any exception shows a generic long toast
            // instead.
            activity.shareText(DestinationDetailsActivity.destination.getVideoUrl(), DestinationDetailsActivity.destination
.getName());
        }
         catch(Exception exception)
        {
            Toast.makeText(activity.context, "Sorry an error occurred while opening that link", Toast.LENGTH_LONG).show();
        }
		
	}
}
