/*
 * Click handler that reads the field's text at the moment of the click, not at construction, and
 * passes it to the activity's sendFeedbackEmail.
 */
package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

class CreateFeedbackEmailClickListener implements View.OnClickListener {
    final CreateActivity activity;
    private final EditText editText;

    CreateFeedbackEmailClickListener(CreateActivity createactivity, EditText edittext) {
        super();
        activity = createactivity;
        editText = edittext;
    }

    public void onClick(View view) {
        String text = editText.getText().toString();
        activity.sendFeedbackEmail(text);
    }
}
