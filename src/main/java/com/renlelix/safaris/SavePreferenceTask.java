/*
 * Writes a fixed int under the last-viewed-activity key in the app's private preferences on a
 * background thread. onSaveResult is an empty hook for subclasses and always receives null.
 */
package com.renlelix.safaris;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

class SavePreferenceTask extends AsyncTask<Integer, Integer, Boolean>
{
	final NotificationsActivity activity;
	
	SavePreferenceTask(NotificationsActivity activity)
	{
		this.activity = activity;
	}
    
    @Override
    protected void onPreExecute() 
    {
    	
    }
    
    @Override
    protected Boolean doInBackground(final Integer... args)
    {
    	try
		{
			SharedPreferences preferences = this.activity.getSharedPreferences("Renlelix_Safari_Slde_Prefs", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt("SA_LAST_VIEWED_ACTIVITY", 4);
			// commit blocks until the write finishes, and here it runs off the UI thread; any
			// exception is silently dropped.
			editor.commit();
		}
		
		catch(Exception ex)
		{
				
		}
		
		return null;
    }
    
    @Override
    protected void onPostExecute(Boolean result) 
    {
    	this.onSaveResult(result);
    }
    
    protected void onSaveResult(Boolean result)
    {
    	
    }
}
