/*
 * Shows a category's destinations on a Google map as clustered markers and lists tapped ones in a
 * grid. onActivityCreated places the camera and starts either the location loader or the country
 * loader. A country result fills clusterItems and then starts the location loader, and only
 * location results draw clusters, each time through a new SafariClusterManager. The renderer
 * callbacks fill markerEvents and markerClusters, which the click listeners read to choose the
 * destinations passed to showEventGrid.
 */
package com.renlelix.safaris;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.View;
import android.widget.GridView;

import com.renlelix.loaders.DestinationsLoader;
import com.renlelix.loaders.ServerDestinationsLoader;
import com.renlelix.map.cluster.SafariClusterItemImpl;
import com.renlelix.map.cluster.SafariClusterManager;
import com.renlelix.scroll.ScrollSpeedListener;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Map fragment that shows the destinations of a category as clustered markers.
 * 
 * 
 */

public class CountryMapFragment extends SupportMapFragment implements LoaderManager.LoaderCallbacks  { 
	private SafariClusterManager clusterManager;
	private MainApplication app;
	private int categoryId;
	/**
	 * Maps each Marker to its SafariClusterItemImpl for single-destination markers.
	 * DestinationMarkerCallback fills it, and both click listeners read it.
	 */
	HashMap markerEvents = new HashMap();	
	String selectedCoords = "";
	/**
	 * Maps each Marker to its SafariCluster, filled by ClusterMarkerCallback when a cluster marker
	 * is drawn.
	 */
	HashMap markerClusters = new HashMap();
	private DrawerItem category;
    private int locationLoaderId = 1;
    private int countryLoaderId = 2;
	/**
	 * Set after the first non-empty location result. While it is false, each country result starts
	 * the location loader and leaves the loading indicator on.
	 */
	private boolean loaded = false;
    protected ArrayList events = new ArrayList();
    /**
     * Destinations currently meant for the map, as SafariClusterItemImpl; the whole list is handed
     * to each new cluster manager.
     */
    private List clusterItems = new ArrayList();
    private Typeface regularTypeface;
    private Typeface boldTypeface;
    private ScrollSpeedListener statsHelper;
    /**
     * Sent by the server loader when the session has no search term; a session term replaces it
     * and is kept for later loads.
     */
    private String searchTerm = "safaris";
	/**
	 * Stays "NO_LATLNG" unless sendLatLng is set and a last location exists. ServerDestinationsLoader
	 * receives these strings as they are.
	 */
	private String latitude = "NO_LATLNG"; 
	private String longitude = "NO_LATLNG";
	private boolean sendLatLng = false;
	private float zoomLevel = 4;
    private int downSampleWidth;
	private com.google.android.gms.maps.CameraUpdate zoomCamera;
	private com.google.android.gms.maps.CameraUpdate cameraUpdate;
	
	public static CountryMapFragment newInstance(int categoryId, long selectedRecordId) {
		return newInstance(categoryId, selectedRecordId, false);
	}

	public static CountryMapFragment newInstance(int categoryId, long selectedRecordId, boolean sendLatLng) {
		CountryMapFragment fragment = new CountryMapFragment();
		Bundle args = new Bundle();
		args.putInt("CATEGORYID", categoryId);
		args.putLong("LASTEVENTID", selectedRecordId);
		args.putBoolean("SENDLATLNG", sendLatLng);
		fragment.setArguments(args);
		return fragment;
	}

	@Override    
	public void onCreate(Bundle savedInstanceState) {        
		super.onCreate(savedInstanceState);  
		categoryId = getArguments().getInt("CATEGORYID");  
		sendLatLng = getArguments().getBoolean("SENDLATLNG");
		downSampleWidth = getResources().getInteger(R.integer.down_sample_headline_image_width);
        regularTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
        boldTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Bold.ttf");
        // Results centred on the user's position get a closer zoom: 6.5 instead of 4.
        if (sendLatLng) {
        	zoomLevel = 6.50f;
        } else {
        	zoomLevel = 4;
        }
	}        

