package com.renlelix.safaris;

import android.view.View;

/**
 * The submit button of ChangeAutoPasswordActivity, doing what the keyboard's Done action does
 * (AutoPasswordEditorActionListener).
 */
class AutoPasswordSubmitListener implements View.OnClickListener {
	final ChangeAutoPasswordActivity activity;

	AutoPasswordSubmitListener(ChangeAutoPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.newPassword = activity.newPasswordInput.getText().toString().trim();
		activity.confirmPassword = activity.confirmPasswordInput.getText().toString().trim();
		if (activity.validateInput()) {
			new AutoPasswordChangeTask(activity).execute();
		}
	}
}
