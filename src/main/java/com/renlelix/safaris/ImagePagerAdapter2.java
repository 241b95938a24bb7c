package com.renlelix.safaris;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.androidquery.AQuery;

/**
 * Pager of the full-screen images screen: each page shows one of DestinationImagesActivity.images
 * whole, and a tap on it opens nothing.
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
        return FullImageFragment.newInstance(i);
    }

    public static class FullImageFragment extends Fragment
    {
        private int position;
        private ImageView imageView;

        static FullImageFragment newInstance(int i)
        {
            FullImageFragment fragment = new FullImageFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("pos", i);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void onCreate(Bundle bundle)
        {
            super.onCreate(bundle);
            position = getArguments() != null ? getArguments().getInt("pos") : -1;
        }

        @Override
        public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
        {
            imageView = new ImageView(getActivity());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            imageView.setBackgroundColor(Color.BLACK);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return imageView;
        }

        @Override
        public void onActivityCreated(Bundle bundle)
        {
            super.onActivityCreated(bundle);
            String s = (String)DestinationImagesActivity.images.get(position);
            // Width 0 loads the image without down-sampling.
            if(ImageUtils.isNetworkConnected(getActivity()) && !s.equals(""))
                new AQuery(getActivity()).id(imageView).image(s, true, true, 0, -2, null, -1);
        }
    }
}
