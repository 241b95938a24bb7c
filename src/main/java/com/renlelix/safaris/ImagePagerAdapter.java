/*
 * Pager adapter with a page count fixed at construction that creates a DestinationImageFragment
 * for each position. Each fragment indexes DestinationDetailsActivity.images by its position, so
 * the count must not exceed that list's size.
 */
package com.renlelix.safaris;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class ImagePagerAdapter extends FragmentPagerAdapter
{

    private final int count;

    public ImagePagerAdapter(FragmentManager fragmentmanager, int i)
    {
        super(fragmentmanager);
        count = i;
    }

    @Override
    public int getCount()
    {
        return count;
    }

    @Override
    public Fragment getItem(int i)
    {
        return DestinationImageFragment.newInstance(i);
    }
}
