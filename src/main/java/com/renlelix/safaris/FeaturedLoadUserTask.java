/*
 * Background task that reads the first row of the users content provider into a UserAccount. It
 * decrypts the stored name with AesCipher into the account's code and sets the account as the app
 * session. Any exception is swallowed, the cursor is closed in finally, and null is always
 * returned, so onResult receives null.
 */
package com.renlelix.safaris;

import android.database.Cursor;
import android.os.AsyncTask;

import com.renlelix.crypto.AesCipher;
import com.renlelix.providers.UsersProvider;

class FeaturedLoadUserTask extends AsyncTask<String, Void, Boolean> {

	final FeaturedActivity activity;

	FeaturedLoadUserTask(FeaturedActivity activity) {
		this.activity = activity;
	}


	@Override
	protected void onPreExecute() {

	}

	@Override
	protected Boolean doInBackground(String... arg0) {
		return loadUser(arg0);
	}


	@Override
	protected void onPostExecute(Boolean result) {
		onResult(result);
	}

	protected Boolean loadUser(String... params) {
		AesCipher cipher = new AesCipher();
		UserAccount u = new UserAccount();

		Cursor c = null;
		try {
			// A null projection returns all columns. They are then read by index: 1 name, 2 title,
			// 3 type, 5 subtitle, 6 time, so this depends on the provider's column order.
			c = activity.getContentResolver().query(UsersProvider.contentUri, null, null, null, null);


	        if (c.moveToFirst()) {
	        	
		        u.setName(c.getString(1));
		        u.setSubtitle(c.getString(5));
		        u.setTitle(c.getString(2));
		        u.setType(c.getString(3));
		        u.setTime(c.getString(6));
	
		        u.setCode(new String(cipher.decrypt(u.getName())));
		        
		        // The session is set only when a row exists. An empty table leaves the previous
		        // session in place.
		        activity.app.setSession(u);
		    }
		}  catch (Exception e) {
			
		} finally {
			if (c != null) c.close();
		}
		return null;

	}

	protected void onResult(Boolean result) {

	}
}
