/*
 * Shows destination items for one drawer category and country in a list with a header row that
 * cannot be selected. A progress bar stays up until the first result that can be shown, and the
 * row layout depends on the category. Two loaders feed the list through handleLoadResult. The
 * saved loader reads stored rows and, while remoteLoaded is false, starts the server loader.
 * saveEvent writes server rows back through the content provider and also copies fresh values onto
 * matching list items. The fragment must be built by newInstance, since onCreate reads its
 * settings from getArguments(). onActivityCreated needs the app's destination list before any
 * loader runs.
 */
package com.renlelix.safaris;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.renlelix.loaders.DestinationsLoader;
import com.renlelix.loaders.ServerDestinationsLoader;
import com.renlelix.providers.DestinationsProvider;
import com.renlelix.scroll.ScrollSpeedListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * List fragment that fills one shared events list from two loaders. Saved results are appended
 * and server results are prepended and saved, and items already present by equals() are skipped.
 */
public class DestinationListFragment extends ListFragment implements LoaderManager.LoaderCallbacks<List>{
	
    /**
     * Loader ids that onCreateLoader and handleLoadResult use to tell the two sources apart, so
     * the two values must differ.
     */
    private int LOADER_ID_SERVER = 1;
    private int LOADER_ID_SAVED = 2;
    /**
     * Set once a server result arrives. While it is false, each saved result asks for the server
     * loader.
     */
    private boolean remoteLoaded = false;
    /**
     * The rows the adapter was built with. Items are added in place and then notifyDataSetChanged
     * is called, and saveEvent looks up existing items here by equals().
     */
    protected ArrayList events = new ArrayList();
    private FeaturedEventAdapter adapter;
    private String countryCode;
    /**
     * Search keyword for the server loader. It is replaced by the session's name whenever a
     * session with a name exists.
     */
    private String keyword = "safaris";
    private int headlineImageWidth;
    private int categoryId;
    /**
     * Coordinates as text. They stay "NO_LATLNG" unless sendLatLng is set and a last known
     * location is found.
     */
    private String latitude = "NO_LATLNG";
    private String longitude = "NO_LATLNG";
    /**
     * Taken from the SENDLATLNG argument. It decides which loader starts first and whether
     * onCreateLoader looks up a location.
     */
    private boolean sendLatLng = false;
    private MainApplication app;
    private ScrollSpeedListener scrollListener;
    private DrawerItem category;
    private Typeface regularTypeface;
    private Typeface boldTypeface;
    
    public DestinationListFragment() {
	}
    
    /**
     * Leaves location sending off, so onActivityCreated starts the saved loader first.
     */
    public static DestinationListFragment newInstance(int categoryId, int countryPos) {
    	return newInstance(categoryId, countryPos, false);
    }
    /**
     * Packs the values into the argument bundle under the keys that onCreate reads back.
     */
    public static DestinationListFragment newInstance(int categoryId, int countryPos, boolean sendLatLng) {
    	DestinationListFragment f = new DestinationListFragment();
        Bundle args = new Bundle();
        args.putInt("CATEGORYID", categoryId);
        args.putInt("COUNTRYPOS", countryPos);
        args.putBoolean("SENDLATLNG", sendLatLng);
        f.setArguments(args);
        return f;
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);  

		categoryId = getArguments().getInt("CATEGORYID");
		// The list position is turned into a country code by ImageUtils. The code goes to both
		// loaders and is stored with every saved row.
		countryCode = ImageUtils.getCountryCode(getArguments().getInt("COUNTRYPOS"));
        sendLatLng  = getArguments().getBoolean("SENDLATLNG");

        headlineImageWidth = getResources().getInteger(R.integer.down_sample_headline_image_width);
        
        regularTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
        boldTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Bold.ttf");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    // Inflated with attachToRoot false, because the fragment manager adds the returned view to
	    // the container itself.
	    ViewGroup v = (ViewGroup)inflater.inflate(R.layout.event_list, container, false);
	    return v;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The same listener instance goes to the adapter here and to the list view further down.
		scrollListener = new ScrollSpeedListener();
    
