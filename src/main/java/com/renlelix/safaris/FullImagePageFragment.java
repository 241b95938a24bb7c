/*
 * Shows one image of the full-screen pager, with its caption. The page index comes from the
 * arguments set by newInstance. The image is looked up in the static lists that ImageClickListener
 * copies into VideoImagesPagerActivity before starting it. Captured images are decoded from a
 * local path held in the item's extra, and saved images are fetched by the URL in the item's key
 * through AQuery.
 */
package com.renlelix.safaris;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;

public class FullImagePageFragment extends Fragment {

	private AQuery imageLoader;
	private ImageView imageView;
	private TextView description;
	/**
	 * Static, so every page shares it. Each onCreate overwrites it with the width resource, which
	 * serves as both decode width and height.
	 */
	private static int thumbSize = 300;
	private int position;

	static FullImagePageFragment newInstance(int position) {
		FullImagePageFragment f = new FullImagePageFragment();
		Bundle args = new Bundle();
		args.putInt("pos", position);
		f.setArguments(args);
		return f;
	}
	
	public FullImagePageFragment()
	{
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments the position is -1, which does not index either image list.
		position = getArguments() != null ? getArguments().getInt("pos") : -1;
		thumbSize = getResources().getInteger(R.integer.down_sample_video_image_width);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.video_full_image, container, false);
		imageView = (ImageView) rootView.findViewById(R.id.image);
		description = (TextView) rootView.findViewById(R.id.description);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Made here, once the fragment has its activity.
		imageLoader = new AQuery(getActivity());
		
		NamedPair listItem = null;
		
		//image loading
		if(VideoImagesPagerActivity.hasCaptured) {
			listItem = (NamedPair) VideoImagesPagerActivity.capturedImages.get(position);
			String imageUrl = listItem.getExtra();
			Bitmap bm = ImageUtils.showPicture(imageUrl, thumbSize, thumbSize, imageView);
			imageView.setImageBitmap(bm);
		}
		else {
			listItem = (NamedPair) VideoImagesPagerActivity.savedImages.get(position);
			String imageUrl = listItem.getKey();
			// Offline, or with an empty key, nothing is loaded and the image view stays as
			// inflated.
			if(ImageUtils.isNetworkConnected(getActivity()) && !imageUrl.equals("")) {
				imageLoader.id(imageView).image(imageUrl, true, true, 0, -2, null, -1);
	        }
		}
		
		
		//show the description only when it is not the default caption
		if(!listItem.getValue().equals(CreateActivity.defaultCaption)) {
			description.setText(listItem.getValue());
		}
		
		
	}

	
}
