package com.renlelix.safaris;

import android.view.KeyEvent;
import android.widget.TextView;

class SubmitEditorActionListener
    implements android.widget.TextView.OnEditorActionListener
{

    @Override
    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        boolean flag = false;
        // Action 6 is IME_ACTION_DONE; other keyboard actions fall through unhandled.
        if(i == 6)
        {
            // Both passwords are trimmed, as sign-in trims the password it sends.
            activity.newPassword = activity.newPasswordInput.getText().toString().trim();
            activity.confirmPassword = activity.confirmPasswordInput.getText().toString().trim();
            if(activity.validateInput())
            {
                (new ChangePasswordTask(activity)).execute(new Integer[0]);
                flag = true;
            }
        }
        // True consumes the action only when the task started; otherwise default handling
        // proceeds.
        return flag;
    }

    final ChangeAutoPasswordActivity activity;
    SubmitEditorActionListener(ChangeAutoPasswordActivity changeautopasswordactivity)
    {
        activity = changeautopasswordactivity;
    }
}
