/*
 * Holds the image view of one grid cell; VideoImagesGridAdapter stores it as the cell's tag.
 */
package com.renlelix.safaris;

import android.widget.ImageView;

class ImageViewHolder {
	ImageView imageView;
	
	final VideoImagesGridAdapter adapter;
	
	ImageViewHolder(VideoImagesGridAdapter adapter) {
		this.adapter = adapter;
	}
}
