/*
 * Asks the server in the background whether a username or email is already registered, then marks
 * the matching signup field. fieldType chooses which spinner shows and hides around the request.
 * The server code, kept in result, chooses the warning: 21 flags the username, 22 flags the email,
 * and any other code only hides the spinner.
 */
package com.renlelix.safaris;

import android.os.AsyncTask;
import android.view.View;

class SignupAvailabilityTask extends AsyncTask<Integer, int[], Boolean> 
{

	final SignupActivity activity;

	private String value;
	private int fieldType;
	/**
	 * Server status code. The onPostExecute and showAvailability parameters share this name, hence
	 * the this.result reads.
	 */
	private int result;
	
	public SignupAvailabilityTask(SignupActivity signupActivity, String fieldValue, int type)
	{
		activity = signupActivity;
		value = fieldValue;
		fieldType = type;
	}

	@Override
	protected Boolean doInBackground(Integer... params) 
	{
		return checkAvailability(params);
	}

	@Override
	protected void onPostExecute(Boolean result)
	{
		showAvailability(result);
	}
	
	protected Boolean checkAvailability(Integer... params)
	{
		result = ServerApi.checkAccountExists(value, fieldType, activity.cipher);
		return null;
	}

	@Override
	protected void onPreExecute() {
		// Any type other than MODE_EMAIL is treated as a username check.
		if(fieldType == ModeConstants.MODE_EMAIL)
			activity.emailProgress.setVisibility(View.VISIBLE);
		else
			activity.usernameProgress.setVisibility(View.VISIBLE);
		
	}
	
	protected void showAvailability(Boolean result)
	{
		// 21: username taken
		if(this.result == 21)
		{
			activity.usernameHolder.setBackgroundResource(R.drawable.validation_failed_background);
			activity.usernameUnavailable.setTextColor(activity.resources.getColor(R.color.username_email_unavailable));
			activity.unavailableHolder.setVisibility(View.VISIBLE);
			activity.usernameUnavailable.setVisibility(View.VISIBLE);
		}
		
		// 22: email taken
		if(this.result == 22)
		{
			activity.emailHolder.setBackgroundResource(R.drawable.validation_failed_background);
			activity.emailUnavailable.setText("email already taken");
			activity.emailUnavailable.setTextColor(activity.resources.getColor(R.color.username_email_unavailable));
			activity.unavailableHolder.setVisibility(View.VISIBLE);
			activity.emailUnavailable.setVisibility(View.VISIBLE);
		}
		
		// Hides the same spinner that onPreExecute showed, after the warnings are applied.
		if(fieldType == ModeConstants.MODE_EMAIL)
			activity.emailProgress.setVisibility(View.GONE);
		else
			activity.usernameProgress.setVisibility(View.GONE);
	}

}
