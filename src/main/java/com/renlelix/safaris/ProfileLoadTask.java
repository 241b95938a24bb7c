/*
 * Background task that reads the stored user row from the users content provider and installs it
 * as the application session on the owning activity.
 */
package com.renlelix.safaris;

import android.database.Cursor;
import android.os.AsyncTask;

import com.renlelix.providers.UsersProvider;

class ProfileLoadTask extends AsyncTask<String, Integer, Boolean>{

	final ChangeProfileActivity activity;
	
	ProfileLoadTask(ChangeProfileActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	protected void onPreExecute(){
		return;
	}
	
	@Override
	protected Boolean doInBackground(String ...args){
		return loadProfile(args);
	}
	
	@Override
	protected void onPostExecute(Boolean result){
		handleResult(result);
	}
	
	protected Boolean loadProfile(String ...args){
		
		Cursor c = null;
		UserAccount item = new UserAccount();
		
		try {
			// Only the first row is read, and with no rows the session is left unchanged.
			c = activity.getContentResolver().query(UsersProvider.contentUri, null, null, null, null);
			if (c.moveToFirst()) {
				item.setName(c.getString(1));
				item.setSubtitle(c.getString(5));
				item.setTitle(c.getString(2));
				item.setType(c.getString(3));
				item.setTime(c.getString(6));
				// The code is the name column decrypted with the activity's cipher, so a failed
				// decryption skips setting the session.
				item.setCode(new String(activity.cipher
					.decrypt(item.getName())));
				activity.app.setSession(item);
			}
			c.close();
		} catch (Exception e) {
			if (c != null)
				c.close();
		}
		
		return null;
	}
	
	protected void handleResult(Boolean result){
		return;
	}

}
