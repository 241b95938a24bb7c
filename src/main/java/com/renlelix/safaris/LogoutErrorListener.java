/*
 * Handles the OK button of the logout error dialog that LogoutTask builds, by starting
 * MainActivity from the task's activity.
 */
package com.renlelix.safaris;

import android.content.DialogInterface;
import android.content.Intent;

class LogoutErrorListener implements DialogInterface.OnClickListener {

	final LogoutTask task;

	LogoutErrorListener(final LogoutTask task) {
		this.task = task;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		final Intent intent = new Intent(this.task.activity, MainActivity.class);

		this.task.activity.startActivity(intent);

	}

}
