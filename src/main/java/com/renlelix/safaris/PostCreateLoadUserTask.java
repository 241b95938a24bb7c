/*
 * Loads the stored user account off the UI thread and makes it the app session. loadUser reads the
 * first row of the users provider into a UserAccount, sets its code by decrypting the name with
 * AesCipher, and puts it on the app. With no rows nothing is set, and any exception only closes
 * the cursor.
 */
package com.renlelix.safaris;

import android.database.Cursor;
import android.os.AsyncTask;

import com.renlelix.crypto.AesCipher;
import com.renlelix.providers.UsersProvider;

class PostCreateLoadUserTask extends
		AsyncTask<String, Integer, Boolean> {

	final PostCreateActivity activity;

	PostCreateLoadUserTask(final PostCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(final String... arg0) {
		return this.loadUser(arg0);
	}

	@Override
	protected void onPreExecute() {

	}

	@Override
	protected void onPostExecute(final Boolean arg0) {
		this.onUserLoaded(arg0);
	}

	/**
	 * Retrieve the stored user from the users provider
	 */
	protected Boolean loadUser(final String... queryParams) {
		final AesCipher cipher = new AesCipher();
		final UserAccount user = new UserAccount();

		Cursor cursor = null;
		try {
			cursor = this.activity.getContentResolver().query(
					UsersProvider.contentUri, null, null, null, null);
			// Columns are read by position from the provider's default projection, so
			// UsersProvider's column order must match these indexes.
			if (cursor.moveToFirst()) {
				user.setName(cursor.getString(1));
				user.setSubtitle(cursor.getString(5));
				user.setTitle(cursor.getString(2));
				user.setType(cursor.getString(3));

				user.setTime(cursor.getString(6));

				user.setCode(new String(cipher.decrypt(user.getName())));

				this.activity.app.setSession(user);
			}
			cursor.close();
		} catch (final Exception e) {
			if (cursor != null)
				cursor.close();
		}
		return null;
	}

	protected void onUserLoaded(final Boolean success) {

	}

}
