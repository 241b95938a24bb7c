/*
 * Click handler that opens the activity's review editor in CREATE mode with review id 0, unlike
 * the EDIT path, which passes the current review's id.
 */
package com.renlelix.safaris;

import android.view.View;

class CreateReviewClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        activity.showEditReviewDialog("CREATE", 0L);
    }

    final DestinationDetailsActivity activity;
    CreateReviewClickListener(DestinationDetailsActivity destinationdetailsactivity)
    {
        activity = destinationdetailsactivity;
    }
}
