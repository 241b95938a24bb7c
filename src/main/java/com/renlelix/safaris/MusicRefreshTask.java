/*
 * Fetches songs from ServerApi in the background, using the activity's cipher, while a progress
 * dialog is shown. On completion the results are added to the activity's music list and the
 * adapter is notified; an empty result shows a toast instead.
 */
package com.renlelix.safaris;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

class MusicRefreshTask extends AsyncTask<Integer, Integer, Boolean>
{
	final MusicActivity activity;
	private ProgressDialog progressDialog;
	List<MusicTrack> songs = new ArrayList<MusicTrack>();
	
	public MusicRefreshTask(MusicActivity activity)
	{
		this.activity = activity;
		
		// Created once per task. onPreExecute shows it, and onPostExecute dismisses it only if it
		// is still showing.
		progressDialog = new ProgressDialog(activity.context);
		progressDialog.setMessage("Refreshing...");
	}
    
    @Override
    protected void onPreExecute() 
    {
        progressDialog.show();
    }
    
    @Override
    protected Boolean doInBackground(final Integer... args) 
    {
    	this.songs = ServerApi.getSongs(activity.cipher);
    	return null;
    }
    
    @Override
    protected void onPostExecute(Boolean result) 
    {
    	if (progressDialog.isShowing()) 
        {
                progressDialog.dismiss();
        }
    	
    	if(songs.size() > 0)
    	{
    		// Appends rather than replaces, so songs loaded earlier stay in the list.
    		activity.musicItems.addAll(songs);
    		activity.musicAdapter.notifyDataSetChanged();
    	}
    	
    	else
    	{
    		Toast.makeText(activity.context, "No more music", Toast.LENGTH_LONG).show();
    	}
    }
}
