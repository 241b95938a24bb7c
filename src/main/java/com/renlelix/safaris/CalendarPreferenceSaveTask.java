/*
 * On a worker thread, writes the calendar's marker under the last-viewed key in the app's private
 * shared preferences file and returns whether the write succeeded.
 */
package com.renlelix.safaris;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

class CalendarPreferenceSaveTask extends AsyncTask<Integer, String, Boolean> {

	final SafariCalendarActivity activity;

	CalendarPreferenceSaveTask(SafariCalendarActivity a) {
		activity = a;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected Boolean doInBackground(Integer... args) {
		boolean result = false;

		try {
			SharedPreferences prefs = activity.getSharedPreferences("Renlelix_Safari_Slde_Prefs", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			// Records 3, the calendar, under the last-viewed key; the packages screen writes 2
			// under the same key.
			editor.putInt("SA_LAST_VIEWED_ACTIVITY", 3);
			// commit writes synchronously, which is acceptable on this worker thread. Any
			// exception also yields false, and onPostExecute ignores the result.
			result = editor.commit();			
		}
		catch (Exception ee) {
			result = false;
		}

		return result;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		
	}

}
