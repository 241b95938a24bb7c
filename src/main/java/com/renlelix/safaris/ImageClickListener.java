/*
 * Opens the full-screen image pager at the tapped grid position.
 */
package com.renlelix.safaris;

import android.content.Intent;
import android.view.View;

class ImageClickListener implements View.OnClickListener {
	final VideoImagesGridAdapter adapter;
	private final int position;
	
	ImageClickListener(VideoImagesGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		//put images in holder activity
		VideoImagesPagerActivity.savedImages = VideoImagesActivity.savedImages;
		VideoImagesPagerActivity.capturedImages = VideoImagesActivity.capturedImages;
		VideoImagesPagerActivity.startIndex = position;
		
		Intent imagePagerIntent = new Intent(adapter.context, VideoImagesPagerActivity.class);
		adapter.context.startActivity(imagePagerIntent);
	}
}
