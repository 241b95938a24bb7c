/*
 * Loads the first row of the users content provider on a background thread and installs it as the
 * session on the application held by ChangeAutoPasswordActivity. The result passed to onUserLoaded
 * is always null, and onUserLoaded is an empty hook here, so a caller sees success only through
 * app.getSession().
 */
package com.renlelix.safaris;

import android.database.Cursor;
import android.os.AsyncTask;

import com.renlelix.crypto.AesCipher;
import com.renlelix.providers.UsersProvider;

class AutoPasswordUserLoadTask extends AsyncTask<String, Integer, Boolean>
{
	final ChangeAutoPasswordActivity activity;
	
	AutoPasswordUserLoadTask(ChangeAutoPasswordActivity activity)
	{
		this.activity = activity;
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
    		// Columns are read by position (1, 2, 3, 5, 6), so the provider's column order must
    		// stay fixed. Any exception, including a null cursor, lands in the catch and leaves
    		// the session untouched.
    		userCursor = this.activity.getContentResolver().query(UsersProvider.contentUri, null, null, null, null);
    		
    		// Copy the stored user row into the session
    		if(userCursor.moveToFirst())
    	    {
    			user.setName(userCursor.getString(1));
    			user.setSubtitle(userCursor.getString(5));
    			user.setTitle(userCursor.getString(2));
    			user.setType(userCursor.getString(3));
    			user.setTime(userCursor.getString(6));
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
    }
}
