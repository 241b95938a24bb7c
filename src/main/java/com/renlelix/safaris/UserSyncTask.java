/*
 * Reloads the stored user from the users content provider on a background thread and, if a row
 * exists, installs it as the application session. Back on the UI thread, onUserLoaded shows or
 * hides the not-logged-in panel based on the resulting session. When forceRefresh was requested,
 * it also shows the latest fragment.
 */
package com.renlelix.safaris;

import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;

import com.renlelix.crypto.AesCipher;
import com.renlelix.providers.UsersProvider;

class UserSyncTask extends AsyncTask<String, Integer, Boolean>
{
	final NotificationsActivity activity;
	/**
	 * Set once by the constructor and read only in onUserLoaded.
	 */
	private boolean forceRefresh;
	
	public UserSyncTask(NotificationsActivity activity, boolean forceRefresh)
	{
		this.activity = activity;
		this.forceRefresh = forceRefresh;
	}
    
    @Override
    protected void onPreExecute() 
    {
    	
    }
    
    @Override
    protected Boolean doInBackground(final String... args)
    {
    	AesCipher cipher = new AesCipher();
    	UserAccount user = new UserAccount();
    	
    	Cursor userCursor = null;
    	try
    	{
    		userCursor = this.activity.getContentResolver().query(UsersProvider.contentUri, null, null, null, null);
    		
    		// Copy the stored user row into the session
    		if(userCursor.moveToFirst())
    	    {
    			// Columns are read by position, so the provider's column order must match. Any
    			// exception, including a null cursor, skips setSession and keeps whatever session
    			// was there before.
    			user.setName(userCursor.getString(1));
    			user.setSubtitle(userCursor.getString(5));
    			user.setTitle(userCursor.getString(2));
    			user.setType(userCursor.getString(3));
    			user.setTime(userCursor.getString(6));
    			// The code is the decrypted form of the column-1 value just stored as the name.
    			user.setCode(new String(cipher.decrypt(user.getName())));
    			this.activity.app.setSession(user);
    	    }
    		
    		userCursor.close();
    	}
    	
    	catch(Exception ex)
    	{
    		if(userCursor != null)
    			userCursor.close();
    	}
		
    	return null;
    }
    
    @Override
    protected void onPostExecute(Boolean result) 
    {
    	this.onUserLoaded(result);
    }
    
    protected void onUserLoaded(Boolean result)
    {
    	// The login prompt is hidden whenever a session exists; the list is shown only when a
    	// refresh was requested.
    	if(this.activity.app.getSession() != null)
		{
			if(this.forceRefresh)
				this.activity.showLatestFragment();
			this.activity.notLoggedInHolder.setVisibility(View.GONE);
		}
		
		else
		{
			this.activity.notLoggedInHolder.setVisibility(View.VISIBLE);
		}
    }
}
