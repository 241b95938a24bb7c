/*
 * Click handler that opens the review editor in EDIT mode, passing the id of the activity's
 * current review. With no current review, the click is ignored.
 */
package com.renlelix.safaris;

import android.view.View;

class EditReviewClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        if(activity.myReview != null)
        {
            long l = activity.myReview.getId();
            activity.showEditReviewDialog("EDIT", l);
        }
    }

    final DestinationDetailsActivity activity;
    EditReviewClickListener(DestinationDetailsActivity destinationdetailsactivity)
    {
        activity = destinationdetailsactivity;
    }
}
