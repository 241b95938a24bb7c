/*
 * Loads the stored user into the app session on a worker thread, then switches the settings screen
 * on the main thread. doInBackground copies the first row of the users provider into a
 * UserAccount, decrypts the name into its code and calls setSession. onPostExecute hides
 * notLoggedInHolder and calls loadSettings when a session exists; otherwise it shows the holder.
 */
package com.renlelix.safaris;

import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;

import com.renlelix.crypto.AesCipher;
import com.renlelix.providers.UsersProvider;

class SettingsUserLoadTask extends AsyncTask<String, String, Boolean> {

	final SettingsActivity activity;

	SettingsUserLoadTask(SettingsActivity a) {
		activity = a;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected Boolean doInBackground(String... params) {
		boolean result = false;

		AesCipher decoder = new AesCipher();
		UserAccount user = new UserAccount();
		Cursor cursor = null;
		try {
			cursor = activity.getContentResolver().query(UsersProvider.contentUri, null, null, null, null);

			if (cursor.moveToFirst()) {
				user.setName(cursor.getString(1));
				user.setSubtitle(cursor.getString(5));
				user.setTitle(cursor.getString(2));
				user.setType(cursor.getString(3));
				user.setTime(cursor.getString(6));
				
				user.setCode(new String(decoder.decrypt(user.getName())));
				
				activity.app.setSession(user);
			}
			
			cursor.close();
			
		} catch (Exception ee) {			
			// A query or decryption failure is swallowed before setSession runs.
			result = false;
			if (cursor != null)
				cursor.close();
		}

		return result;
	}

	@Override
	protected void onPostExecute(Boolean result) {		
	    // Only the session is checked, not the returned flag, so loadSettings also runs for a
	    // session that was already set before this task.
	    if (activity.app.getSession () != null) {
	    	activity.notLoggedInHolder.setVisibility(View.GONE);
	    	activity.loadSettings();
	    }
	    else {
	    	activity.notLoggedInHolder.setVisibility(View.VISIBLE);
	    }				
	}

}
