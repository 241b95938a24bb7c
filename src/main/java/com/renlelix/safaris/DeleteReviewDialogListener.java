/*
 * Dialog button handler that starts a DeleteReviewTask for the review captured when the listener
 * was built, not the activity's current myReview. The task shows its own progress and result.
 */
package com.renlelix.safaris;

import android.content.DialogInterface;

class DeleteReviewDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        (new DeleteReviewTask(activity, review)).execute(new Long[0]);
    }

    final DestinationDetailsActivity activity;
    private final DestinationReview review;
    DeleteReviewDialogListener(DestinationDetailsActivity destinationdetailsactivity, DestinationReview destinationreview)
    {
        activity = destinationdetailsactivity;
        review = destinationreview;
    }
}
