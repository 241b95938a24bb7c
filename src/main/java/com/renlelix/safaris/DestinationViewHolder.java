package com.renlelix.safaris;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Child views of one review row: the message in titleView, the date in priceView and the
 * reviewer's name in subtitleView.
 */
class DestinationViewHolder
{

    final DestinationDetailsActivity activity;
    LinearLayout container;
    TextView titleView;
    TextView priceView;
    TextView subtitleView;
    ImageView imageView;
    RatingBar ratingBar;

    DestinationViewHolder(DestinationDetailsActivity destinationdetailsactivity)
    {
        activity = destinationdetailsactivity;
    }
}
