/*
 * Dialog button handler that dismisses owner.busyDialog, whichever dialog and button raised the
 * click.
 */
package com.renlelix.safaris;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final CreateActivity owner;

    DialogDismissListener(CreateActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.busyDialog.dismiss();
    }
}
