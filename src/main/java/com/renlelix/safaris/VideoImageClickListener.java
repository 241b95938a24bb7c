/*
 * Tap on a video image page: it points VideoImagesActivity's static capturedImages at
 * PostCreateActivity's static images list, then opens that activity.
 */
package com.renlelix.safaris;

import android.content.Intent;
import android.view.View;

class VideoImageClickListener implements View.OnClickListener {

	final VideoImageFragment fragment;

	VideoImageClickListener(final VideoImageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v) {
		VideoImagesActivity.capturedImages = PostCreateActivity.images;

		final Intent intent = new Intent(this.fragment.getActivity(),
				VideoImagesActivity.class);
		this.fragment.startActivity(intent);
	}

}
