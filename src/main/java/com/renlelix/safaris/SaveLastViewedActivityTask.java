/*
 * Writes the last-viewed-activity preference through the activity's shared editor off the UI
 * thread. The result is commit's success flag, or false if writing throws.
 */
package com.renlelix.safaris;

import android.os.AsyncTask;

/**
 * Stores 0, the destinations screen, as the last viewed activity.
 */
class SaveLastViewedActivityTask extends AsyncTask<Integer, Void, Boolean> {

	final DestinationsActivity activity;

	SaveLastViewedActivityTask(DestinationsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(Integer... ids) {
		try {
			activity.prefsEditor.putInt("SA_LAST_VIEWED_ACTIVITY", 0);
			return activity.prefsEditor.commit();
		} catch (Exception e) {
			return false;
		}
	}
}
