/*
 * Dialog button handler that dismisses the AlertDialog given at construction. It reads no button
 * index and makes no call on the activity, so it behaves like CloseAlertListener.
 */
package com.renlelix.safaris;

import android.app.AlertDialog;
import android.content.DialogInterface;

class DismissAlertListener
    implements android.content.DialogInterface.OnClickListener
{

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialog.dismiss();
    }

    final DestinationDetailsActivity activity;
    private final AlertDialog dialog;
    DismissAlertListener(DestinationDetailsActivity destinationdetailsactivity, AlertDialog alertdialog)
    {
        activity = destinationdetailsactivity;
        dialog = alertdialog;
    }
}
