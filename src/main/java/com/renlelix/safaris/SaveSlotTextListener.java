/*
 * Dialog button handler that saves a slot's title. A non-empty entry replaces the slot's title;
 * then the slot's image and title are copied into owner.photos[position], and the grid is
 * refreshed before the dialog closes.
 */
package com.renlelix.safaris;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

class SaveSlotTextListener implements View.OnClickListener {
    final CreateActivity owner;
    private final EditText input;
    private final ImageItem slot;
    private final int position;
    private final AlertDialog dialog;

    SaveSlotTextListener(CreateActivity owner, EditText input, ImageItem slot, int position, AlertDialog dialog) {
        this.owner = owner;
        this.input = input;
        this.slot = slot;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String title = input.getText().toString();

        // An empty field keeps whatever title the slot already had.
        if (!title.equals("")) {
            slot.setTitle(title);
        }

        owner.photos[position].setImage(slot.getImage());
        owner.photos[position].setTitle(slot.getTitle());
        owner.photoAdapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
