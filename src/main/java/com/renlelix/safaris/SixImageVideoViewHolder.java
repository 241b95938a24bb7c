package com.renlelix.safaris;

import android.widget.ImageView;

/**
 * Holder of a 6-image feed card: the views of the 5-image card plus image 6.
 */
class SixImageVideoViewHolder extends FiveImageVideoViewHolder {

	SixImageVideoViewHolder(VideoAdapter adapter) {
		super(adapter);
	}

	ImageView image6;
}
