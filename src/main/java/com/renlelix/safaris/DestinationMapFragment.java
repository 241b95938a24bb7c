/*
 * Shows a map centred on the destination held in the static
 * DestinationDetailsActivity.destination, marks it, and then adds markers for destinations fetched
 * from the server. onActivityCreated sets the camera and the info-window listener, then restarts
 * the loader. onCreateLoader builds a ServerDestinationsLoader, onLoadFinished passes its list to
 * loadMarkers, and addMarker plots each item with a pin coloured by category. Each plotted server
 * item is recorded against its marker in markerDestinations, which the DestinationMarkerListener
 * built with this fragment can reach.
 */
package com.renlelix.safaris;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;

import com.renlelix.loaders.ServerDestinationsLoader;
import com.renlelix.scroll.ScrollSpeedListener;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DestinationMapFragment extends SupportMapFragment implements LoaderCallbacks {

	private MainApplication app;
	private DrawerItem category;
	private ScrollSpeedListener scrollListener;
	/**
	 * Raw map from each Marker to the DestinationItem it was created for. Only addMarker fills it,
	 * so the destination's own marker from onActivityCreated is not in it.
	 */
	HashMap markerDestinations = new HashMap();
	private int categoryIndex;
	/**
	 * Loader id given to restartLoader; restarting under the same id drops any earlier result, so
	 * each onActivityCreated fetches again.
	 */
	private int loaderId = 1;
	private boolean initialized = false;
	private Typeface regularFont, boldFont;
	protected ArrayList<DestinationItem> items = new ArrayList<DestinationItem>();
	private int headlineImageWidth;

	private CameraUpdate centerUpdate;
	private CameraUpdate zoomUpdate;
	
	
	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		// Queries for the static DestinationDetailsActivity.destination, not this fragment's
		// category field, so that static must be set before the loader starts.
		return new ServerDestinationsLoader(getActivity(), DestinationDetailsActivity.destination);
	}

	@Override
	public void onLoadFinished(Loader loaderData, Object data) {
		// The loader's result is cast unchecked to a list of DestinationItem.
		loadMarkers(loaderData,(List<DestinationItem>)data);
	}

	@Override
	public void onLoaderReset(Loader arg0) {
		
		
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		
		scrollListener = new ScrollSpeedListener();
		
		app = (MainApplication) getActivity().getApplication();
		// categoryIndex keeps its default of 0 here, so this takes the first entry of
		// app.getDestinations().
		category = (DrawerItem) app.getDestinations().get(categoryIndex);
		
		
		
		// Everything below runs in one try. If any step throws, for example when getMap returns
		// null because the map is not ready, the remaining steps are skipped without notice,
		// including the camera moves and the loader start.
		try{
		
		GoogleMap googleTravelMap = super.getMap();
		
		googleTravelMap.getUiSettings().a(true);
		
		zoomUpdate = CameraUpdateFactory.zoomTo(6.2f);
		// Default camera target, kept when the destination's coordinates are not numbers, or when it
		// has none and no last known location is available.
		centerUpdate = CameraUpdateFactory.newLatLng(new LatLng(0.4, 37.85));
		
		// Coordinates arrive as strings. Null, the literal "null" and "" all mean "no position".
		// Other non-numeric text makes parseDouble throw: no marker, and the default centre stays.
		if( (  DestinationDetailsActivity.destination.getLatitude() != null
	           && !DestinationDetailsActivity.destination.getLatitude().equals("null") && !DestinationDetailsActivity.destination.getLatitude().equals("")
	           && DestinationDetailsActivity.destination.getLongitude() != null
	           && !DestinationDetailsActivity.destination.getLongitude().equals("null") && !DestinationDetailsActivity.destination.getLongitude().equals("")
           )){
			try{
			
			double latRaw = Double.parseDouble(DestinationDetailsActivity.destination.getLatitude());
	        double lonRaw = Double.parseDouble(DestinationDetailsActivity.destination.getLongitude());
			 
			LatLng addressCoordinates = new LatLng(latRaw, lonRaw);
			super.getMap().addMarker(new MarkerOptions()
                    .position(addressCoordinates)
                    .title( DestinationDetailsActivity.destination.getName()));
			
			centerUpdate = CameraUpdateFactory.newLatLng(new LatLng(addressCoordinates.latitude, addressCoordinates.longitude));
			
			}catch(NumberFormatException error){
				
			}
		}else{
			
			try{
				 
				// Used only when the destination has no position: the last known fix from the best
				// enabled provider recentres the camera. If no provider is enabled,
				// getBestProvider returns null and the lookup throws. That failure and a missing
				// location permission both land in the catch, which leaves the default centre.
				LocationManager locationManager = (LocationManager) getActivity().getSystemService(
			    		Context.LOCATION_SERVICE);

			    Criteria criteria = new Criteria();
			    String bestProvider = locationManager.getBestProvider(criteria, true);
			    Location myLocation = locationManager.getLastKnownLocation(bestProvider);
			    
			    if (myLocation != null) {
			    	centerUpdate = CameraUpdateFactory.newLatLng(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
				}
			    
			}catch(Exception error){
				
			}
		}
		
		// moveCamera jumps to the chosen centre without animation, so only the following zoom to
		// 6.2 is animated.
		googleTravelMap.moveCamera(centerUpdate);
		googleTravelMap.animateCamera(zoomUpdate);
		googleTravelMap.setOnInfoWindowClickListener(new DestinationMarkerListener(this));
		
		// Started last, after the camera and listener are set, so server markers arrive on a map
		// that is already positioned.
		getLoaderManager().restartLoader(loaderId, null, this);
		
		}catch(Exception error){
			
		}
		
	}
	
	
	/**
	 * Plots the items of the loader's list in order. A null or empty list adds nothing and leaves
	 * existing markers in place.
	 */
	public void loadMarkers(Loader loader, List<DestinationItem> items){
		
		if(items != null && items.size() > 0){
			
			for(int i=0; i<items.size(); i++){
				addMarker(items.get(i));
			}
		
		}
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Resources res = getResources();
        headlineImageWidth = res.getInteger(R.integer.down_sample_headline_image_width);
        
        regularFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
        boldFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Bold.ttf");
        
    }
	
	@Override
	public void onResume(){
		super.onResume();
		
		
	}
	
	/**
	 * Plots one destination and records it in markerDestinations. parseDouble throws on
	 * non-numeric coordinates; the catch then drops only this item, and loadMarkers goes on with
	 * the next one.
	 */
	private void addMarker(DestinationItem destination){
		
		try{
	        
	        if( (  destination.getLatitude() != null
	           && destination.getLatitude() != "null" && destination.getLatitude() != ""
	           && destination.getLongitude() != null
	           && destination.getLongitude() != "null" && destination.getLongitude() != ""
	           )){
	        
	        double latRaw = Double.parseDouble(destination.getLatitude());
	        double lonRaw = Double.parseDouble(destination.getLongitude());
	        
	        LatLng addressCoordinates = new LatLng(latRaw, lonRaw);
			// The marker is created with the default pin and recoloured below by category.
			Marker destinationMarker = super.getMap().addMarker(new MarkerOptions()
					.position(addressCoordinates)
					.title(destination.getName()));
			
			
			// Category to pin: parks get pin3, adventures pin5, nature and wildlife pin4, resorts
			// and camps/lodges both pin1, hotels and restaurants pin2, and any other category
			// pin6.
			if(destination.getCategory() == DrawerItem.CATEGORY_PARKS){
				destinationMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin3));
			}else if(destination.getCategory() == DrawerItem.CATEGORY_ADVENTURES){
				destinationMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin5));
			}else if(destination.getCategory() == DrawerItem.CATEGORY_NATURE_WILDLIFE){
				destinationMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin4));
			}else if(destination.getCategory() == DrawerItem.CATEGORY_RESORTS){
				destinationMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin1));
			}else if(destination.getCategory() == DrawerItem.CATEGORY_CAMPS_LODGES){
				destinationMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin1));
			}else if(destination.getCategory() == DrawerItem.CATEGORY_HOTELS_RESTAURANTS){
				destinationMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin2));
			}else{
				destinationMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin6));
			}
			
			// Stored only after the icon is set. If a step above throws, the item stays out of
			// markerDestinations, though its marker may already be on the map.
			markerDestinations.put(destinationMarker, destination);
			
	        }
	        
		}catch(Exception error){
			
		}
		
	}
}
