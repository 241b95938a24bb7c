/*
 * Click handler that dismisses the AlertDialog given at construction, whatever view was clicked.
 */
package com.renlelix.safaris;

import android.app.AlertDialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final CreateActivity activity;
    private final AlertDialog dialog;

    DismissClickListener(CreateActivity createactivity, AlertDialog alertdialog) {
        super();
        activity = createactivity;
        dialog = alertdialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
