/*
 * Lets the user place or review a video's location on a map before saving it. onCreate swaps the
 * action bar title for a custom view with a done button, then checks that Google Play services is
 * available. If it is, the map is centred on PostCreateActivity.location with a marker when one is
 * set, otherwise on the device's last known location, otherwise on a fixed default point. Map taps
 * go to MapClickListener and the done button to SaveLocationClickListener, both built with this
 * activity. resetMap and tagVideoLocation are package-visible for such callers, and
 * tagVideoLocation needs PostCreateActivity.location to be set.
 */
package com.renlelix.safaris;

import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBar.LayoutParams;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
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
import com.google.android.gms.maps.model.MarkerOptions;

public class GeoTagActivity extends SherlockFragmentActivity {
	
	private MainApplication app;  
	private ActionBar actionBar;
	private ImageView doneButton;
	GoogleMap map;
	private TextView titleView;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.geo_tag);
		app = (MainApplication) getApplication();			
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false); 
    	actionBar.setDisplayShowCustomEnabled(true);
    	actionBar.setHomeButtonEnabled(true);
    	actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setLogo(R.drawable.action_done);   
        LayoutInflater inflator = getLayoutInflater();
        View actionBarView = inflator.inflate(R.layout.custom_view_action_bar_edit,null);       
    	// The custom view fills the whole action bar and is aligned vertically centred and to the
    	// left.
    	LayoutParams layout =  new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL | Gravity.LEFT);  	
    	actionBar.setCustomView(actionBarView, layout);
    	doneButton = (ImageView) actionBarView.findViewById(R.id.done_editing_link);
    	titleView = (TextView)actionBarView.findViewById(R.id.actionbar_title);
        titleView.setText("Geotag Video");
		// When the status code is not SUCCESS, only the error dialog (request code 10) is shown;
		// the map, its click listener and the done button listener are then not set up.
		int code = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());
		if(code != ConnectionResult.SUCCESS) {
			GooglePlayServicesUtil.getErrorDialog(code, this, 10).show();
		}
		else {
			try {
				MapsInitializer.initialize(this);
				map = ((SupportMapFragment) (getSupportFragmentManager()
                        .findFragmentById(R.id.tag_map_fragment))).getMap();
				map.getUiSettings().a(true);
				// These are the default zoom of 4.6 and default centre of latitude 0.4, longitude
				// 37.85; the centre is replaced below when a better position is known.
				CameraUpdate zoom = CameraUpdateFactory.zoomTo(4.6f);
				CameraUpdate center = CameraUpdateFactory.newLatLng(new LatLng(0.4, 37.85));
				// A location already stored on PostCreateActivity takes priority: a marker titled
				// with the video title is placed there and the camera is centred on it.
				if(PostCreateActivity.location != null) {
					MarkerOptions options = new MarkerOptions().position(PostCreateActivity.location).title(PostCreateActivity.videoTitleText);
					map.addMarker(options);
					center = CameraUpdateFactory.newLatLng(new LatLng(PostCreateActivity.location.latitude, PostCreateActivity.location.longitude));
				}
				else {
					try {
						// An empty Criteria with enabledOnly true asks for any enabled provider;
						// any exception in this lookup is swallowed and the default centre is
						// kept.
						LocationManager service = (LocationManager) getSystemService(LOCATION_SERVICE);
						Criteria criteria = new Criteria();
						String provider = service.getBestProvider(criteria, true);
						Location location = service.getLastKnownLocation(provider);
						if(location != null) {
							center = CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
						}
					}
					catch(Exception e) {}				
				}
		        
				// The camera jumps to the centre without animation first, so the zoom animation
				// that follows starts from the chosen point.
				map.moveCamera(center);
		        map.animateCamera(zoom);
		        
		        map.setOnMapClickListener(new MapClickListener(this));
		        
		        doneButton.setOnClickListener(new SaveLocationClickListener(this));			
			}
			catch(GooglePlayServicesNotAvailableException e) {
				Toast.makeText(this, "Google play services is not available", Toast.LENGTH_LONG).show();
			}
			catch(Exception e) {
			}
		}	
	}

	final void resetMap() {
		map.clear();
	}
	
	final int tagVideoLocation() {
		// The coordinates are sent as Double.toString strings, for example -1.25 becomes "-1.25";
		// AppLoader's int result is returned unchanged.
		return AppLoader.tagVideoLocation(PostCreateActivity.videoId, Double.toString(PostCreateActivity.location.latitude), Double.toString(PostCreateActivity.location.longitude), app);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {		
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.geo_tag_menu, menu);		
		// Returning true is what makes the inflated menu appear.
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		
		case R.id.action_cancel:
			// Cancel finishes the activity without tagging anything.
			finish();
			return true;
		
		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
