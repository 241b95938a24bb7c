package com.renlelix.safaris;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Dialog button handler that only dismisses the AlertDialog it was built with. Neither the button
 * index nor the activity reference is read when it is clicked.
 */
class CloseAlertListener
    implements android.content.DialogInterface.OnClickListener
{

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialog.dismiss();
    }

    final DestinationDetailsActivity activity;
    private final AlertDialog dialog;
    CloseAlertListener(DestinationDetailsActivity destinationdetailsactivity, AlertDialog alertdialog)
    {
        activity = destinationdetailsactivity;
        dialog = alertdialog;
    }
}
