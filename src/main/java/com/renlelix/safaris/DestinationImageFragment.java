/*
 * Shows one page of the destination image pager, chosen by the position passed in its arguments.
 * onCreate reads the position. onCreateView builds a full-width layout holding a center-cropped
 * ImageView that opens DestinationImagesActivity when tapped. onActivityCreated then loads the URL
 * at that position in DestinationDetailsActivity.images into the view with AQuery. The image loads
 * only with a network connection and a non-empty URL; otherwise the view stays empty over the
 * section background colour.
 */
package com.renlelix.safaris;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.androidquery.AQuery;

public class DestinationImageFragment extends Fragment
{
    private int position;
    private AQuery imageLoader;
    private ImageView imageView;

    public DestinationImageFragment()
    {
    }

    /**
     * The position travels in the arguments bundle under the key pos, so the fragment can read it
     * back when the framework recreates it.
     */
    static DestinationImageFragment newInstance(int i)
    {
        DestinationImageFragment destinationimagefragment = new DestinationImageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", i);
        destinationimagefragment.setArguments(bundle);
        return destinationimagefragment;
    }

    @Override
    public void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
        // Built here, where the activity exists; in the constructor it is still null.
        imageLoader = new AQuery(getActivity());
        // position indexes the static images list and must lie within its range.
        String s = (String)DestinationDetailsActivity.images.get(position);
        if(ImageUtils.isNetworkConnected(getActivity()) && !s.equals(""))
            imageLoader.id(imageView).image(s, true, true, 0, -2, null, -1);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        Bundle bundle1 = getArguments();
        int index;
        // Without arguments the position becomes -1, which the images lookup in onActivityCreated
        // cannot use.
        if(bundle1 != null)
            index = bundle1.getInt("pos");
        else
            index = -1;
        position = index;
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        LinearLayout linearlayout = new LinearLayout(getActivity());
        // Full width, height from content.
        linearlayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearlayout.setBackgroundColor(getResources().getColor(R.color.sections_color));
        ImageView imageview = new ImageView(getActivity());
        imageview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageview.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
        // Kept in a field so that onActivityCreated, which runs after onCreateView, can load the
        // image into it.
        imageView = imageview;
        linearlayout.addView(imageview);
        imageview.setOnClickListener(new OpenImagesFragmentClickListener(this));
        return linearlayout;
    }
}
