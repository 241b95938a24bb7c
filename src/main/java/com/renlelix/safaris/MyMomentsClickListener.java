package com.renlelix.safaris;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * "My Moments" button of the signed-out feed dialog: the moments stored on the device.
 */
class MyMomentsClickListener implements DialogInterface.OnClickListener {
	final VideosListFragment fragment;
	
	MyMomentsClickListener(VideosListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(fragment.getActivity(), DatabaseVideosActivity.class);
		fragment.startActivity(intent);
	}
}
