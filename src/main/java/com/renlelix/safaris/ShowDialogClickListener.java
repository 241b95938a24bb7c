/*
 * Click handler that shows the AlertDialog given at construction. The same dialog object is shown
 * on every click, so its state carries over between showings.
 */
package com.renlelix.safaris;

import android.app.AlertDialog;
import android.view.View;

class ShowDialogClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        dialog.show();
    }

    final DestinationDetailsActivity activity;
    private final AlertDialog dialog;
    ShowDialogClickListener(DestinationDetailsActivity destinationdetailsactivity, AlertDialog alertdialog1)
    {
        activity = destinationdetailsactivity;
        dialog = alertdialog1;
    }
}
