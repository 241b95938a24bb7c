/*
 * Touch counterpart of ShowDialogClickListener that shows the given AlertDialog. Returning true
 * for every event consumes the whole gesture, so the view's own click handling never runs.
 */
package com.renlelix.safaris;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

class ShowDialogOnTouchListener
    implements android.view.View.OnTouchListener
{

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        // The dialog opens once per tap, on release.
        if(motionevent.getAction() == MotionEvent.ACTION_UP)
            dialog.show();
        return true;
    }

    final DestinationDetailsActivity activity;
    private final AlertDialog dialog;
    ShowDialogOnTouchListener(DestinationDetailsActivity destinationdetailsactivity, AlertDialog alertdialog1)
    {
        activity = destinationdetailsactivity;
        dialog = alertdialog1;
    }
}
