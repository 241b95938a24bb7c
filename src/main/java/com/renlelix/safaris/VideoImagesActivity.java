/*
 * Grid screen listing a post's images from static lists that are filled before it starts. Captured
 * images, when there are any, are shown instead of saved ones, and the chosen count sizes the grid
 * adapter.
 */
package com.renlelix.safaris;

import android.os.Bundle;
import android.widget.GridView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;

public class VideoImagesActivity extends SherlockFragmentActivity{

	
	public static String title = "Momento Images";
	public static ArrayList savedImages = new ArrayList();
	
	public static ArrayList capturedImages = new ArrayList();
	
	private VideoImagesGridAdapter gridAdapter;
	
	/**
	 * Static flag recording which list onCreate chose, shared across instances.
	 */
	static boolean hasCaptured = false;

	private int downSampleWidth = 300;

	private ActionBar actionBar;
	private GridView imageGrid;
	
	private int imageCount; 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.video_images);
		
		actionBar = getSupportActionBar();
    	actionBar.setDisplayHomeAsUpEnabled(true);
    	
    	// A null title or the literal string "null" shows the fixed title "Safari Moment" instead.
    	if(title == null || title.equals("null"))
    		actionBar.setTitle("Safari Moment");
    	else
    		actionBar.setTitle(title);
    	
    	downSampleWidth = getResources().getInteger(R.integer.down_sample_video_image_width);
    	
    	// Captured images win: with 2 captured and 7 saved images the grid has 2 cells and
    	// hasCaptured is true.
    	if(capturedImages.size() != 0){
			hasCaptured = true;
    		imageCount = capturedImages.size();
		}
		else{
			hasCaptured = false;
			imageCount = savedImages.size();
		}
    	
    	imageGrid = (GridView) findViewById(R.id.images_gridview);

    	setupGrid();
	}

	public void setupGrid() {
		// The adapter gets only the count, so imageCount must be set before this is called.
		gridAdapter = new VideoImagesGridAdapter(this, imageCount);
		imageGrid.setAdapter(gridAdapter);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		
		// Handle item selection
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		
		return result;
	}
}