		app = (MainApplication)getActivity().getApplication();
		// Looked up by categoryId in the app's destination list. Both loaders are built from it,
		// and saveEvent stores its item id, so it must be set before any loader starts.
		category = (DrawerItem)app.getDestinations().get(categoryId);		
        adapter = new FeaturedEventAdapter(getActivity(), scrollListener, events, getLayoutResId());
        final LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View header = inflater.inflate(R.layout.powered_by_google_logo, null, false);
        // On older ListView versions addHeaderView has to come before setListAdapter. The header
        // also shifts every row position by one, and is not selectable.
        getListView().addHeaderView(header, null, false);
        getListView().setScrollingCacheEnabled(false);
        // Cleared before the adapter is attached, so the list starts empty even if this fragment
        // instance already held rows.
        events.clear();
        setListAdapter(adapter);
        // Hides the list and shows the progress bar until handleLoadResult has rows to show.
        setLoading(false);
        getListView().setOnScrollListener(scrollListener);
        getListView().setDivider(getResources().getDrawable(android.R.color.transparent));
        getListView().setDividerHeight(getResources().getInteger(R.integer.events_list_view_divider));
        getListView().setPadding(0, getResources().getDimensionPixelSize(R.dimen.top_margin_smaller), 0, 0);
        
        // With sendLatLng the location-aware loader runs first. Otherwise the saved loader runs,
        // and handleLoadResult starts the other loader afterwards.
        if (sendLatLng)
        	getLoaderManager().initLoader(LOADER_ID_SERVER, null, this);
        else
        	getLoaderManager().initLoader(LOADER_ID_SAVED, null, this);
	}
		
	/**
	 * true shows the list and hides the progress bar, and false does the reverse. Any failure,
	 * such as no view existing yet, is swallowed and leaves visibility as it was.
	 */
	private void setLoading(boolean isLoaded) {
		try{
			ProgressBar pb = (ProgressBar)getView().findViewById(R.id.progressBar);        
			if (isLoaded) {
	        	getListView().setVisibility(View.VISIBLE);
	            pb.setVisibility(View.GONE);
			}
			else {
	        	getListView().setVisibility(View.GONE);
	            pb.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
		}
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		try {
			// getItemAtPosition already accounts for the header row, so position is used as given.
			// The item reaches DestinationDetailsActivity through a static field, not through the
			// intent.
			DestinationDetailsActivity.destination = (DestinationItem) getListView().getItemAtPosition(position);
			final Intent detailsIntent = new Intent(this.getActivity(), DestinationDetailsActivity.class);
			this.startActivity(detailsIntent);
			getListView().setItemChecked(position, true);		
		} catch (Exception e) {
		}
	}

	/**
	 * LOADER_ID_SAVED gets a DestinationsLoader. Any other id gets a ServerDestinationsLoader built from
	 * the keyword and coordinates.
	 */
	@Override
	public Loader<List> onCreateLoader(int id, Bundle arg1) {
    	AsyncTaskLoader<List> loader = null;
    	if (id == LOADER_ID_SAVED)
    		loader = new DestinationsLoader(getActivity(), category, countryCode);    		
    	else
    	{	    		
    		// If no provider or last known location is available, the exception is swallowed and
    		// the coordinates keep their previous values, "NO_LATLNG" by default.
    		if (sendLatLng)
    		{
    			try {
					LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
					Criteria criteria = new Criteria();
					// With enabledOnly true, getBestProvider chooses only among enabled providers,
					// and an empty Criteria puts no limits on that choice.
					Location location = locationManager.getLastKnownLocation(locationManager.getBestProvider(criteria, true));
					latitude = Double.toString(location.getLatitude());
					longitude = Double.toString(location.getLongitude());		    					
    			}
    			catch (Exception e) {
				}

				
    		}	      	
    		
			// A session name overrides the keyword. Without one the keyword stays "safaris", or
			// whatever an earlier call set.
			if (app.getSession() != null && app.getSession().getName() != null)
    			keyword = app.getSession().getName();
			
    		loader = new ServerDestinationsLoader(getActivity(), category, countryCode, keyword, latitude, longitude);
    	}
		return loader;
	}
	
	@Override
	public void onLoadFinished(Loader<List> loader, List result) {
		handleLoadResult(loader, result);
	}
	
	/**
	 * A LOADER_ID_SERVER result is prepended and saved, and ends the loading even when empty. A
	 * missing reply (null) restarts that loader. Every saved result starts the server loader
	 * until remoteLoaded is set.
	 */
	public void handleLoadResult(final Loader loader, List result) {
		
		if (loader.getId() == LOADER_ID_SERVER) {        		
			if (result != null) 
			{
				prependEvents(result);
				if (isResumed()) {
					setLoading(true);
				} else {
					setLoading(true);
				}
				
				remoteLoaded = true;	        		
				
				if (countryCode != "COUNTRY")
					saveEvents(result);
				onLoadComplete();
			} else {
				getLoaderManager().restartLoader(LOADER_ID_SERVER, null, this);
			}
		}
		else
		{
			// The saved loader is expected to deliver a list, possibly empty, since size() is
			// called without a null check. An empty list adds nothing and leaves the progress bar
			// showing.
			if (result.size() > 0) {
				appendEvents(result);        		
				if (isResumed()) {
					setLoading(true);
				} else {
					setLoading(true);
				}
				onLoadComplete();
			}
			

			// initLoader reuses a running loader with this id, so repeated saved results do not
			// start a second query.
			if (!remoteLoaded) {
				getLoaderManager().initLoader(LOADER_ID_SERVER, null, this);
			}
		}
	}
	/**
	 * Adds each new item not already in events, compared by equals(), to the end in batch order.
	 * Duplicates inside one batch are dropped too, because every add is seen by the next contains
	 * check. Example: events [x] plus [x, y, y] gives [x, y]. A null list only refreshes the
	 * adapter, which onLoaderReset relies on.
	 */
	public void appendEvents(List newEvents) {
		if (newEvents != null) {
			DestinationItem oldEvent;
			for (Iterator it=newEvents.iterator(); it.hasNext();) 
			{
				oldEvent = (DestinationItem)it.next();
				if (!events.contains(oldEvent))
				{	
					events.add(oldEvent);
				}
			}
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * New items go ahead of the old rows in the batch's order: [a, b] before [x] gives [a, b, x].
	 */
	public void prependEvents(List newEvents) {
		if (newEvents != null) {
			DestinationItem oldEvent;			
			// index counts the inserted items, so each new item lands right after the previous
			// one. An item already present keeps its old place and does not move up. Example: [b,
			// x] with batch [a, b, c] gives [a, c, b, x].
			int index = 0;
			for (Iterator it=newEvents.iterator(); it.hasNext();) 
			{
				oldEvent = (DestinationItem)it.next();
				if (!events.contains(oldEvent))
				{				
					events.add(index++, oldEvent);					
				}
			}
		}      
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onLoaderReset(Loader<List> loader) {
	    // Leaves the rows in place and only notifies the adapter, since appendEvents adds nothing
	    // for null.
	    appendEvents(null);
	}
	
	private void onLoadComplete() {
    }
	/**
	 * Saves each server item in order. A failure on one item ends only that item's saveEvent,
	 * because saveEvent catches every exception.
	 */
	private void saveEvents(List events){
		for (Iterator it = events.iterator(); it.hasNext();) {
			DestinationItem item = (DestinationItem) it.next();
			saveEvent(item);
		}
	}
	/**
	 * Inserts or updates one item through the content provider. A query on categoryID and eventID
	 * decides between insert and update. When a matching row exists, the equal item in events also
	 * receives the new values field by field.
	 */
	public void saveEvent(DestinationItem item){ 		
 		try {
	 		ContentResolver cr = getActivity().getContentResolver(); 		   
	 		String whereClause = "categoryID="+item.getCategoryId()+" and eventID = "+item.getId();
	 		ContentValues values = new ContentValues();
	 		values.put("eventID", item.getId());
	 		values.put("categoryID", category.getItemId());
	 		values.put("title", item.getName());
	 		values.put("location", item.getLocation());
	 		values.put("description", item.getCountry());
	 		values.put("latitude", item.getDescription());
	 		values.put("longitude", item.getImageUrl());
	 		values.put("email", item.getThumbnailUrl());
	 		values.put("website", item.getVideoUrl());
	 		values.put("imageFileName", item.getDateText());
	 		values.put("videoUrl", item.getTimeText());
	 		values.put("images", item.getExtra());
	 		values.put("phoneNumber", item.getImage());
	 		values.put("rating1", item.getCreatedAt());
	 		values.put("rating2", item.getUpdatedAt());
	 		values.put("rating3", item.getViewCount());
	 		values.put("rating4", item.getLikeCount());
	 		values.put("rating5", item.getCommentCount());
	 		values.put("countryCode", countryCode); 		
	 		values.put("price", item.getRating());
	 		values.put("date", item.getLabel());
	 		values.put("operatorID", item.getSortOrder());
	 		values.put("operator", item.getExtraText());	 		
	        // Only the row count is needed, so the null projection asks for all columns and none
	        // are read.
	        Cursor eventCursor = cr.query(DestinationsProvider.contentUri, null, whereClause, null, null);
	        int numOfEvents = eventCursor.getCount();
	        
	        // Zero matches means the item is new. With one or more matches, the where clause gives
	        // every matching row the same values.
	        if (numOfEvents == 0) {
	        	//insert the new event
	        	cr.insert(DestinationsProvider.contentUri, values);
	        }
	        else {
	        	cr.update(DestinationsProvider.contentUri, values, whereClause, null);
	        	// handleLoadResult prepends the batch before saving, so indexOf normally finds an
	        	// equal entry in events. If none exists, get(-1) throws after the update has been
	        	// written, and the catch below logs it.
	        	DestinationItem oldEvent = (DestinationItem)events.get(events.indexOf(item));
	        	oldEvent.setName(item.getName());
	        	oldEvent.setLocation(item.getLocation());
	        	oldEvent.setCountry(item.getCountry());
	        	oldEvent.setDescription(item.getDescription());
	        	oldEvent.setImageUrl(item.getImageUrl());
	        	oldEvent.setThumbnailUrl(item.getThumbnailUrl());
	        	oldEvent.setVideoUrl(item.getVideoUrl());
	        	oldEvent.setImage(item.getImage());
	        	oldEvent.setDateText(item.getDateText());
	        	oldEvent.setTimeText(item.getTimeText());
	        	oldEvent.setCreatedAt(item.getCreatedAt());
	        	oldEvent.setUpdatedAt(item.getUpdatedAt());
	        	oldEvent.setViewCount(item.getViewCount());
	        	oldEvent.setLikeCount(item.getLikeCount());
	        	oldEvent.setCommentCount(item.getCommentCount());	        	
	        	oldEvent.setExtra(item.getExtra());
	        	oldEvent.setLabel(item.getLabel());
	        	oldEvent.setRating(item.getRating());
	        	oldEvent.setSortOrder(item.getSortOrder());
	        	oldEvent.setExtraText(item.getExtraText());
	        	
	        }
	        eventCursor.close();
 		} catch (Exception e) {
			Log.e(">>>>>",">>>>>>>>>>6"+e);
		}	        		
 	}
	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * Maps categoryId to the row layout given to the adapter. Categories not listed get
	 * headline_layout_2, and every branch replaces the initial headline_layout_1.
	 */
	private int getLayoutResId() {
		
		int resId = R.layout.headline_layout_1;
		if (categoryId == DrawerItem.CATEGORY_ADVENTURES)
		{
			resId = R.layout.headline_layout_3_alt;
		}
		else if (categoryId == DrawerItem.CATEGORY_NATURE_WILDLIFE)
		{
			resId = R.layout.headline_layout_1;
		}
		else if (categoryId == DrawerItem.CATEGORY_RESORTS)
		{
			resId = R.layout.headline_layout_5;
		}
		else if (categoryId == DrawerItem.CATEGORY_CAMPS_LODGES)
		{
			resId = R.layout.headline_layout_1;
		}
		else if (categoryId == DrawerItem.CATEGORY_HOTELS_RESTAURANTS)
		{
			resId = R.layout.headline_layout_2;
		}
		else if (categoryId == DrawerItem.CATEGORY_TRAVEL_AGENCIES)
		{
			resId = R.layout.headline_layout_3;
		}
		else if (categoryId == DrawerItem.CATEGORY_SAFARI_PACKAGES)
		{
			resId = R.layout.headline_layout_3_package;
		}
		else 
		{
			resId = R.layout.headline_layout_2;
		}
		return resId;
	}
	
}
