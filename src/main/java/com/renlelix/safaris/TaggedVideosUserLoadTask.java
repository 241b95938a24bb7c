package com.renlelix.safaris;

import android.database.Cursor;
import android.os.AsyncTask;

import com.renlelix.crypto.AesCipher;
import com.renlelix.providers.UsersProvider;

/**
 * Background task that reads the stored user from UsersProvider and sets it as the application
 * session on the activity.
 */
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
		MediaItem localUser = new MediaItem();

		Cursor messages = null;
		try {

			// Fetch the stored user
			messages = activity.getContentResolver()
					.query(UsersProvider.contentUri, null, null, null, null);

			// Only the first row is read; with no rows the session stays as it was.
			if (messages.moveToFirst()) { // use a while loop if you want
											// multiple users
				localUser.setName(messages.getString(1));
				// Columns are read by index, so they follow the provider's column order.
				localUser.setSubtitle(messages.getString(5));
				localUser.setTitle(messages.getString(2));
				localUser.setType(messages.getString(3));
				localUser.setTime(messages.getString(6));
				// The code is derived from the name, so setName must run first.
				localUser.setCode(new String(cipher.decrypt(localUser.getName())));

				activity.app.setSession(localUser);
			}
		} catch (Exception e) {
		} finally {
			if (messages != null) messages.close();
		}

		return null;
	}

	@Override
	protected void onPostExecute(Boolean itemAdded) {
		handleResult(itemAdded);
	}

	protected void handleResult(Boolean result) {
	}
}
