package com.renlelix.safaris;

import android.widget.ImageView;

/**
 * Holder of a 4-image feed card: the views of the 3-image card plus image 4.
 */
class FourImageVideoViewHolder extends ThreeImageVideoViewHolder {

	FourImageVideoViewHolder(VideoAdapter adapter) {
		super(adapter);
	}

	ImageView image4;
}
