/*
 * Opens the image grid for the video shown on the comments screen. Data reaches
 * VideoImagesActivity through its static fields, set before the activity starts: the image URL as
 * the title, the post's images as saved images and its tags as captured images.
 */
package com.renlelix.safaris;

import android.content.Intent;
import android.view.View;

class VideoThumbnailClickListener implements View.OnClickListener {
	final VideoThumbnailFragment fragment;
	
	VideoThumbnailClickListener(VideoThumbnailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		
		VideoImagesActivity.title = VideoCommentsActivity.videoInfo.getImageUrl();
		VideoImagesActivity.savedImages = VideoCommentsActivity.videoInfo.getImages();
		VideoImagesActivity.capturedImages = VideoCommentsActivity.videoInfo.getTags();
		
		Intent imageIntent = new Intent(fragment.getActivity(), VideoImagesActivity.class);
		fragment.startActivity(imageIntent);
		
	}
}
