/*
 * Background task that stores the fixed value 1 under the last viewed activity key in the
 * activity's preferences and commits it. The passed ids are not read.
 */
package com.renlelix.safaris;

import android.os.AsyncTask;

class SaveLastActivityTask extends AsyncTask<Integer, Void, Boolean> {

	final TravelMapActivity activity;

	SaveLastActivityTask(TravelMapActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {

	}

	@Override
	protected Boolean doInBackground(Integer... ids) {
		return saveLastActivity(ids);
	}

	protected Boolean saveLastActivity(Integer... ids) {
		try {

			
			// store 1 as the last viewed activity
			activity.preferencesEditor.putInt("SA_LAST_VIEWED_ACTIVITY", 1);
			activity.preferencesEditor.commit();

		} catch (Exception e) {
		}

		// Always null, since any failure is caught and dropped, and handleResult does nothing with
		// it.
		return null;
	}

	@Override
	protected void onPostExecute(Boolean itemAdded) {
		handleResult(itemAdded);
	}

	protected void handleResult(Boolean result) {
	}
}
