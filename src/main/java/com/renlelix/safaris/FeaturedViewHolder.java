/*
 * Caches the views of one featured row (three images, five text views and a rating bar) so
 * FeaturedEventAdapter can reuse them from the row's tag instead of looking them up again.
 */
package com.renlelix.safaris;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class FeaturedViewHolder {

	final FeaturedEventAdapter adapter;

	FeaturedViewHolder(FeaturedEventAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView headlineImage;
	ImageView headlineImage2;
	ImageView headlineImage3;
	TextView headlineTitle;
	TextView distance;
	TextView operator;
	TextView location;
	TextView price;
	RatingBar ratingBar;
}
