/*
 * Full-screen pager over a post's images that opens on the static startIndex page. As in the grid
 * screen, captured images win over saved ones when there are any, and a slideshow runnable runs
 * after a 10-second delay while the screen is resumed.
 */
package com.renlelix.safaris;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.util.ArrayList;

public class VideoImagesPagerActivity extends SherlockFragmentActivity{

	/**
	 * Page chosen after the adapter is set; ViewPager clamps it to the pages that exist.
	 */
	public static int startIndex = 0;
	
	public static ArrayList savedImages = new ArrayList();
	
	public static ArrayList capturedImages = new ArrayList();
	
	private FullImagePagerAdapter pagerAdapter;
	
	ViewPager imagesPager;
	
	static boolean hasCaptured = false;

	private int downSampleWidth = 300;

	int imageCount;
	
	Handler handler = new Handler();
	Runnable slideRunnable = new SlideshowRunnable(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.video_images_pager);
		
    	downSampleWidth = getResources().getInteger(R.integer.down_sample_video_image_width);
    	
    	if(capturedImages.size() != 0){
			hasCaptured = true;
    		imageCount = capturedImages.size();
		}
		else{
			hasCaptured = false;
			imageCount = savedImages.size();
		}

    	imagesPager = (ViewPager) findViewById(R.id.images_pager);
    	setupPager();
	}

	public void setupPager() {
		pagerAdapter = new FullImagePagerAdapter(getSupportFragmentManager(), imageCount);
		imagesPager.setAdapter(pagerAdapter);
		// Must follow setAdapter, since the current item is resolved against the adapter's count.
		imagesPager.setCurrentItem(startIndex);
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// Posted again on each resume and removed in onPause, so no slide step runs while paused.
		handler.postDelayed(slideRunnable, 10000);
	}
	
	@Override
	public void onPause(){
		super.onPause();
		if(handler != null)
			handler.removeCallbacks(slideRunnable);
	}	
}
