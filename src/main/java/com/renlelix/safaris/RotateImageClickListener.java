/*
 * Click handler that rotates an image item a quarter turn and shows the result in the given view.
 * The item's image and its unfiltered thumbnail are turned together, so filters applied afterwards
 * match the turned image.
 */
package com.renlelix.safaris;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;

class RotateImageClickListener implements View.OnClickListener {
    private final ImageItem item;
    private final ImageView imageView;
    final CreateActivity activity;

    RotateImageClickListener(CreateActivity createactivity, ImageItem imageitem,
            ImageView imageview) {
        super();
        activity = createactivity;
        item = imageitem;
        imageView = imageview;
    }

    /**
     * Turns the image 90 degrees clockwise, swapping its sides: 640x480 becomes 480x640. The
     * thumbnail, the unfiltered source of the filters, turns with the image.
     */
    public void onClick(View v) {
        Bitmap bitmap = item.getImage();
        Matrix matrix = new Matrix();
        matrix.preRotate(90F);
        // createBitmap with the matrix returns a new bitmap with swapped sides. The final true
        // enables bilinear filtering while sampling.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap
                .getHeight(), matrix, true);
        item.setImage(bitmap);
        // A null thumbnail means no filter has run yet, so there is no separate source to turn.
        if (item.getThumbnail() != null)
            item.setThumbnail(Bitmap.createBitmap(item.getThumbnail(), 0, 0, item
                    .getThumbnail().getWidth(), item.getThumbnail().getHeight(), matrix, true));
        imageView.setImageBitmap(bitmap);
    }
}
