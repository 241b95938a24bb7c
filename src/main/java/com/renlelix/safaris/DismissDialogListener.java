/*
 * Dialog button handler that dismisses the activity's busyDialog, whichever button fired it.
 */
package com.renlelix.safaris;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final CreateActivity activity;

    DismissDialogListener(CreateActivity createactivity) {
        super();
        activity = createactivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.busyDialog.dismiss();
    }
}
