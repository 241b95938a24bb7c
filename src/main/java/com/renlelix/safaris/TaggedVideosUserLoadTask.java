/*
 * Background task that reads the first row of the users provider into a new account and sets its
 * code from the decrypted name. It then installs that account as the application session. With no
 * row or any failure the session is left as it was.
 */
package com.renlelix.safaris;

import android.database.Cursor;
import android.os.AsyncTask;

import com.renlelix.crypto.AesCipher;
import com.renlelix.providers.UsersProvider;

class TaggedVideosUserLoadTask extends AsyncTask<String, Void, Boolean> {

	final TaggedVideosActivity activity;

	TaggedVideosUserLoadTask(TaggedVideosActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected Boolean doInBackground(String... code) {
		return loadUser(code);
	}

	protected Boolean loadUser(String... code) {

		AesCipher cipher = new AesCipher();
		UserAccount localUser = new UserAccount();

		Cursor cursor = null;
		try {

			// Fetch the stored user
			cursor = activity.getContentResolver()
					.query(UsersProvider.contentUri, null, null, null, null);

			if (cursor.moveToFirst()) { // use a while loop if you want
											// multiple users
				localUser.setName(cursor.getString(1));
				localUser.setSubtitle(cursor.getString(5));
				localUser.setTitle(cursor.getString(2));
				localUser.setType(cursor.getString(3));
				localUser.setTime(cursor.getString(6));
				// Decrypts the name column read above, so a decryption failure throws before
				// setSession and no session is set.
				localUser.setCode(new String(cipher.decrypt(localUser.getName())));

				activity.app.setSession(localUser);
			}
		} catch (Exception e) {
		} finally {
			// Runs on every path, and the null check covers a query that threw or returned null.
			if (cursor != null) cursor.close();
		}

		return null;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		handleResult(result);
	}

	protected void handleResult(Boolean result) {
	}
}
