/*
 * Handles the sign-in dialog's Cancel button by opening the packages screen's navigation drawer,
 * which it reaches through the owning load task.
 */
package com.renlelix.safaris;

import android.content.DialogInterface;

class PackagesCancelClickListener implements DialogInterface.OnClickListener {
	final PackagesUserLoadTask owner;
	
	PackagesCancelClickListener (PackagesUserLoadTask p) {
		owner = p;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.drawerLayout.openDrawer(owner.activity.drawerList);	
	}

}
