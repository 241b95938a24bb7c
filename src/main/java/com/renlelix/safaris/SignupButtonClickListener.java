/*
 * On click, validates the signup form, then encrypts the trimmed username and password and
 * hex-encodes each. It fills userInfo with those values, the email and any entered name, then
 * starts SignupRegisterTask. The trimmed plain username is also kept on the activity.
 */
package com.renlelix.safaris;

import android.view.View;
import android.widget.Toast;

import com.renlelix.crypto.AesCipher;

class SignupButtonClickListener implements View.OnClickListener 
{
	final SignupActivity activity;

	SignupButtonClickListener(SignupActivity signupActivity)
	{
		activity = signupActivity;
	}

	@Override
	public void onClick(View v) 
	{
		if(activity.validateFields())
		{
			String name = activity.nameField.getText().toString().trim();
			activity.plainUsername = activity.usernameField.getText().toString().trim();
			String encodedUsername = "";
			String encodedPassword = "";

			try {
				encodedUsername = AesCipher.toHex(activity.cipher.encrypt(activity.plainUsername));
				encodedPassword = AesCipher.toHex(activity.cipher.encrypt(activity.passwordField.getText().toString().trim()));
			} catch (Exception e) {
				Toast.makeText(activity.context, "Sorry, an error occurred. Please try again", Toast.LENGTH_LONG).show();
				return;
			}
			
			activity.userInfo.setUsername(encodedUsername);
			activity.userInfo.setPassword(encodedPassword);
			activity.userInfo.setEmail(activity.emailField.getText().toString().trim());
			if(!name.equals(""))
				activity.userInfo.setType(name);
			new SignupRegisterTask(activity).execute();

		}
	}

}
