package com.renlelix.safaris;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Child views of one review row: the message in messageView, the date in dateView and the
 * reviewer's name in userNameView.
 */
class ReviewViewHolder
{

    final DestinationDetailsActivity activity;
    LinearLayout container;
    TextView messageView;
    TextView dateView;
    TextView userNameView;
    ImageView imageView;
    RatingBar ratingBar;

    ReviewViewHolder(DestinationDetailsActivity destinationdetailsactivity)
    {
        activity = destinationdetailsactivity;
    }
}
