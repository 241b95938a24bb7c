/*
 * Handles a choice in the review options list. Item 0 reports the review through the activity,
 * reached via the parent listener's adapter; any other item does nothing.
 */
package com.renlelix.safaris;

import android.content.DialogInterface;

class ReviewOptionDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        if(i == 0)
        {
            DestinationReview destinationreview = review;
            long l = destinationreview.getId();
            parent.adapter.activity.reportReview(l);
        }
    }

    final ReviewOptionsClickListener parent;
    private final DestinationReview review;
    ReviewOptionDialogListener(ReviewOptionsClickListener reviewoptionsclicklistener, DestinationReview destinationreview)
    {
        parent = reviewoptionsclicklistener;
        review = destinationreview;
    }
}
