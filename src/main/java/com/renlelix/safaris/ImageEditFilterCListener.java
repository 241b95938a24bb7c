/*
 * Click handler for the filter C preview. It highlights filterView3 with padding and runs
 * ImageFilters.applyFilterC over the slot's unfiltered source. It then saves the result as the
 * slot's image with type FILTER_C and displays it.
 */
package com.renlelix.safaris;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

class ImageEditFilterCListener implements View.OnClickListener {
    final CreateActivity owner;
    private final ImageItem slot;
    private final ImageView imageView;

    ImageEditFilterCListener(CreateActivity owner, ImageItem slot, ImageView imageView) {
        this.owner = owner;
        this.slot = slot;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        owner.clearFilterPadding();
        owner.filterView3.setPadding(owner.resources.getDimensionPixelSize(R.dimen.image_edit_filter_padding),
                owner.resources.getDimensionPixelSize(R.dimen.image_edit_filter_padding),
                owner.resources.getDimensionPixelSize(R.dimen.image_edit_filter_padding),
                owner.resources.getDimensionPixelSize(R.dimen.image_edit_filter_padding));
        owner.filterHolder.setVisibility(View.GONE);
        owner.filterHolder.setVisibility(View.VISIBLE);

        Bitmap cachedBitmap;
        // A null thumbnail means no filter has run yet, so the current image is still the source.
        if (slot.getThumbnail() != null) {
            cachedBitmap = slot.getThumbnail();
        } else {
            cachedBitmap = slot.getImage();
        }

        Bitmap filteredBitmap = ImageFilters.applyFilterC(cachedBitmap);

        slot.setImage(filteredBitmap);
        // Storing the source back as the thumbnail lets filters be swapped without compounding.
        slot.setThumbnail(cachedBitmap);
        slot.setType(ImageFilters.FILTER_C);
        imageView.setImageBitmap(filteredBitmap);
    }
}
