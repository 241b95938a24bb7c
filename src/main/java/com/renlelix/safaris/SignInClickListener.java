package com.renlelix.safaris;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * "Sign in" button of the signed-out feed dialog: the start screen opens with its sign-in links.
 */
class SignInClickListener implements DialogInterface.OnClickListener {
	final VideosListFragment fragment;
	
	SignInClickListener(VideosListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Set before MainActivity starts, so it shows the links instead of the last screen.
		fragment.app.setReady(true);
		Intent intent = new Intent(fragment.getActivity(), MainActivity.class);
		fragment.startActivity(intent);
	}
}
