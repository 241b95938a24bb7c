/*
 * Each click starts a new SettingsSaveTask for the settings activity, because an AsyncTask
 * instance can execute only once.
 */
package com.renlelix.safaris;

import android.view.View;

class SettingsSaveClickListener implements View.OnClickListener {
	
	final SettingsActivity activity;

	SettingsSaveClickListener (SettingsActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		new SettingsSaveTask (activity).execute();
		
	}

}
