/*
 * Click handler that passes the current text of input, which may be empty, to
 * owner.sendFeedbackEmail; no checks are made here.
 */
package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

class SubmitTextClickListener implements View.OnClickListener {
    final CreateActivity owner;
    private final EditText input;

    SubmitTextClickListener(CreateActivity owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        String text = input.getText().toString();

        owner.sendFeedbackEmail(text);
    }
}
