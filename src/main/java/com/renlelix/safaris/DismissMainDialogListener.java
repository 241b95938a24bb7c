package com.renlelix.safaris;

import android.content.DialogInterface;

class DismissMainDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // Dismisses the activity's errorDialog field, so that field must be set when the click
        // arrives.
        activity.errorDialog.dismiss();
    }

    final DestinationDetailsActivity activity;
    DismissMainDialogListener(DestinationDetailsActivity destinationdetailsactivity)
    {
        activity = destinationdetailsactivity;
    }
}
