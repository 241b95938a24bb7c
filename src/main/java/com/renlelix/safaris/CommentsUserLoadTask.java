/*
 * Restores the signed-in account from the users content provider in the background, then shows or
 * hides the comment send area. The task reads the first row and builds a UserAccount from it. It
 * decrypts the account's name into the code that the comment listeners compare against user names,
 * and stores the account as the app session.
 */
package com.renlelix.safaris;

import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;

import com.renlelix.crypto.AesCipher;
import com.renlelix.providers.UsersProvider;

class CommentsUserLoadTask extends AsyncTask {
	final VideoCommentsActivity owner;
	
	@Override
	protected Object doInBackground(Object... args) {
		return loadUser((String[])args);
	}
	
	@Override
	protected void onPostExecute(Object args) {
		updateVisibility((Boolean)args);
	}
	
	CommentsUserLoadTask(VideoCommentsActivity owner) {
		this.owner = owner;
	}
	
	@Override
	protected void onPreExecute() {
		
	}

	protected Boolean loadUser(String... args) 
	{
		AesCipher c = new AesCipher();
		UserAccount acc = new UserAccount();
		
		Cursor cursor = null;
		try
		{
			cursor = owner.getContentResolver().query(UsersProvider.contentUri, null, null, null, null);
			
			// Only the first row is read. An empty table, a null cursor or any exception leaves
			// the session as it was.
			if(cursor.moveToFirst())
			{
				acc.setName(cursor.getString(1));
				acc.setSubtitle(cursor.getString(5));
				acc.setTitle(cursor.getString(2));
				acc.setType(cursor.getString(3));
				acc.setTime(cursor.getString(6));
				
				acc.setCode(new String(c.decrypt(acc.getName())));
				owner.app.setSession(acc);
			}
		}
		catch(Exception ex)
		{
			
		}
		finally
		{
			if(cursor != null) cursor.close();
		}
				
		return null;	
	}
	
	/**
	 * Visibility depends only on whether a session exists, not on the value passed in.
	 */
	protected void updateVisibility(Boolean result) {
		if(owner.app.getSession() != null)
			owner.sendLinkHolder.setVisibility(View.VISIBLE);
		else
			owner.sendLinkHolder.setVisibility(View.GONE);
	}

}
