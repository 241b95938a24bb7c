/*
 * Fetches a friend's profile off the main thread, then either shows it in the friend list fragment
 * or reports failure and closes the host activity. Input and output go through static fields on
 * FriendListFragment: userId is read and profile is written.
 */
package com.renlelix.safaris;

import android.os.AsyncTask;
import android.widget.Toast;

class FriendProfileLoadTask extends AsyncTask<Long, Void, Boolean>{
	final FriendListFragment fragment;
	
	public FriendProfileLoadTask(FriendListFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	protected void onPreExecute() {
		//do nothing
	}
	
	@Override
	protected Boolean doInBackground (Long... params) {
		
		// The server call is made as the signed-in user, so the fragment's session must already
		// hold a user.
		String myUsername = fragment.session.getSession().getName();
			
			FriendListFragment.profile = ServerApi.getUserProfile(myUsername, FriendListFragment.userId);
		return null;
		
	}
	
	//called after fetching of profile was complete
	@Override
	protected void onPostExecute(Boolean profileFetched){
		handleResult(profileFetched);
	}
	
	protected void handleResult(Boolean profileFetched){
		//if we got the profile then show it
		if(FriendListFragment.profile != null){
			fragment.showProfile();
		}
		else{
			// On failure, the toast shows the id that was requested, and then the host activity
			// finishes.
			Toast.makeText(fragment.context, "Could not fetch user profile >>"+ FriendListFragment.userId, Toast.LENGTH_LONG).show();
			fragment.getActivity().finish();
		}
	}

}
