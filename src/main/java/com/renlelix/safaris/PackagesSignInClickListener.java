/*
 * Handles the sign-in dialog's positive button: it calls setReady(true) on the app, then starts
 * MainActivity from the packages screen, which it reaches through the owning load task.
 */
package com.renlelix.safaris;

import android.content.DialogInterface;
import android.content.Intent;

class PackagesSignInClickListener implements DialogInterface.OnClickListener {
	final PackagesUserLoadTask owner;
	
	PackagesSignInClickListener (PackagesUserLoadTask p) {
		owner = p;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.app.setReady(true);
		Intent intent = new Intent (owner.activity, MainActivity.class);
		owner.activity.startActivity(intent);					
	}

}
