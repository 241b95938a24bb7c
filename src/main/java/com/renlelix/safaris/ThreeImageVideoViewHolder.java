package com.renlelix.safaris;

import android.widget.ImageView;

/**
 * Holder of a 3-image feed card: the views of the 2-image card plus image 3.
 */
class ThreeImageVideoViewHolder extends TwoImageVideoViewHolder {

	ThreeImageVideoViewHolder(VideoAdapter adapter) {
		super(adapter);
	}

	ImageView image3;
}
