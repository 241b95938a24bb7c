package com.renlelix.safaris;

import android.app.ProgressDialog;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;
import java.util.List;

/**
 * Resolves the chosen location's tag id off the UI thread. On success it marks the location as set
 * on the post screen and closes.
 */
class SaveLocationTask extends AsyncTask<Long, Void, Boolean> {
	
	final GeoTagActivity activity;
	private ProgressDialog progressDialog;
	int result;
	// The text the post screen shows for the saved location.
	private String label;
	
	public SaveLocationTask(GeoTagActivity activity){
		this.activity = activity;
		
		//block user from interaction
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("Saving...");
	}
	
	@Override
	protected void onPreExecute() {
		//show the progressDialog
		progressDialog.show();
	}
	
	@Override
	protected Boolean doInBackground (Long... params) {
		// The value from tagVideoLocation is kept in the field; 1 means success.
		result = activity.tagVideoLocation();
		if(result == 1){
			//Get address for the setLocation text; the lookup may block, so it runs here
			try {
				Geocoder geoCoder = new Geocoder(activity);
				// Asks for at most one address, so matches holds zero or one entry.
				List<Address> matches = geoCoder.getFromLocation(PostCreateActivity.location.latitude,
				PostCreateActivity.location.longitude, 1);
				// With no match, or when the lookup throws IOException, the text falls back to a
				// plain "Location Set".
				if (matches == null || matches.isEmpty()) {
					//no address found, just say location is set
					label = "Location Set";
				} else {
					Address bestMatch = matches.get(0);
					// Many addresses have a single line; the second is added only when there is one.
					String secondLine = bestMatch.getAddressLine(1);
					label = bestMatch.getAddressLine(0) + (secondLine != null ? ", " + secondLine : "");
				}
			} catch (IOException e) {
				//just say location is set
				label = "Location Set";
			}
		}
		 return null;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		//cancel the progress dialog
		if(progressDialog.isShowing()){
			progressDialog.dismiss();
		}
		
		// The field, not the always-null parameter, holds the outcome.
		if(this.result == 1){ 			//success
			//set background to show its selected
			PostCreateActivity.addToMapLayout.setBackgroundResource(R.drawable.button_selected_style);
			
			//set padding so that the layout can look good
			PostCreateActivity.addToMapLayout.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.geo_tag_holder_padding), 
					activity.getResources().getDimensionPixelSize(R.dimen.geo_tag_holder_padding), activity.getResources().getDimensionPixelSize(R.dimen.geo_tag_holder_padding), 
					activity.getResources().getDimensionPixelSize(R.dimen.geo_tag_holder_padding));

			//change the setLocation text to that of the location
			PostCreateActivity.addToMapText.setText(label);
			
			//Make cancel button visible
			PostCreateActivity.addToMapCancel.setVisibility(View.VISIBLE);
			
			//exit activity
			activity.finish();
			
			Toast.makeText(activity, "Location saved successfully", Toast.LENGTH_LONG).show();
		}
		else{
			Toast.makeText(activity, "An error occurred while saving", Toast.LENGTH_LONG).show();
		}
	}
}
