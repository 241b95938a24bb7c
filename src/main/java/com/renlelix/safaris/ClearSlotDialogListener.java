/*
 * Dialog button handler that empties one photo slot: it nulls owner.photos[position], tells
 * photoAdapter to refresh the grid, then closes the dialog.
 */
package com.renlelix.safaris;

import android.app.AlertDialog;
import android.view.View;

class ClearSlotDialogListener implements View.OnClickListener {
    final CreateActivity owner;
    private final int position;
    private final AlertDialog dialog;

    ClearSlotDialogListener(CreateActivity owner, int position, AlertDialog dialog) {
        this.owner = owner;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // position must lie within photos, or this throws before the dialog closes.
        owner.photos[position] = null;
        owner.photoAdapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
