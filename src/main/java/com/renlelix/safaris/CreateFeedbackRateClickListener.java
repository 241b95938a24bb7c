/*
 * Click handler that calls the activity's rateApp on every click, whatever view was clicked and
 * whatever the text field holds.
 */
package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

class CreateFeedbackRateClickListener implements View.OnClickListener {
    private final EditText textField;
    final CreateActivity activity;

    CreateFeedbackRateClickListener(CreateActivity createactivity, EditText edittext) {
        super();
        activity = createactivity;
        textField = edittext;
    }

    public void onClick(View view) {
        activity.rateApp();
    }
}
