/*
 * Map screen that shows geo-tagged posts as clustered markers on a Google map. onCreate first
 * checks Google Play services and shows the library's error dialog if they are missing. Otherwise
 * it centers the camera on the last known location or a fixed default, zooms in, attaches the
 * marker and info window listeners and starts MarkerLoadTask. setupClusters builds the cluster
 * manager from the markers list, so markers must be filled before it is called. createMarkerIcon
 * draws a text label onto a marker bitmap for the renderers.
 */
package com.renlelix.safaris;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.Toast;

import com.renlelix.map.cluster.ClusterManager;
import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;
import java.util.List;

public class VideoMapActivity extends SherlockFragmentActivity {

	private ActionBar actionBar;
	
	GoogleMap googleMap;
	private float mapZoom = 0;
	private CameraUpdate zoomUpdate;
	CameraUpdate cameraUpdate;
	
	private ClusterManager markerManager;
	
	HashMap markerItems = new HashMap();
	private Bitmap geoTagIcon;
	
	private MarkerLoadTask loadTask;

	List markers;
	
	String taggedVideoIds = "";
	
	public static String allTag = "THIS";
	
	private MainApplication app;
	
	public static long selectedId = 0;
	
	HashMap markerClusters = new HashMap();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_map);
		
		app = (MainApplication) getApplication();
		
		actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(true);
    	actionBar.setDisplayShowCustomEnabled(false);
    	actionBar.setHomeButtonEnabled(true);
    	actionBar.setDisplayShowHomeEnabled(true);
    	actionBar.setTitle("Geo-tagged Moments");
    	actionBar.setDisplayHomeAsUpEnabled(true);

		geoTagIcon = BitmapFactory.decodeResource(getResources(), R.drawable.geo_tag);
		
		// Getting Google Play availability status
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());
     
        // Showing status
        if(status != ConnectionResult.SUCCESS)// Google Play Services are not available
        {
        	// Request code the error dialog uses if it starts a resolution activity for a result.
        	int requestCode = 10;
            Dialog dialog = GooglePlayServicesUtil.getErrorDialog(status, this, requestCode);
            dialog.show();
        } else { // Google Play Services are available
 
            // Getting GoogleMap object from the fragment
        	try {				
    			// Initializing
    			MapsInitializer.initialize(this);

				// Other exceptions in this block reach the last catch and are ignored, and the
				// marker task is then not started.
				googleMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.tag_map_fragment)).getMap();
			    googleMap.getUiSettings().a(true);
			    // The zoom to level 4 is animated after the camera move, so the map jumps to the
			    // center first and then zooms.
			    zoomUpdate = CameraUpdateFactory.zoomTo(4);
			    // Default center, used when no last known location is available.
			    cameraUpdate = CameraUpdateFactory.newLatLng(new LatLng(0.4, 37.85));
			    
			    Location location = null;
			    try {
					LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
					// Asks for the best enabled provider; any failure leaves location null, and
					// the default center stands.
					location = lm.getLastKnownLocation(lm.getBestProvider(new Criteria(), true));
				} 
				catch (Exception e1) {
				}
				
				if(location != null){
					cameraUpdate = CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
				}

				googleMap.moveCamera(cameraUpdate);
			    googleMap.animateCamera(zoomUpdate);
			    googleMap.setOnMarkerClickListener(new VideoMapMarkerClickListener(this));
			    googleMap.setOnInfoWindowClickListener(new MarkerInfoWindowClickListener(this));
			    
			    // start loading
			    loadTask = new MarkerLoadTask(this);
			    // Markers load in the background only after the map listeners are attached.
			    loadTask.execute(new Long[0]);
		        
        	}
        	catch(GooglePlayServicesNotAvailableException e){
        		Toast.makeText(this, "Google play services is not available", Toast.LENGTH_LONG).show();        		
        	}
        	catch(Exception e){
        	}
        }
	}
	

	
	/**
	 * Needs googleMap and markers set; the renderers decide how single markers and clusters are
	 * drawn.
	 */
	final void setupClusters() {
		markerManager = new ClusterManager(this, googleMap);
		markerManager.setItems(markers);
		markerManager.setItemRenderer(new VideoMapMarkerRenderer(this));
		markerManager.setClusterRenderer(new VideoMapClusterRenderer(this));
	}
	
	/**
	 * Picks one of two marker drawables by the black flag and writes the label on it in bold
	 * white, centered text.
	 */
	final Bitmap createMarkerIcon(String label, boolean black){
		Bitmap icon = null;
		if(black)
			icon = BitmapFactory.decodeResource(getResources(), R.drawable.geo_tag);
		else
			icon = BitmapFactory.decodeResource(getResources(), R.drawable.geo_tag_3);
		
       // mutable copy so the label can be drawn on it
		icon = icon.copy(Bitmap.Config.ARGB_8888, true);
		
		Canvas canvas = new Canvas(icon); 
		final Paint paint = new Paint(); 
		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.CENTER); 
		paint.setTypeface(Typeface.DEFAULT_BOLD);  
		paint.setColor(Color.WHITE);
		// Text size comes from a dimension resource, so it scales with screen density.
		paint.setTextSize(getResources().getDimension(R.dimen.geo_tag_marker_text_size)); 
		
		// The baseline sits a third of the text size below the middle to center the glyphs
		// vertically: a 60 px tall icon with 30 px text gets baseline y 40. String.valueOf turns a
		// null label into "null".
		canvas.drawText(String.valueOf(label), icon.getWidth() / 2 , icon.getHeight() / 2 + paint.getTextSize() / 3, paint);
		
		return icon;
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		
		// Handle item selection
		switch (item.getItemId()) {
		// The up button closes the map; other items go to the superclass.
		case android.R.id.home:
			finish();
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		
		return result;
	}
}
