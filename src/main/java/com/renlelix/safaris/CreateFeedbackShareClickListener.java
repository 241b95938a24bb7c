/*
 * Click handler that reads the field's text at the moment of the click, not at construction, and
 * passes it to the activity's shareText.
 */
package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

class CreateFeedbackShareClickListener implements View.OnClickListener {
    final CreateActivity activity;
    private final EditText editText;

    CreateFeedbackShareClickListener(CreateActivity createactivity, EditText edittext) {
        super();
        activity = createactivity;
        editText = edittext;
    }

    public void onClick(View view) {
        String text = editText.getText().toString();
        activity.shareText(text);
    }
}
