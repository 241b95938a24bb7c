/*
 * Click handler for the grey filter option of the image editor. It pads filterView2 as the chosen
 * swatch, then replaces the item's image with a filtered copy of the unfiltered source, records
 * FILTER_A as the item's type and shows the result. The item's thumbnail field holds that
 * unfiltered source.
 */
package com.renlelix.safaris;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

class CreateGreyFilterClickListener implements View.OnClickListener {
    private final ImageItem item;
    private final ImageView imageView;
    final CreateActivity activity;

    CreateGreyFilterClickListener(CreateActivity createactivity, ImageItem imageitem,
            ImageView imageview) {
        super();
        activity = createactivity;
        item = imageitem;
        imageView = imageview;
    }

    /**
     * Applies the grey filter to the unfiltered source, never to an already filtered image, so
     * switching filters does not stack effects.
     */
    public void onClick(View view) {
        // The shared padding is cleared first, then only this swatch gets equal padding on all
        // four sides.
        activity.clearFilterPadding();
        activity.filterView2
                .setPadding(activity.resources
                        .getDimensionPixelSize(R.dimen.image_edit_filter_padding),
                        activity.resources
                                .getDimensionPixelSize(R.dimen.image_edit_filter_padding),
                        activity.resources
                                .getDimensionPixelSize(R.dimen.image_edit_filter_padding),
                        activity.resources
                                .getDimensionPixelSize(R.dimen.image_edit_filter_padding));
        // Hiding and then showing the holder leaves it VISIBLE.
        activity.filterHolder.setVisibility(View.GONE);
        activity.filterHolder.setVisibility(View.VISIBLE);
        Bitmap bitmap;
        // A null thumbnail means no filter has run yet. On the first click the current image is
        // the source. Later clicks read the saved original.
        if (item.getThumbnail() != null)
            bitmap = item.getThumbnail();
        else
            bitmap = item.getImage();
        Bitmap bitmap1 = ImageFilters.applyFilterA(bitmap);
        item.setImage(bitmap1);
        // Saving the source here lets any later filter click, no-filter included, start again from
        // the original.
        item.setThumbnail(bitmap);
        item.setType(ImageFilters.FILTER_A);
        imageView.setImageBitmap(bitmap1);
    }
}
