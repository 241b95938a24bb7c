/*
 * Shows one thumbnail page of the current video on the comments screen, built in code as a
 * full-width layout holding a center-cropped image. The page index comes from newInstance's
 * arguments and the image from VideoCommentsActivity.videoInfo. A tap opens the image grid through
 * VideoThumbnailClickListener.
 */
package com.renlelix.safaris;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.androidquery.AQuery;

/*
 * Instances of this class are fragments representing a single object in our collection.
 */
public class VideoThumbnailFragment extends Fragment {
	private ImageView imageView;
	private AQuery imageLoader;
	private int position;
	static VideoThumbnailFragment newInstance(int position) {
		VideoThumbnailFragment f = new VideoThumbnailFragment();
		Bundle args = new Bundle();
		args.putInt("pos", position);
		f.setArguments(args);
		return f;
	}
	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments the position is -1, which does not index either image list.
		position = getArguments() != null ? getArguments().getInt("pos") : -1;
	}
	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setLayoutParams(new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		layout.setBackgroundColor(getResources().getColor(R.color.sections_color));
		imageView = new ImageView(getActivity());
		imageView.setLayoutParams(new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));		
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		layout.addView(imageView);
		
		imageView.setOnClickListener(new VideoThumbnailClickListener(this));
		return layout;
	}
	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Made here, once the fragment has its activity.
		imageLoader = new AQuery(getActivity());
		NamedPair listItem = null;
		// When hasImages is set, the image comes from the tags list, whose extra is a local path
		// decoded at videoImageWidth square. Otherwise it comes from the images list, whose key is
		// a URL loaded through AQuery at that width.
		if(VideoCommentsActivity.hasImages) {
			listItem = (NamedPair) VideoCommentsActivity.videoInfo.getTags().get(position);
			String imageUrl = listItem.getExtra();
			Bitmap bm = ImageUtils.showPicture(imageUrl, VideoCommentsActivity.videoImageWidth, VideoCommentsActivity.videoImageWidth, imageView);
			imageView.setImageBitmap(bm);
		}
		else {
			//use image loader
			listItem = (NamedPair) VideoCommentsActivity.videoInfo.getImages().get(position);
			String imageUrl = listItem.getKey();
			// Offline, or with an empty key, nothing is loaded and the image view stays empty over
			// the section colour.
			if(ImageUtils.isNetworkConnected(getActivity()) && !imageUrl.equals("")) {
				imageLoader.id(imageView).image(imageUrl, true, true, VideoCommentsActivity.videoImageWidth, -2, null, -1);
	        }
		}
	}
}
