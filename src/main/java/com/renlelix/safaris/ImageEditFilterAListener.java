/*
 * Click handler for the filter A preview. It puts the highlight padding on filterView2 and applies
 * ImageFilters.applyFilterA to the slot's unfiltered source. The result is stored as the slot's
 * image with type FILTER_A and shown in imageView.
 */
package com.renlelix.safaris;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

class ImageEditFilterAListener implements View.OnClickListener {
    final CreateActivity owner;
    private final ImageItem slot;
    private final ImageView imageView;

    ImageEditFilterAListener(CreateActivity owner, ImageItem slot, ImageView imageView) {
        this.owner = owner;
        this.slot = slot;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        owner.clearFilterPadding();
        owner.filterView2.setPadding(owner.resources.getDimensionPixelSize(R.dimen.image_edit_filter_padding),
                owner.resources.getDimensionPixelSize(R.dimen.image_edit_filter_padding),
                owner.resources.getDimensionPixelSize(R.dimen.image_edit_filter_padding),
                owner.resources.getDimensionPixelSize(R.dimen.image_edit_filter_padding));
        owner.filterHolder.setVisibility(View.GONE);
        owner.filterHolder.setVisibility(View.VISIBLE);

        Bitmap cachedImage;
        // After any filter has run, the thumbnail holds the unfiltered source. On the first click
        // the thumbnail is null, so the source is the current image; the image becomes A(source)
        // and the thumbnail becomes the source, so a later filter starts again from the source
        // instead of stacking on A.
        if (slot.getThumbnail() != null) {
            cachedImage = slot.getThumbnail();
        } else {
            cachedImage = slot.getImage();
        }

        Bitmap filteredBitmap = ImageFilters.applyFilterA(cachedImage);

        slot.setImage(filteredBitmap);
        slot.setThumbnail(cachedImage);
        slot.setType(ImageFilters.FILTER_A);
        imageView.setImageBitmap(filteredBitmap);
    }
}
