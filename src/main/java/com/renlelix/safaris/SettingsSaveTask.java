/*
 * Saves settings behind a progress dialog. The constructor builds the dialog, onPreExecute shows
 * it, and doInBackground calls the activity's saveSettings on a worker thread and keeps its int in
 * the result field. onPostExecute dismisses the dialog and reports the outcome. On success it sets
 * returnToPackages, copies the eight checked states and maxPrice into the session and shows a
 * success toast; otherwise it shows an error toast.
 */
package com.renlelix.safaris;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

class SettingsSaveTask extends AsyncTask<Long, String, Boolean> {
	int result;
	final SettingsActivity activity;
	private ProgressDialog progressDialog;

	public SettingsSaveTask (SettingsActivity a) {
		activity = a;
		progressDialog = new ProgressDialog (activity.context);
		progressDialog.setMessage("Saving...");
		
	}
	@Override
	protected Boolean doInBackground(Long... params) {
		
		result = activity.saveSettings ();
		// The Boolean handed to onPostExecute is null; showSaveResult reads the int field instead.
		return null;
	}
	
	@Override
	protected void onPreExecute() {
		progressDialog.show();
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		
		showSaveResult (result);
		
		
	}
	
	protected void showSaveResult (Boolean succeeded) {
		
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		
		// Success is judged by the int field set from saveSettings: only 1 counts as saved.
		if (result == 1) {
			activity.returnToPackages = true;
			
			// This block requires a non-null session. Each flag passes through boolToInt; for
			// example, checkedStates index 2 becomes the comment count.
			activity.app.getSession ().setViewCount(activity.boolToInt (activity.checkedStates.get(0)));
			activity.app.getSession ().setLikeCount(activity.boolToInt (activity.checkedStates.get(1)));
			activity.app.getSession ().setCommentCount(activity.boolToInt (activity.checkedStates.get(2)));
			activity.app.getSession ().setShareCount(activity.boolToInt (activity.checkedStates.get(3)));
			activity.app.getSession ().setDuration(activity.boolToInt (activity.checkedStates.get(4)));
			activity.app.getSession ().setFileSize(activity.boolToInt (activity.checkedStates.get(5)));
			activity.app.getSession ().setRating(activity.boolToInt (activity.checkedStates.get(6)));
			activity.app.getSession ().setPriority(activity.boolToInt (activity.checkedStates.get(7)));
			activity.app.getSession ().setDistance(activity.maxPrice);
			
			Toast.makeText(activity.context, "Preferences saved successfully", Toast.LENGTH_LONG).show();			
		}
		else {
            Toast.makeText(activity.context, "An error occurred while saving", Toast.LENGTH_LONG).show();            
		}
		
	}

}
