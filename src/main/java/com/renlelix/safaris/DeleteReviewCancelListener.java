/*
 * Dialog button handler that only dismisses the AlertDialog passed in. Nothing is deleted, and
 * neither the activity reference nor the button index is read.
 */
package com.renlelix.safaris;

import android.app.AlertDialog;
import android.content.DialogInterface;

class DeleteReviewCancelListener
    implements android.content.DialogInterface.OnClickListener
{

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialog.dismiss();
    }

    final DestinationDetailsActivity activity;
    private final AlertDialog dialog;
    DeleteReviewCancelListener(DestinationDetailsActivity destinationdetailsactivity, AlertDialog alertdialog)
    {
        activity = destinationdetailsactivity;
        dialog = alertdialog;
    }
}
