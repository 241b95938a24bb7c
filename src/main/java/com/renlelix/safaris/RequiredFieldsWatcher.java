/*
 * Text watcher for the password fields that, after every edit, enables the submit button only when
 * the old, new and confirmation fields are all non-empty.
 */
package com.renlelix.safaris;

import android.text.Editable;
import android.text.TextWatcher;

class RequiredFieldsWatcher implements TextWatcher {

	final ChangePasswordActivity activity;

	RequiredFieldsWatcher(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {

		// enabling the submit button only if all password fields are filled in

		if (activity.oldPasswordField.getText().toString().equals("")
				|| (activity.newPasswordField.getText().toString()
						.equals(""))
				|| (activity.confirmPasswordField.getText().toString()
						.equals(""))) {

			// One empty field is enough to disable it. The text is not trimmed, so spaces count as
			// filled.
			activity.submitButton.setEnabled(false);

		} else {
			activity.submitButton.setEnabled(true);
		}
	}

}
