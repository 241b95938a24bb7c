/*
 * Reads the first row of the users content provider into a UserAccount and stores it as the
 * activity's session, off the UI thread. Nothing happens after loading: onPreExecute and the
 * onCurrentUserLoaded hook are empty, and the hook receives null.
 */
package com.renlelix.safaris;

import android.database.Cursor;
import android.os.AsyncTask;

import com.renlelix.crypto.AesCipher;
import com.renlelix.providers.UsersProvider;

/**
 * CurrentUserLoadTask is used to load the current logged in user from disk
 */
class CurrentUserLoadTask extends AsyncTask<String, Integer, Boolean> {
	final FindFriendsActivity activity;
	
	CurrentUserLoadTask(FindFriendsActivity activity) {
		this.activity = activity;
	}
	
	protected Boolean doInBackground(String...params) {	
		AesCipher cipher = new AesCipher();
		UserAccount myAccount = new UserAccount();
		
		Cursor c = null;
		// Any exception, including one from a null cursor, is ignored and ends the load; the
		// cursor is closed if one was opened.
		try {
			c = activity.getContentResolver().query(UsersProvider.contentUri, null, null, null, null);
			
			// Only the first row is read, and an empty table leaves the session unchanged. Columns
			// are taken by index: 1 name, 2 title, 3 type, 5 subtitle, 6 time.
			if(c.moveToFirst()) {
				myAccount.setName(c.getString(1));	
				myAccount.setSubtitle(c.getString(5));
				myAccount.setTitle(c.getString(2));
				myAccount.setType(c.getString(3));
				myAccount.setTime(c.getString(6));
							
				//FETCH THE ENCRYPTED PASSWORD TOO
				myAccount.setCode(new String(cipher.decrypt(myAccount.getName())));
				activity.accountHolder.setSession(myAccount);
			}
			
			c.close();			
		} catch(Exception e) { if (c != null) c.close(); }
				
		return null;
	}
	
	protected void onPreExecute() {}
	
	protected void onPostExecute(Boolean result) {
		onCurrentUserLoaded(result);
	}
	
	protected void onCurrentUserLoaded(Boolean deleteResult) { }
}
