/*
 * Runs a password reset request in the background while a progress dialog blocks the
 * forgot-password screen, then shows a success or error dialog. The outcome comes from the int
 * that activity.resetPassword stores in resultCode, not from the Boolean passed to onPostExecute,
 * which is always null. OK on the success dialog closes the activity; OK on an error dialog only
 * dismisses it.
 */
package com.renlelix.safaris;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;

class PasswordResetTask extends AsyncTask<Integer,Void, Boolean>{

	final ForgotPasswordActivity activity;
	private ProgressDialog progressDialog;
	/**
	 * Written on the background thread and read in showResult: 1 means success, 30 means no
	 * matching user, and any other value is a general error.
	 */
	private int resultCode;
	
	public PasswordResetTask(ForgotPasswordActivity activity){
		this.activity = activity;
		
		//block user from interaction
		progressDialog = new ProgressDialog(activity.context);
		progressDialog.setMessage("Resetting pasword ...");
	}
	
	@Override
	protected void onPreExecute() {
		//show the progressDialog
		progressDialog.show();
		//add loading message to the submit button
		activity.submitButton.setText("Resetting pasword ...");
	}
	
	@Override
	protected Boolean doInBackground (Integer... params) {
		//make request
		resultCode = activity.resetPassword();
		return null;
		
	}
	
	//called after resetting password
	@Override
	protected void onPostExecute(Boolean reset){
		showResult(reset);
	}
	
	
	protected void showResult(Boolean reset){
		
		//remove loading message from submit button
		activity.submitButton.setText("Reset password");
		
		if(progressDialog.isShowing()){
			progressDialog.dismiss();
		}
		
		if(resultCode == 1){
			String message = "";
			String title = "Success";
			// sentEmail names the address when it is known. It is cleared after use so a later
			// success does not repeat an old address.
			if(ForgotPasswordActivity.sentEmail != null){
				message = "An email has been sent to your email address "+ForgotPasswordActivity.sentEmail+". Please check your email to be able to continue.";
				ForgotPasswordActivity.sentEmail = null;
			}
			else{
				message = "An email has been sent to the email address you registered with. Please check your email to be able to continue.";
			}
			
			activity.dialog = new AlertDialog.Builder(activity.context).create();
			activity.dialog.setTitle(title);
			activity.dialog.setMessage(message);
			//close the activity when the user confirms
			activity.dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new ResetSuccessClickListener(this));
			activity.dialog.show();
		}
		else{
			//check the nature of error
			String message = "";
			String title = "";
			
			// For example, resultCode 30 gives the "Incorrect username/ email" dialog, while 0 or
			// -1 gives "Reset Error".
			if(resultCode == 30){
				title = "Incorrect username/ email";
				message = "No user found that matches that username/ email.";
			}
			else{
				//error unknown
				title = "Reset Error";
				message = "Sorry, an error has occurred while resetting the password. Please try again.";
			}
			
			activity.dialog = new AlertDialog.Builder(activity.context).create();
			activity.dialog.setTitle(title);
			activity.dialog.setMessage(message);
			//dismiss the dialog when the user confirms
			activity.dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new ResetErrorClickListener(this));
			activity.dialog.show();
		}
	}

}
