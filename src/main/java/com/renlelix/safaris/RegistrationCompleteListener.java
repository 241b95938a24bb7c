/*
 * After a successful registration, OK leads to post creation if a share was pending, clearing that
 * static flag first, and to the profile screen otherwise.
 */
package com.renlelix.safaris;

import android.content.DialogInterface;
import android.content.Intent;

class RegistrationCompleteListener implements DialogInterface.OnClickListener {

	final SignupRegisterTask task;

	RegistrationCompleteListener(SignupRegisterTask signupRegisterTask)
	{
		task = signupRegisterTask;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		if(PostCreateActivity.sharing)
		{
			PostCreateActivity.sharing = false;
			Intent newIntent = new Intent(task.activity, PostCreateActivity.class);
			// REORDER_TO_FRONT brings an existing post-creation screen forward instead of stacking
			// a new one.
			newIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);        	 
			task.activity.startActivity(newIntent);
		}
		else
		{
			Intent profileIntent = new Intent(task.activity, ProfileActivity.class);
			task.activity.startActivity(profileIntent);
		}
	}

}
