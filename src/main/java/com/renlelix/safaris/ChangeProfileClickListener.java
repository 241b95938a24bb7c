/*
 * Starts ChangeProfileActivity, using the fragment's activity as the intent's context and
 * launching it through the fragment.
 */
package com.renlelix.safaris;

import android.content.Intent;
import android.view.View;

class ChangeProfileClickListener implements View.OnClickListener {
	final ProfileListFragment fragment;
	
	ChangeProfileClickListener (ProfileListFragment f) {
		fragment = f;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent (fragment.getActivity(), ChangeProfileActivity.class);
		fragment.startActivity(intent);
	}

}
