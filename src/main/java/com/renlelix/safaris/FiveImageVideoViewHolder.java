package com.renlelix.safaris;

import android.widget.ImageView;

/**
 * Holder of a 5-image feed card: the views of the 4-image card plus image 5.
 */
class FiveImageVideoViewHolder extends FourImageVideoViewHolder {

	FiveImageVideoViewHolder(VideoAdapter adapter) {
		super(adapter);
	}

	ImageView image5;
}
