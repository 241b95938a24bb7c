/*
 * Dialog button handler that starts a ReportReviewTask for the review id captured when the
 * listener was built. Neither the dialog nor the button index is read.
 */
package com.renlelix.safaris;

import android.content.DialogInterface;

class ReportReviewDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        (new ReportReviewTask(activity, reviewId)).execute(new Long[0]);
    }

    final DestinationDetailsActivity activity;
    private final long reviewId;
    ReportReviewDialogListener(DestinationDetailsActivity destinationdetailsactivity, long l)
    {
        activity = destinationdetailsactivity;
        reviewId = l;
    }
}