	@Override    
	public void onActivityCreated(Bundle savedInstanceState) {        
		super.onActivityCreated(savedInstanceState); 	
        statsHelper = new ScrollSpeedListener();
		app = (MainApplication) getActivity().getApplication();  
		category = (DrawerItem)app.getDestinations().get(categoryId); 
        ((TravelMapActivity)getActivity()).setLoading(true);
		try
		{
			com.google.android.gms.maps.GoogleMap map;
			map = super.getMap();
			map.getUiSettings().a(true);
			zoomCamera = com.google.android.gms.maps.CameraUpdateFactory.zoomTo(zoomLevel);
			// The default target when the activity has no last location; it is replaced below when
			// one exists.
			cameraUpdate = com.google.android.gms.maps.CameraUpdateFactory.newLatLng(new LatLng(0.4, 37.85));
			Location userLocation = ((TravelMapActivity)getActivity()).getLastLocation();
			if (userLocation != null) {
				cameraUpdate = com.google.android.gms.maps.CameraUpdateFactory.newLatLng(new LatLng(userLocation.getLatitude(), userLocation.getLongitude()));
	            if (sendLatLng) {
					map.addMarker(new MarkerOptions() 
			    		.position(new LatLng(userLocation.getLatitude(), userLocation.getLongitude()))
			    		.title("My Location"));
			        // These must be set before initLoader below, because onCreateLoader reads
			        // latitude and longitude when it builds the server loader.
			        latitude = Double.toString(userLocation.getLatitude());
			        longitude = Double.toString(userLocation.getLongitude());
	            }
			}
			map.moveCamera(cameraUpdate);
			map.animateCamera(zoomCamera);
			map.setOnMarkerClickListener(new MarkerClickListener(this));
			map.setOnInfoWindowClickListener(new InfoWindowClickListener(this));
	    	// With sendLatLng the location loader runs at once. Otherwise the country loader runs
	    	// first, and handleLoadResult starts the location loader after it.
	    	if (sendLatLng) {
				getLoaderManager().initLoader(locationLoaderId, null, this);
			} else {
				getLoaderManager().initLoader(countryLoaderId, null, this);
			}
		} 
		catch (Exception e) 
		{       
			((TravelMapActivity)getActivity()).setLoading(false);
		}  	
	}  

	/**
	 * The adapter and the click listener are built from the same list, so grid positions index the
	 * events passed in.
	 */
	void showEventGrid(ArrayList events) {
		EventCardAdapter eventCardAdapter = new EventCardAdapter(getActivity(), events);
		TravelMapActivity parent = (TravelMapActivity)getActivity();
		GridView eventGrid = parent.getDestinationsGrid();
		eventGrid.setAdapter(eventCardAdapter);
		eventGrid.setOnItemClickListener(new DestinationItemClickListener(this, events)); 
		parent.getGridHolder().setVisibility(View.VISIBLE);
	}

    @Override
	public void onLoaderReset(Loader loader) {

	}

	@Override
	public Loader onCreateLoader(int arg0, Bundle arg1) {
		AsyncTaskLoader loader;
		// The country loader is chosen by its id alone; every other id, locationLoaderId included,
		// gets the server loader.
		if (arg0 == countryLoaderId) {
			loader = new DestinationsLoader(getActivity(), category, "COUNTRY");
		} else {
			if (app.getSession() != null && app.getSession().getSearchTerm() != null) {
				searchTerm = app.getSession().getSearchTerm();
			} 
			loader = new ServerDestinationsLoader(getActivity(), category, "COUNTRY", searchTerm, latitude, longitude);
		} 
		return loader;
	}

	@Override
	public void onLoadFinished(Loader arg0, Object arg1) {
		handleLoadResult(arg0, (List) arg1);	
	}	
	
	
	/**
	 * For location results: progress is hidden. New items are added, drawn, and loaded is set. An
	 * empty result redraws earlier items if there are any; a missing reply (null) with none
	 * restarts the same loader.
	 */
	public void handleLoadResult(Loader loader, List result) {		  
		if (loader.getId() == locationLoaderId) {
			((TravelMapActivity)getActivity()).setLoading(false);
			if (result != null && result.size() > 0) {
				addClusterItems(result);
				showClusters();
				loaded = true;
			} else if (!clusterItems.isEmpty()) {
				showClusters();
			} else if (result == null) {
				getLoaderManager().restartLoader(locationLoaderId, null, this);
			}	
		} else {
			// A country result replaces the whole list, dropping items that earlier location
			// results added.
			clusterItems.clear();
			if (result.size() > 0) {
				addClusterItems(result);
			}
			// The location loader is started only until a location result has been drawn.
			// initLoader with an id already in use reuses that loader instead of creating a new
			// one.
			if (!loaded) {
				getLoaderManager().initLoader(locationLoaderId, null, this);
			} else {
				((TravelMapActivity)getActivity()).setLoading(false);
			}	
		}
	}

