/*
 * Click handler that calls owner.rateApp(); the text read from input is not passed anywhere, so
 * the field's contents do not change the outcome.
 */
package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

class CreateRateAppClickListener implements View.OnClickListener {
    final CreateActivity owner;
    private final EditText input;

    CreateRateAppClickListener(CreateActivity owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        input.getText().toString();

        owner.rateApp();
    }
}
