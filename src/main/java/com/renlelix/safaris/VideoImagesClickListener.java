/*
 * Opens the image view for one post: on click it copies the post's title, images and tags into
 * static fields of VideoImagesActivity, then starts that activity.
 */
package com.renlelix.safaris;

import android.content.Intent;
import android.view.View;

class VideoImagesClickListener implements View.OnClickListener {
    final VideoAdapter adapter;
    private final VideoPost video;

    VideoImagesClickListener(final VideoAdapter adapter, final VideoPost video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        // These must be set before startActivity, because the intent carries no extras.
        VideoImagesActivity.title = this.video.getImageUrl();
        VideoImagesActivity.savedImages = this.video.getImages();
        VideoImagesActivity.capturedImages = this.video.getTags();

        final Intent viewUserImages = new Intent(this.adapter.getContext(), VideoImagesActivity.class);
        this.adapter.getContext().startActivity(viewUserImages);
    }
}