	private void addClusterItems(List result) {	
		if (result != null) {
			for (int i = 0; i < result.size(); i++) {
				DestinationItem event = (DestinationItem)result.get(i);
				// Destinations already in the list are skipped, so a location result that repeats
				// country items adds only the new ones.
				if (!hasEvent(event)) {
					try {
						// Coordinates arrive as strings. An entry whose latitude or longitude does
						// not parse is logged and left out, and the loop goes on.
						LatLng position = new LatLng(Double.parseDouble(event.getLatitude()), Double.parseDouble(event.getLongitude()));
						SafariClusterItemImpl myItem = new SafariClusterItemImpl(position, event);
						clusterItems.add(myItem);
					} catch (Exception e) {
						Log.e("ERROR", ">>>>>>>>>>" + e); 
					}
				}
			}
		}
	}
	
	/**
	 * clusterItems holds SafariClusterItemImpl wrappers, so a destination is looked for by its
	 * info (equal by id).
	 */
	private boolean hasEvent(DestinationItem event) {
		for (Object item : clusterItems) {
			if (((SafariClusterItemImpl) item).getInfo().equals(event)) {
				return true;
			}
		}
		return false;
	}

	private void showClusters() {
		try {
			// Each call builds a new manager from the full list, so the map shows the merged items
			// and not only the latest result.
			setupClusterManager(clusterItems);
			cameraUpdate = com.google.android.gms.maps.CameraUpdateFactory.newLatLng(((SafariClusterItemImpl)clusterItems.get(0)).getPosition());
			super.getMap().moveCamera(cameraUpdate);
			// While latitude and longitude are still "NO_LATLNG", parseDouble throws here and the
			// catch logs it. The "My Location" marker is then added only for a real position, and
			// the clusters and camera move made before it stay.
			super.getMap().addMarker(new MarkerOptions() 
				.position(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)))
				.title("My Location")); 
			
    	} catch (Exception e) {
    		Log.e("ERROR", ">>>>>>>>>>" + e);
    	}
	}

	private void setupClusterManager(List clusterItems) {
		clusterManager = new SafariClusterManager(getActivity(), super.getMap());
		clusterManager.setItems(clusterItems);
		clusterManager.setItemRenderer(new DestinationMarkerCallback(this));
		clusterManager.setClusterRenderer(new ClusterMarkerCallback(this));
	}

	/**
	 * Returns a new bitmap of the cluster or single-destination drawable, with the number written
	 * in white bold text near its centre.
	 */
	Bitmap createMarkerIcon(String number, boolean cluster) {
		Bitmap markerIcon;
		Resources Res = getResources();
		if (cluster) {
			markerIcon = BitmapFactory.decodeResource(Res, R.drawable.geo_tag);
		} else {	
			markerIcon = BitmapFactory.decodeResource(Res, R.drawable.geo_tag_3);
		}
		// copy gives a mutable ARGB_8888 bitmap that the Canvas can paint on, leaving the decoded
		// drawable bitmap as it was.
		Bitmap bitmap = markerIcon.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setColor(Color.WHITE);
		float textSize = getResources().getDimension(R.dimen.geo_tag_marker_text_size);
		paint.setTextSize(textSize);
		// x is half the width, by integer division, and the baseline sits a third of the text size
		// below the middle so the digits look vertically centred. For a 61 by 80 bitmap and 24 px
		// text, x is 30 and y is 48.
		canvas.drawText(String.valueOf(number), (bitmap.getWidth() / 2), bitmap.getHeight() / 2 + paint.getTextSize() / 3, paint);
		return bitmap;
	} 

	@Override    
	public void onResume() 
	{        
		super.onResume();    
	} 
}
