/*
 * One page of the image pager. newInstance stores the page index in the arguments, and onCreate
 * reads it back, using -1 when there are none, and loads the down-sample width from resources.
 * onCreateView builds a full-width image inside a coloured LinearLayout, and onActivityCreated
 * fills it from PostCreateActivity's static images list. Tapping the image opens the gallery
 * through VideoImageClickListener.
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

public class VideoImageFragment extends Fragment {

	/**
	 * Static, so shared by all instances; 300 is used until the first onCreate overwrites it from
	 * the down_sample_video_image_width resource.
	 */
	private static int downSampleWidth = 300;
	private int position;
	private ImageView imageView;
	private AQuery imageLoader = new AQuery(getActivity());

	static VideoImageFragment newInstance(final int position) {
		final VideoImageFragment videoImageFragment = new VideoImageFragment();
		final Bundle args = new Bundle();
		args.putInt("pos", position);
		videoImageFragment.setArguments(args);
		return videoImageFragment;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The arguments bundle is kept when the system re-creates the fragment, so the page index
		// survives recreation.
		this.position = this.getArguments() != null ? this.getArguments()
				.getInt("pos") : -1;
		downSampleWidth = this.getResources().getInteger(
				R.integer.down_sample_video_image_width);

	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		final LinearLayout linearLayout = new LinearLayout(this.getActivity());
		linearLayout.setLayoutParams(params);
		linearLayout.setBackgroundColor(this.getResources().getColor(
				R.color.sections_color));
		this.imageView = new ImageView(this.getActivity());
		this.imageView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		linearLayout.addView(this.imageView);
		this.imageView.setOnClickListener(new VideoImageClickListener(this));

		return linearLayout;

	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		// images must hold a NamedPair at this position; its getExtra() value is passed to
		// showPicture as the image path.
		final String imageUrl = ((NamedPair) PostCreateActivity.images
				.get(this.position)).getExtra();

		// The same width is passed for both target dimensions of the decoded picture.
		this.imageView.setImageBitmap(ImageUtils.showPicture(imageUrl,
				downSampleWidth, downSampleWidth, this.imageView));

	}

}
