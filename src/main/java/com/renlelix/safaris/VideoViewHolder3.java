package com.renlelix.safaris;

import android.widget.ImageView;

/**
 * Holder of a 3-image feed card: the views of the 2-image card plus image 3 (r).
 */
class VideoViewHolder3 extends VideoViewHolder2 {

	VideoViewHolder3(VideoAdapter adapter) {
		super(adapter);
	}

	ImageView r;
}
