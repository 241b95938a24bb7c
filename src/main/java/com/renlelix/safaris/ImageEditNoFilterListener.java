/*
 * Click handler for the no-filter preview. It highlights filterView1 with padding and restores the
 * slot's unfiltered source as both image and thumbnail, with type FILTER_NONE, which undoes any
 * earlier filter.
 */
package com.renlelix.safaris;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

class ImageEditNoFilterListener implements View.OnClickListener {
    final CreateActivity owner;
    private final ImageItem slot;
    private final ImageView imageView;

    ImageEditNoFilterListener(CreateActivity owner, ImageItem slot, ImageView imageView) {
        this.owner = owner;
        this.slot = slot;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        owner.clearFilterPadding();
        owner.filterView1.setPadding(owner.resources.getDimensionPixelSize(R.dimen.image_edit_filter_padding),
                owner.resources.getDimensionPixelSize(R.dimen.image_edit_filter_padding),
                owner.resources.getDimensionPixelSize(R.dimen.image_edit_filter_padding),
                owner.resources.getDimensionPixelSize(R.dimen.image_edit_filter_padding));
        owner.filterHolder.setVisibility(View.GONE);
        owner.filterHolder.setVisibility(View.VISIBLE);

        Bitmap cachedImage;
        // If no filter has run, the thumbnail is null and the current image is kept as the source.
        if (slot.getThumbnail() != null) {
            cachedImage = slot.getThumbnail();
        } else {
            cachedImage = slot.getImage();
        }

        slot.setImage(cachedImage);
        // Setting the thumbnail too means a filter chosen next starts from this same source.
        slot.setThumbnail(cachedImage);
        slot.setType(ImageFilters.FILTER_NONE);
        imageView.setImageBitmap(cachedImage);
    }
}
