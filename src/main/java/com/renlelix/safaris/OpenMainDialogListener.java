package com.renlelix.safaris;

import android.content.DialogInterface;
import android.content.Intent;

class OpenMainDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // The ready flag is set before starting MainActivity, so it is already in place when that
        // screen runs.
        activity.application.setReady(true);
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    final DestinationDetailsActivity activity;
    OpenMainDialogListener(DestinationDetailsActivity destinationdetailsactivity)
    {
        activity = destinationdetailsactivity;
    }
}
