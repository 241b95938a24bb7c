package com.renlelix.safaris;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pager of the full-screen images screen: each page is a DestinationImageFragment showing one of
 * the destination's images.
 */
public class ImagePagerAdapter2 extends FragmentPagerAdapter
{

    private final int count;

    public ImagePagerAdapter2(FragmentManager fragmentmanager, int i)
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
