/*
 * Signs in with a Facebook user id in the background, then on the main thread sends the user to
 * post creation if a share was pending, to the profile otherwise, or to an error dialog.
 * doInBackground stores the server code in signinResult and returns null, and showResult branches
 * on that field, so the Boolean passed along carries nothing. As an AsyncTask, each instance can
 * be executed only once.
 */
package com.renlelix.safaris;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;

class FacebookSigninTask extends AsyncTask<Integer, int[], Boolean> 
{

	final SigninActivity activity;

	/**
	 * Code returned by loginWithFacebook. 1 means success, and 61 and 30 select a specific error
	 * message.
	 */
	private int signinResult;
	private String userId;
	private ProgressDialog progressDialog;

	public FacebookSigninTask(SigninActivity signinActivity, String id)
	{
		activity = signinActivity;
		userId = id;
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
		signinResult = activity.loginWithFacebook(userId);
		return null;
	}

	@Override
	protected void onPreExecute() 
	{

	}
	

	protected void showResult(Boolean result)
	{
		activity.signinButton.setText("Sign in");
		// This closes the dialog held by the activity, not this task's progressDialog.
		if(activity.signingInDialog.isShowing())
	    	activity.signingInDialog.dismiss();
		// 1 means the sign in succeeded
		if(signinResult == 1)
		{
			if(PostCreateActivity.sharing)
			{
				// The flag is cleared before navigating, so a later sign-in goes to the profile
				// instead of back to sharing.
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
		else
		{
			String message = "Could not sign in. Please try again";
			if(signinResult == 61)
				message = "That facebook account is not tied to any user";
			else if(signinResult == 30)
				message = "That facebook account is not tied to any user";
			activity.alertDialog =  new AlertDialog.Builder(activity.context).create();
			activity.alertDialog.setTitle("Sign in error");
			activity.alertDialog.setMessage(message);
			activity.alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new FacebookSigninErrorOkListener(this));
			activity.alertDialog.show();			
		}
	}

}
