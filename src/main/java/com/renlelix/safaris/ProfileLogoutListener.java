/*
 * Dialog button that confirms logout by starting a new LogoutTask for the profile activity; the
 * task then handles navigation and errors.
 */
package com.renlelix.safaris;

import android.content.DialogInterface;

class ProfileLogoutListener implements DialogInterface.OnClickListener {

	final ProfileActivity activity;

	ProfileLogoutListener(final ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {

		new LogoutTask(this.activity).execute();

	}

}
