/*
 * Click handler that asks the activity to confirm deleting its current review. When myReview is
 * null, as after a successful DeleteReviewTask, the click does nothing.
 */
package com.renlelix.safaris;

import android.view.View;

class DeleteReviewClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        if(activity.myReview != null)
            activity.confirmDeleteReview(activity.myReview);
    }

    final DestinationDetailsActivity activity;
    DeleteReviewClickListener(DestinationDetailsActivity destinationdetailsactivity)
    {
        activity = destinationdetailsactivity;
    }
}
