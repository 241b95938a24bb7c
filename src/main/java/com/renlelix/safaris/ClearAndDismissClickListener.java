/*
 * Click handler that empties the given text field and then dismisses the activity's reviewDialog,
 * so the field holds no leftover text afterwards.
 */
package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

class ClearAndDismissClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        input.setText("");
        activity.reviewDialog.dismiss();
    }

    final DestinationDetailsActivity activity;
    private final EditText input;
    ClearAndDismissClickListener(DestinationDetailsActivity destinationdetailsactivity, EditText edittext)
    {
        activity = destinationdetailsactivity;
        input = edittext;
    }
}
