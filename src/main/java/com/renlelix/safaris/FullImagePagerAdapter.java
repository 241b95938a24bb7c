/*
 * Feeds the full-image pager a fixed number of pages, set at construction, each a
 * FullImagePageFragment for its position. The count must not exceed the size of the image list the
 * fragments index.
 */
package com.renlelix.safaris;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/*
 * Extends the FragmentPagerAdapter to represent our collection of fragments.
 */
public class FullImagePagerAdapter extends FragmentPagerAdapter {
	private final int count;
	
	public FullImagePagerAdapter(FragmentManager fm, int count) {
		super(fm);
		this.count = count;
	}
	@Override
	public int getCount() { return count; }
	@Override
	public Fragment getItem(int position) { return FullImagePageFragment.newInstance(position); }
}
