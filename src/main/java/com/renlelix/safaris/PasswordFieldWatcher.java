/*
 * Text watcher for the password-change screen. After every edit it enables the submit button only
 * while both the new and the confirm fields hold text. The other two callbacks do nothing.
 */
package com.renlelix.safaris;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordFieldWatcher
    implements android.text.TextWatcher
{

    @Override
    public void afterTextChanged(Editable editable)
    {
        // enable submit only when both fields are filled
        if(!activity.newPasswordInput.getText().toString().equals("") && !activity.confirmPasswordInput.getText().toString().equals(""))
            activity.submitButton.setEnabled(true);
        else
            activity.submitButton.setEnabled(false);
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    final ChangeAutoPasswordActivity activity;
    PasswordFieldWatcher(ChangeAutoPasswordActivity changeautopasswordactivity)
    {
        activity = changeautopasswordactivity;
    }
}
