/*
 * View click handler that only dismisses the AlertDialog given at construction, so a dialog button
 * can close it with no other effect.
 */
package com.renlelix.safaris;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final CreateActivity owner;
    private final AlertDialog dialog;

    DismissDialogClickListener(CreateActivity owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
