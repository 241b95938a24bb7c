/*
 * Registers the signup form's account in the background and reports the outcome in a dialog.
 * onPreExecute shows progress and relabels the button. The code from activity.signUp is kept in
 * result and read once the task finishes, because the Boolean passed along is always null. Code 1
 * shows a completion dialog, 21, 22 and 23 offer Sign in or Re-enter, and any other code shows a
 * generic error. Each dialog is stored in activity.alertDialog, where the button listeners find
 * it.
 */
package com.renlelix.safaris;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

class SignupRegisterTask extends AsyncTask<Integer, int[], Boolean> 
{

	final SignupActivity activity;

	/**
	 * The Boolean parameter of onPostExecute and showResult shares this name, so the field is read
	 * as this.result.
	 */
	private int result;
	private ProgressDialog progressDialog;

	public SignupRegisterTask(SignupActivity signupActivity)
	{
		activity = signupActivity;
		progressDialog =  new ProgressDialog(activity.context);
		progressDialog.setMessage("Registering");
	}

	@Override
	protected Boolean doInBackground(Integer... params) 
	{
		return registerAccount(params);
	}

	@Override
	protected void onPostExecute(Boolean result)
	{
		showResult(result);
	}
	
	protected Boolean registerAccount(Integer... params)
	{
		result = activity.signUp();
		return null;
	}

	@Override
	protected void onPreExecute() {
		progressDialog.show();
		activity.signupButton.setText("Registering ...");
	}
	
	protected void showResult(Boolean result)
	{
		// The button label is restored before any outcome dialog appears.
		activity.signupButton.setText("Register");
		if(progressDialog.isShowing())
	    	progressDialog.dismiss();
		// 1 means the registration succeeded
		if(this.result == 1)
		{
			activity.alertDialog =  new AlertDialog.Builder(activity.context).create();
			activity.alertDialog.setTitle("Registration complete");
			activity.alertDialog.setMessage("Thanks for registering.");
		    activity.alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new RegistrationCompleteListener(this));
		    activity.alertDialog.show();
		}
		// 21: username taken, 22: email taken, 23: facebook account already used
		else if(this.result != 21 && this.result != 22 && this.result != 23)
		{
		    activity.alertDialog =  new AlertDialog.Builder(activity.context).create();
			activity.alertDialog.setTitle("Registration error");
			activity.alertDialog.setMessage("Sorry, an error occurred. Please try again");
		    activity.alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new RegistrationErrorDismissListener(this));
		    activity.alertDialog.show();
		}
		else
		{
			String errorTitle;
			String errorMessage;
			if(this.result == 21)
			{
				errorTitle = "Username already taken";
				errorMessage = "Please try again with a different username or if you are the owner of the existing account, sign in";
			}
			else if(this.result == 22)
			{
				errorTitle = "Email already taken";
				errorMessage = "Please try again with a different email or if you are the owner of the existing account, sign in";
			}
			else if(this.result == 23)
			{
				// Code 23 undoes the Facebook prefill. The fields, id, bitmap and placeholder
				// image are reset so the form can be finished without that account.
				activity.emailField.setText("");
				activity.nameField.setText("");
				activity.userInfo.setId(null);
				activity.userInfo.setProfileBitmap((Bitmap) null);
				activity.profileImage.setImageDrawable(activity.resources.getDrawable(R.drawable.upload_profile_pic));
	    		activity.profileImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				errorTitle = "Facebook account already used";
				errorMessage = "That facebook account is already tied to another user";
			}
			else
			{
				errorTitle = "Error";
				errorMessage = "Sorry, an error occurred";
			}
		    activity.alertDialog =  new AlertDialog.Builder(activity.context).create();
			activity.alertDialog.setTitle(errorTitle);
			activity.alertDialog.setMessage(errorMessage);
		    // Sign in leaves for the sign-in screen, while Re-enter only dismisses the dialog so
		    // the form can be edited.
		    activity.alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Sign in", new SignInAfterErrorListener(this));
		    activity.alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Re-enter", new ReenterDismissListener(this));
		    activity.alertDialog.show();
		}
	}
}
