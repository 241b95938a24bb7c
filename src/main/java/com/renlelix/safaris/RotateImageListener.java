/*
 * Click handler that turns the slot's current image 90 degrees, stores it back as the image and
 * shows it; for example, a 400×300 bitmap comes out as 300×400.
 */
package com.renlelix.safaris;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;

class RotateImageListener implements View.OnClickListener {
    final CreateActivity owner;
    private final ImageItem slot;
    private final ImageView imageView;

    RotateImageListener(CreateActivity owner, ImageItem slot, ImageView imageView) {
        this.owner = owner;
        this.slot = slot;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        Bitmap slotImage = slot.getImage();
        Matrix matrix = new Matrix();
        matrix.preRotate(90);
        slotImage = Bitmap.createBitmap(slotImage,
                0, 0,
                slotImage.getWidth(), slotImage.getHeight(),
                matrix,
                true);
        // Only the image changes, not the thumbnail, so a later filter click starts again from the
        // unrotated source.
        slot.setImage(slotImage);
        imageView.setImageBitmap(slotImage);
    }
}
