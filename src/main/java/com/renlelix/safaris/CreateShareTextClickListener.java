/*
 * Click handler that hands the current text of input to owner.shareText; an empty field is passed
 * on as an empty string, with no check made here.
 */
package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

class CreateShareTextClickListener implements View.OnClickListener {
    final CreateActivity owner;
    private final EditText input;

    CreateShareTextClickListener(CreateActivity owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        String text = input.getText().toString();

        owner.shareText(text);
    }
}
