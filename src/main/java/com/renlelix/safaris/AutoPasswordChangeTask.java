/*
 * Runs a password change off the UI thread and reports its outcome in a dialog. The constructor
 * prepares a progress dialog, onPreExecute shows it and relabels the activity's change button,
 * doInBackground stores the int returned by activity.performPasswordChange, and onPostExecute
 * restores the label, dismisses the progress dialog and opens a success or error alert on the
 * activity.
 */
package com.renlelix.safaris;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;

/**
 * AutoPasswordChangeTask is used to request the server to change the password of the user's account
 */
class AutoPasswordChangeTask extends AsyncTask<Integer, Integer, Boolean> {
	final ChangeAutoPasswordActivity activity;
	
	private ProgressDialog progressDialog;
	/**
	 * Written on the worker thread by doInBackground and read in showPasswordResult after it
	 * finishes; only the value 1 counts as success.
	 */
	private int result;
	
	public AutoPasswordChangeTask(ChangeAutoPasswordActivity activity) {
		this.activity = activity;
		
		progressDialog = new ProgressDialog(activity.context);
		progressDialog.setMessage("Changing pasword ...");
	}
	
	protected Boolean doInBackground(Integer...params) {
		result = activity.performPasswordChange();
		return null;
	}
	
	protected void onPreExecute () {
		progressDialog.show();
		activity.changeButton.setText("Changing pasword ...");
	}
	
	protected void onPostExecute(Boolean result) {
		showPasswordResult(result);
	}
	
	/**
	 * The Boolean argument is always null because doInBackground returns null, so the outcome
	 * comes from the result field instead. The alert replaces activity.alertDialog, and its OK
	 * button gets OpenProfileDialogListener on success or AutoPasswordErrorDismissListener
	 * otherwise.
	 */
	protected void showPasswordResult(Boolean result) {
		activity.changeButton.setText("Change password");
		
		if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
		
		if (this.result == 1) {
			activity.alertDialog = new AlertDialog.Builder(activity.context).create(); 
		    activity.alertDialog.setTitle("Success");
		    activity.alertDialog.setMessage("Password changed successfully");
		    activity.alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", 
		    		new OpenProfileDialogListener(this));
		    activity.alertDialog.show();			 
		} else {
			activity.alertDialog = new AlertDialog.Builder(activity.context).create(); 
		    activity.alertDialog.setTitle("Change Password Error");
		    activity.alertDialog.setMessage("Sorry, an error has occurred while changing the password. " +
		    		"You can try again later");
		    activity.alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new AutoPasswordErrorDismissListener(this));
		    activity.alertDialog.show();
		}
	}

}
