/*
 * Sets the photo slot at the given index to null, refreshes the grid so the slot shows as empty,
 * then dismisses the dialog. The index must lie within the photos array.
 */
package com.renlelix.safaris;

import android.app.AlertDialog;
import android.view.View;

class RemoveImageClickListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private final int index;
    final CreateActivity activity;

    RemoveImageClickListener(CreateActivity createactivity, int i, AlertDialog alertdialog) {
        super();
        activity = createactivity;
        index = i;
        dialog = alertdialog;
    }

    public void onClick(View v) {
        activity.photos[index] = null;
        activity.photoAdapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
