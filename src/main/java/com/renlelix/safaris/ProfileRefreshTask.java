/*
 * Runs AppLoader.refreshProfile for the app in the background and keeps its int outcome in a
 * field. The completion hook does nothing with that outcome.
 */
package com.renlelix.safaris;

import android.os.AsyncTask;

class ProfileRefreshTask extends AsyncTask<Integer, Void, Boolean> {
	final MainActivity mainActivity;
	private int result;

	public ProfileRefreshTask(MainActivity activity) {
		mainActivity = activity;
	}

	@Override
	protected void onPreExecute() {
	}

	protected Boolean doInBackground(Integer... urls) {

		result = AppLoader.refreshProfile(mainActivity.app);
		return null;
	}

	protected void onPostExecute(Boolean result) {

		onProfileRefreshed(result);
	}

	protected void onProfileRefreshed(Boolean result) {
	}

}
