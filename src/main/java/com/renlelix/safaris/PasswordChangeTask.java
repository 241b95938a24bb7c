package com.renlelix.safaris;

/**
 * The name the change-password listeners start ActivityDialogHandler by.
 */
class PasswordChangeTask extends ActivityDialogHandler {
	PasswordChangeTask(ChangePasswordActivity activity) {
		super(activity);
	}
}
