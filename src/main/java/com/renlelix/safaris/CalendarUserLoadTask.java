/*
 * On a worker thread, reads the first row of the users content provider and copies columns 1, 5,
 * 2, 3 and 6 into a new UserAccount. It then decrypts the name into the account's code and stores
 * the account as the app session. With no rows the session stays as it was, and onPostExecute does
 * nothing, so callers see the outcome only through app.getSession.
 */
package com.renlelix.safaris;

import android.database.Cursor;
import android.os.AsyncTask;

import com.renlelix.crypto.AesCipher;
import com.renlelix.providers.UsersProvider;

class CalendarUserLoadTask extends AsyncTask<String, String, Boolean> {

	final SafariCalendarActivity activity;

	CalendarUserLoadTask(SafariCalendarActivity a) {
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
				
				// A decryption exception, or a null cursor failing at moveToFirst, lands in the
				// catch block, which closes any open cursor before setSession is reached.
				user.setCode(new String(decoder.decrypt(user.getName())));
				
				activity.app.setSession(user);
			}
			
			cursor.close();
			
		} catch (Exception ee) {			
			if (cursor != null) cursor.close();
			result = false;			
		}

		return result;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		
	}

}
