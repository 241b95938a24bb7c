/*
 * Signs in with username and password in the background, then routes the user by result code. 1
 * goes to post creation or the profile, 32 forces a password change, and any other code shows an
 * error dialog. onPreExecute shows progress and relabels the button, and showResult restores both.
 * The code travels in signinResult, and the Boolean result is always null.
 */
package com.renlelix.safaris;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;

class SigninTask extends AsyncTask<Integer, int[], Boolean> 
{
	final SigninActivity activity;

	/**
	 * Written on the background thread, then read on the main thread once doInBackground has
	 * returned.
	 */
	private int signinResult;
	private ProgressDialog progressDialog;

	public SigninTask(SigninActivity signinActivity)
	{
		activity = signinActivity;
		progressDialog =  new ProgressDialog(activity.context);
	    progressDialog.setMessage("Signing in ...");
	}

	@Override
	protected Boolean doInBackground(Integer... params) 
	{
		return requestSignin(params);
	}

	@Override
	protected void onPostExecute(Boolean result)
	{
		showResult(result);
	}
	
	protected Boolean requestSignin(Integer... params)
	{
		signinResult = activity.loginWithPassword();
		return null;
	}

	@Override
	protected void onPreExecute() 
	{
		progressDialog.show();
		activity.signinButton.setText("Signing in ...");
	}

	protected void showResult(Boolean result)
	{
		// Restored first so the button reads normally whichever branch follows.
		activity.signinButton.setText("Sign in");
		if(progressDialog.isShowing())
	    	progressDialog.dismiss();
		// 1 means the sign in succeeded
		if(signinResult == 1)
		{
			if(PostCreateActivity.sharing)
			{
				PostCreateActivity.sharing = false;
				Intent newIntent = new Intent(activity, PostCreateActivity.class);
				newIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);        	 
				activity.startActivity(newIntent);
			}
			else
			{
				Intent profileIntent = new Intent(activity, ProfileActivity.class);
				activity.startActivity(profileIntent);	
			}
		}
		// 32: the account still has an auto-generated password
		else if(signinResult == 32)
		{
			Intent changeIntent = new Intent(activity, ChangeAutoPasswordActivity.class);
			activity.startActivity(changeIntent);
		}
		else
		{
			// Fallback text. Codes 30 and 31 replace it with specific messages.
			String message = "Could not sign in";
			if(signinResult == 30)
				message = "Username/ email is not valid";
			else if(signinResult == 1)
				message = "Account is inactive";
			else if(signinResult == 31)
				message = "Wrong password";
			activity.alertDialog =  new AlertDialog.Builder(activity.context).create();
			activity.alertDialog.setTitle("Sign in error");
			activity.alertDialog.setMessage(message);
			// SigninErrorOkListener dismisses this dialog through activity.alertDialog, so the
			// field must be assigned before the dialog is shown.
			activity.alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new SigninErrorOkListener(this));
			activity.alertDialog.show();			
		}
	}
}
