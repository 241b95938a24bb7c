/*
 * Starts saving the chosen map location, which is shared through PostCreateActivity's static
 * field. If none is set, it shows a toast asking for one instead.
 */
package com.renlelix.safaris;

import android.view.View;
import android.widget.Toast;

class SaveLocationClickListener implements View.OnClickListener 
{
	final GeoTagActivity activity;
	
	SaveLocationClickListener(GeoTagActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View v) {
		if(PostCreateActivity.location != null){
			//Save location by finding it's ID
			new SaveLocationTask(activity).execute();
		}
		else{
			Toast.makeText(activity, "Please choose a location", Toast.LENGTH_LONG).show();
		}
	}
}
