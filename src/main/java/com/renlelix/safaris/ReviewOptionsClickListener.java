/*
 * Click handler on a review row that pops up a Comment Options list built from the review_options
 * array. The chosen position goes to a ReviewOptionDialogListener holding this listener and the
 * row's review, so entry 0 of that array triggers a report.
 */
package com.renlelix.safaris;

import android.app.AlertDialog;
import android.view.View;

class ReviewOptionsClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(adapter.context);
        builder.setTitle("Comment Options");
        builder.setItems(com.renlelix.safaris.R.array.review_options, new ReviewOptionDialogListener(this, review));
        builder.show();
    }

    final ReviewsAdapter adapter;
    private final DestinationReview review;
    ReviewOptionsClickListener(ReviewsAdapter reviewsadapter, DestinationReview destinationreview)
    {
        adapter = reviewsadapter;
        review = destinationreview;
    }
}
