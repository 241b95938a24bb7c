package com.renlelix.safaris;

import android.widget.ImageView;

/**
 * Holder of a 2-image feed card: the views of the one-image card plus image 2.
 */
class TwoImageVideoViewHolder extends VideoViewHolder {

	TwoImageVideoViewHolder(VideoAdapter adapter) {
		super(adapter, null, null);
	}

	ImageView image2;
}
