/*
 * Background task that writes 4 under "SA_LAST_VIEWED_ACTIVITY" in the private
 * "Renlelix_Safari_Slde_Prefs" preferences and ignores its arguments. Exceptions are swallowed and
 * the result is always null.
 */
package com.renlelix.safaris;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

class FeaturedSaveViewedTask extends AsyncTask<Integer, Void, Boolean> {

	final FeaturedActivity activity;

	FeaturedSaveViewedTask(FeaturedActivity activity) {
		this.activity = activity;
	}


	@Override
	protected void onPreExecute() {

	}

	@Override
	protected Boolean doInBackground(Integer... arg0) {
		return saveViewedActivity(arg0);
	}


	@Override
	protected void onPostExecute(Boolean result) {
		onResult(result);
	}

	protected Boolean saveViewedActivity(Integer... params) {
		try
		{
			// The stored value is fixed at 4 whatever params hold.
			int last = 4;
			SharedPreferences sharedPrefs = activity.getSharedPreferences("Renlelix_Safari_Slde_Prefs", Context.MODE_PRIVATE);
			SharedPreferences.Editor  prefsEditor = sharedPrefs.edit();

			prefsEditor.putInt("SA_LAST_VIEWED_ACTIVITY", last);
			// commit() writes synchronously, which keeps the disk write on this background thread
			// rather than the main one.
			prefsEditor.commit();
		} catch(Exception e) {

		}

		return null;
	}

	protected void onResult(Boolean result) {

	}
}
