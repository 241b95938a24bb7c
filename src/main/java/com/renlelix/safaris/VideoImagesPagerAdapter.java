/*
 * Pager adapter with a page count fixed at construction. It creates a VideoImageFragment for each
 * requested position, so page i shows entry i of the shared images list.
 */
package com.renlelix.safaris;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class VideoImagesPagerAdapter extends FragmentPagerAdapter {
	
	private final int pageCount;
	
	public VideoImagesPagerAdapter(FragmentManager fragmentManager, int pageCount) {
		
		super(fragmentManager);this.pageCount = pageCount;
		
	}

	@Override
	public int getCount() {
		
		return this.pageCount;
	}

	@Override
	public Fragment getItem(int arg0) {
		
		return VideoImageFragment.newInstance(arg0);
	}

}
