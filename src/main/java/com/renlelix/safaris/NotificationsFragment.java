/*
 * A list fragment that shows the signed-in user's notifications through NotificationAdapter,
 * loading them with a NotificationsLoader under loader id 1. The list stays hidden until the first
 * result arrives. Results are appended to the adapter, and a loader reset clears it. An empty
 * result shows a toast.
 */
package com.renlelix.safaris;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.renlelix.loaders.NotificationsLoader;
import com.actionbarsherlock.app.SherlockListFragment;

import java.util.List;

public class NotificationsFragment extends SherlockListFragment implements LoaderCallbacks
{
	private static final String[] PROJECTION = new String[] { "_id", "email", "name" };
    
	private NotificationAdapter adapter; 
    private LoaderManager loaderManager;
	private MainApplication app;
	
	@Override     
	public void onActivityCreated(Bundle savedInstanceState) 
	{    
		super.onActivityCreated(savedInstanceState);
		loaderManager = getLoaderManager();
		adapter = new NotificationAdapter(getActivity());
		this.app = (MainApplication) getActivity().getApplication();
		     
		
		setListAdapter(this.adapter);
		
		// Hide the list until the data has loaded.
		setListShown(false);
		          
		
		// Initialize the Loader with id '1'.          
		Log.i("TAG", "+++ Calling initLoader()! +++");     
		if (getLoaderManager().getLoader(1) == null) 
		{             
			Log.i("TAG", "+++ Initializing the new Loader... +++");             
		} 
		else 
		{             
			Log.i("TAG", "+++ Reconnecting with existing Loader (id '1')... +++");             
		}      
		
		// initLoader reuses a loader already registered under id 1, for example after a
		// configuration change, and calls onCreateLoader only when none exists.
		loaderManager.initLoader(1, null, this);
	}        
	
	@Override   
	public Loader onCreateLoader(int id, Bundle args) 
	{        
		Log.i("TAG", "+++ onCreateLoader() called! +++");        
		
		// Requires an active session, since the session name is passed to the loader; a null
		// session throws here.
		return new NotificationsLoader(getActivity(), this.app.getSession().getName());
	}                 
	
	@Override  
	@SuppressWarnings("unchecked")
	public void onLoadFinished(Loader loader, Object data) 
	{         
		Log.i("TAG", "+++ onLoadFinished() called! +++");
		
		List notifications = (List) data;
		
		// The list should now be shown.
		this.adapter.addItems(notifications);
		// The list animates in only when the fragment is resumed; otherwise it is shown without
		// animation.
		if (isResumed()) 
		{
			setListShown(true);
		}
	       
		else 
		{
			setListShownNoAnimation(true);
		}
		
		// The toast checks the delivered batch, not the adapter's total.
		if(notifications.size() == 0)
		{
			Toast.makeText(getActivity(), "No notifications found", Toast.LENGTH_LONG).show();
		}
	}  
	
	@Override
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void onLoaderReset(Loader loader) 
	{         
		Log.i("TAG", "+++ onLoadReset() called! +++");
		
		// The loader's data is released, so its rows go too.
		adapter.clear();	           
	} 
	
	@Override    
	public void onListItemClick(ListView l, View v, int position, long id)
	{    
	}
}
