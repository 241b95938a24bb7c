/*
 * Reads the three password fields of the change-password screen into the activity, trimmed, and
 * when the activity's validateForm accepts them, encrypts the old password, encodes it and starts
 * a PasswordChangeTask. An exception from the encryption or from starting the task shows an error
 * toast instead.
 */
package com.renlelix.safaris;

import android.view.View;
import android.widget.Toast;

import com.renlelix.crypto.AesCipher;

class ChangePasswordClickListener implements View.OnClickListener {

	final ChangePasswordActivity activity;

	ChangePasswordClickListener(final ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		this.activity.oldPassword = this.activity.oldPasswordField.getText()
				.toString().trim();
		this.activity.newPassword = this.activity.newPasswordField.getText()
				.toString().trim();
		this.activity.confirmPassword = this.activity.confirmPasswordField
				.getText().toString().trim();

		// validateForm checks the trimmed values assigned just above, so those fields must be set
		// before it is called.
		if (this.activity.validateForm()) {
			try {
				this.activity.encryptedPassword = AesCipher
						.encode(this.activity.cipher
								.encrypt(this.activity.oldPassword));

				new PasswordChangeTask(this.activity).execute(new Integer[0]);
			} catch (final Exception e) {
				Toast.makeText(this.activity.context,
						"Sorry an error occurred", Toast.LENGTH_LONG).show();
			}
		}

	}

}
