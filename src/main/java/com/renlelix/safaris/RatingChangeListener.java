/*
 * Rating bar listener that copies every new rating, whether set by the user or by code, into the
 * activity's rating field. SubmitReviewClickListener later sends that value.
 */
package com.renlelix.safaris;

import android.widget.RatingBar;

class RatingChangeListener
    implements android.widget.RatingBar.OnRatingBarChangeListener
{

    @Override
    public void onRatingChanged(RatingBar ratingbar, float f, boolean flag)
    {
        activity.rating = f;
    }

    final DestinationDetailsActivity activity;
    RatingChangeListener(DestinationDetailsActivity destinationdetailsactivity)
    {
        activity = destinationdetailsactivity;
    }
}
