/*
 * Handles the keyboard's Done action on the password-change screen. It copies both typed passwords
 * into the activity, asks the activity to validate them, and starts an AutoPasswordChangeTask only
 * when validation passes.
 */
package com.renlelix.safaris;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class AutoPasswordEditorActionListener
    implements android.widget.TextView.OnEditorActionListener
{

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        boolean handled = false;
        // Only Done is handled; other keyboard actions fall through unhandled.
        if(actionId == EditorInfo.IME_ACTION_DONE)
        {
            // Both passwords are trimmed, as sign-in trims the password it sends.
            activity.newPassword = activity.newPasswordInput.getText().toString().trim();
            activity.confirmPassword = activity.confirmPasswordInput.getText().toString().trim();
            if(activity.validateInput())
            {
                (new AutoPasswordChangeTask(activity)).execute(new Integer[0]);
                handled = true;
            }
        }
        // The result is false on failed validation or on any other action, so the editor keeps its
        // default handling for that key.
        return handled;
    }

    final ChangeAutoPasswordActivity activity;
    AutoPasswordEditorActionListener(ChangeAutoPasswordActivity changeautopasswordactivity)
    {
        activity = changeautopasswordactivity;
    }
}
