/*
 * Handles the Facebook friend-list reply. On success it appends each friend's id to the activity's
 * facebookIds string and starts FacebookFriendsTask. On a null list it dismisses the progress
 * dialog if it is showing and shows an error toast.
 */
package com.renlelix.safaris;

import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;

import java.util.List;

class FacebookFriendsCallback implements Request.GraphUserListCallback {

	final FindFriendsActivity activity;
	FacebookFriendsCallback(FindFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompleted(List<GraphUser> users, Response response) {
		if(users != null) {
			for(GraphUser user: users) {
				// Each id is prefixed with "|". Starting from an empty string, ids 7 and 9 give
				// "|7|9". Later replies keep appending.
				activity.facebookIds = activity.facebookIds+"|"+user.getId();
			}
			
			new FacebookFriendsTask(activity).execute(new Integer[0]);
		} else {
			if(activity.progressDialog.isShowing()){
				activity.progressDialog.dismiss();
			}

			Toast.makeText(activity.context, "Error fetching from Facebook",
					Toast.LENGTH_LONG).show();
		}
	}
}
