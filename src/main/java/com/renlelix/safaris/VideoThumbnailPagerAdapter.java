/*
 * Feeds the comments screen's thumbnail pager a fixed number of pages, set at construction, each a
 * VideoThumbnailFragment for its position. The count must not exceed the size of the list the
 * fragments index.
 */
package com.renlelix.safaris;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/*
 * Extends the FragmentPagerAdapter to represent our collection of fragments.
 */
public class VideoThumbnailPagerAdapter extends FragmentPagerAdapter {
	private final int count;
	
	public VideoThumbnailPagerAdapter(FragmentManager fm, int count) {
		super(fm);
		this.count = count;
	}
	@Override
	public int getCount() { return count; }
	@Override
	public Fragment getItem(int position) { return VideoThumbnailFragment.newInstance(position); }
}
