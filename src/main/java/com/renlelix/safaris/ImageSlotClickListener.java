/*
 * Click handler for one grid slot: a filled slot opens the photo edit dialog, and an empty one
 * opens a content chooser for images.
 */
package com.renlelix.safaris;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class ImageSlotClickListener implements View.OnClickListener {
    final ImageGridAdapter adapter;
    private final ImageItem slot;
    private final int slotIndex;

    ImageSlotClickListener(ImageGridAdapter adapter, ImageItem slot, int slotIndex) {
        this.adapter = adapter;
        this.slot = slot;
        this.slotIndex = slotIndex;
    }

    @Override
    public void onClick(View v) {
        if (slot != null) {
            adapter.activity.showPhotoEditDialog(slot, slotIndex);
        } else {
            try {
                // photoIndex is set before the chooser starts, so it is already in place when the
                // result for request code 1 comes back.
                adapter.activity.photoIndex = slotIndex;
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                adapter.activity.startActivityForResult(Intent.createChooser(intent, "Pick a source"), 1);
            } catch (Exception e) {
                // Any failure to start the chooser is reported with a toast, and photoIndex keeps
                // the new index.
                Toast.makeText(
                        adapter.activity.getApplicationContext(),
                        "An error occurred",
                        Toast.LENGTH_LONG).show();
            }
        }
    }
}
