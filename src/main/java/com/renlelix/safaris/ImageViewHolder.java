package com.renlelix.safaris;

import android.widget.ImageView;

/**
 * Holds a grid cell's image view and is stored as the cell's tag.
 */
class ImageViewHolder {
	ImageView imageView;
	
	final ImageGridAdapter2 adapter;
	
	ImageViewHolder(ImageGridAdapter2 adapter) {
		this.adapter = adapter;
	}
}
