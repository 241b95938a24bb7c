/*
 * Resets the saved last-viewed activity to 0 in the app's private shared preferences. The write
 * runs on a background thread as an AsyncTask, with doInBackground handing the work to
 * clearLastViewed.
 */
package com.renlelix.safaris;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

class ClearLastViewedTask extends
		AsyncTask<Integer, Integer, Boolean> {

	final ProfileActivity activity;

	ClearLastViewedTask(final ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(final Integer... arg0) {
		return this.clearLastViewed(arg0);
	}

	@Override
	protected void onPreExecute() {

	}

	@Override
	protected void onPostExecute(final Boolean arg0) {
		this.showClearResult(arg0);
	}

	/**
	 * Reset the last viewed activity
	 */
	protected Boolean clearLastViewed(final Integer... params) {
		try {
			// get the shared preferences
			final SharedPreferences prefs = this.activity.getSharedPreferences(
					"Renlelix_Safari_Slde_Prefs",
					Context.MODE_PRIVATE);

			// save values to shared prefs
			final SharedPreferences.Editor editor = prefs.edit();
			// commit writes synchronously, which is acceptable here because clearLastViewed runs
			// inside doInBackground, off the UI thread.
			editor.putInt("SA_LAST_VIEWED_ACTIVITY", 0);
			editor.commit();

		} catch (final Exception e) {

		}

		return null;
	}

	protected void showClearResult(final Boolean success) {

	}
}
