/*
 * Holds the image, title, distance and rating views of one event card so EventCardAdapter can
 * attach them to the card with setTag.
 */
package com.renlelix.safaris;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class EventCardViewHolder {
	
	final EventCardAdapter adapter;
 
	EventCardViewHolder(EventCardAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView image;
    TextView title;
    TextView distance;
    RatingBar ratingBar;
}
