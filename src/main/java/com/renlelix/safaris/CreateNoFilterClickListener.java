/*
 * Click handler for the no-filter option of the image editor. It pads filterView1 as the chosen
 * swatch, puts the item back to its unfiltered source and records FILTER_NONE as the type.
 */
package com.renlelix.safaris;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

class CreateNoFilterClickListener implements View.OnClickListener {
    private final ImageItem item;
    private final ImageView imageView;
    final CreateActivity activity;

    CreateNoFilterClickListener(CreateActivity createactivity, ImageItem imageitem,
            ImageView imageview) {
        super();
        activity = createactivity;
        item = imageitem;
        imageView = imageview;
    }

    public void onClick(View view) {
        // The shared padding is cleared before this swatch gets equal padding on all four sides.
        activity.clearFilterPadding();
        activity.filterView1
                .setPadding(activity.resources
                        .getDimensionPixelSize(R.dimen.image_edit_filter_padding),
                        activity.resources
                                .getDimensionPixelSize(R.dimen.image_edit_filter_padding),
                        activity.resources
                                .getDimensionPixelSize(R.dimen.image_edit_filter_padding),
                        activity.resources
                                .getDimensionPixelSize(R.dimen.image_edit_filter_padding));
        activity.filterHolder.setVisibility(View.GONE);
        activity.filterHolder.setVisibility(View.VISIBLE);
        Bitmap bitmap;
        // If no filter ever ran, the thumbnail is null and the current image already is the
        // original.
        if (item.getThumbnail() != null)
            bitmap = item.getThumbnail();
        else
            bitmap = item.getImage();
        // Image and thumbnail now point at the same source bitmap, so a later filter click still
        // starts from the original.
        item.setImage(bitmap);
        item.setThumbnail(bitmap);
        item.setType(ImageFilters.FILTER_NONE);
        imageView.setImageBitmap(bitmap);
    }
}
