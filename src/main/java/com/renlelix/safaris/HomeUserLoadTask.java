/*
 * Loads the first stored user row from the users provider on a background thread, builds a
 * UserAccount from it and sets that account as the app session. An empty table, or any failure
 * along the way, leaves the session unchanged and is not reported. The task returns null, and its
 * post-load hook does nothing.
 */
package com.renlelix.safaris;

import android.database.Cursor;
import android.os.AsyncTask;

import com.renlelix.crypto.AesCipher;
import com.renlelix.providers.UsersProvider;

class HomeUserLoadTask extends AsyncTask<String, Void, Boolean> {
 	final HomeActivity homeActivity;
 	
 	HomeUserLoadTask(HomeActivity holder) {
 		homeActivity = holder;
 		
     }
     @Override
     protected void onPreExecute() {
     }
     
     protected Boolean doInBackground(String... urls) {
     	AesCipher aes = new AesCipher();
     	
     	UserAccount account = new UserAccount();
     	Cursor userCursor = null;
     	try {
			userCursor = homeActivity.getContentResolver().query(UsersProvider.contentUri, null, null, null, null);
			if (userCursor.moveToFirst()) {				 
				// Columns are read by position, so this depends on the column order of the users
				// table.
				account.setName(userCursor.getString(1));
				account.setSubtitle(userCursor.getString(5));
				account.setTitle(userCursor.getString(2));
				account.setType(userCursor.getString(3));
				account.setTime(userCursor.getString(6));
				account.setCode(new String(aes.decrypt(account.getName())));
				homeActivity.app.setSession(account);							
			}	
		} catch (Exception e) {
		} finally {
			if (userCursor != null) userCursor.close();
		}    	
         return null;
     }
     
     protected void onPostExecute(Boolean result) {       	 
    	 onUserLoaded(result);    	 
     }    
     
     protected void onUserLoaded(Boolean result) {
     }	     
  }
