/*
 * Shows the current destination's images full screen in a ViewPager. onCreate reads the
 * "##"-separated image string from DestinationDetailsActivity.destination, which must already be
 * set, and loadImages keeps the non-blank entries and sizes the pager adapter by their count.
 */
package com.renlelix.safaris;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.util.ArrayList;

public class DestinationImagesActivity extends SherlockFragmentActivity {

	private ViewPager imagesPager;
	private ImagePagerAdapter imagesAdapter;
	/**
	 * Static and separate from DestinationDetailsActivity.images despite the same name; each
	 * loadImages call clears and refills it.
	 */
	static ArrayList images = new ArrayList();

	private int thumbnailWidth = 300;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.destination_images);
        this.thumbnailWidth = getResources().getInteger(R.integer.down_sample_video_image_width);
        imagesPager = (ViewPager) findViewById(R.id.images_pager);
        loadImages(DestinationDetailsActivity.destination.getExtra());
	}

	public void loadImages(String imagesString) {
		images.clear();
		String[] imagesArray = imagesString.split("##");
		for (String image : imagesArray) {
			// Blank pieces are dropped; for example, "a##  ##b" leaves two entries.
			if (image != null && !image.trim().equals("")) {
				images.add(image);
			}
		}
		imagesAdapter = new ImagePagerAdapter(
				getSupportFragmentManager(), images.size());
		imagesPager.setAdapter(imagesAdapter);
	}

}
