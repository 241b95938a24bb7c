/*
 * Shows the session user's profile header above a list of video posts that grows as the user
 * scrolls, fed by loader 1. onActivityCreated builds the header, adapter, loading footer and
 * scroll handling, then starts the loader. Each result reaches populateList, which appends the
 * posts to the adapter and shows or hides the footer according to the static showFooter flag. When
 * scrolling stops on the last row, the scroll handler forces another load, and the loading flag
 * stops it from asking again until populateList runs. Other code can pass a post in through
 * pendingItem and pendingInsert, and onResume puts it at the top of the list.
 */
package com.renlelix.safaris;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlelix.crypto.AesCipher;
import com.renlelix.loaders.MomentsLoader;
import com.renlelix.scroll.ScrollSpeedListener;
import com.renlelix.views.SquareImageView;
import com.actionbarsherlock.app.SherlockListFragment;

import java.util.List;

public class ProfileListFragment extends SherlockListFragment implements LoaderManager.LoaderCallbacks<Object> {
	
	/**
	 * Set by other code together with pendingItem. onResume consumes the pair and resets both, so
	 * a handed-over post is inserted at most once.
	 */
	public static boolean pendingInsert = false;
	/**
	 * Read at the end of every populateList: false hides the loading footer, true shows it.
	 * Nothing in this class changes it, and because it is static the value applies to every
	 * instance.
	 */
	public static boolean showFooter = true;
	public static VideoPost pendingItem;
	/**
	 * Public and static, so it refers to the picture view of whichever instance last ran
	 * setupHeader.
	 */
	public static SquareImageView profileImage;
	private static final String[] projection = new String[] { "_id", "email", "name" };
	LoaderManager loaderManager;
	private VideoAdapter adapter;
	private ScrollSpeedListener scrollListener;
	private Resources resources;
	private TextView nameText;
	private TextView infoText;
	private RelativeLayout settingsLink;
	private Context context;
	private AesCipher userSession;
	private UserAccount profile;
	private View footerView;
	/**
	 * True while a load asked for by this fragment is outstanding. It is raised before initLoader
	 * and before each forceLoad and cleared in populateList, and the scroll handler forces a load
	 * only while it is false.
	 */
	boolean loading = false;
	private MainApplication app;

	@Override
	public void onLoadFinished(Loader<Object> loader, Object data) {
		// Loader 1 delivers a List<VideoPost> typed as Object. The unchecked cast passes it to
		// populateList, which appends the posts rather than replacing the list.
		populateList(loader, (List<VideoPost>) data);
	}

	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        // Created before the adapter because the adapter receives it, and every list scroll is
        // later forwarded to it.
        this.scrollListener = new ScrollSpeedListener();
        this.loaderManager = getLoaderManager();
        this.app = (MainApplication) getActivity().getApplication();
        this.adapter = new VideoAdapter(getActivity(), this.scrollListener, this.app);
        this.context = getActivity();
        this.resources = getResources();
        this.profile = this.app.getSession();
    	this.resources = getResources();
    	this.userSession = new AesCipher();
        // At this point we can check whether there is a Loader that was already
        // initialized. If it was, we must reconnect it to our LoaderCallbacks.
        Log.i("TAG", "+++ Calling initLoader()! +++");
        // This only logs which case applies. initLoader at the end of this method either
        // reconnects an existing loader with id 1 or calls onCreateLoader to make one.
        if ( getLoaderManager().getLoader(1) == null ) {
                Log.i("TAG", "+++ Initializing the new Loader... +++");
        } else {
                Log.i("TAG", "+++ Reconnecting with existing Loader (id '1')... +++");
        }
        // The header goes in before setListAdapter because older ListView versions reject
        // addHeaderView once an adapter is set.
        setupHeader();
        
        // setListShown(false) then keeps the progress indicator up until populateList first
        // reveals the list.
        setListAdapter(adapter);
        // Start out with a progress indicator.
        setListShown(false);

        
        getListView().setOnScrollListener(scrollListener);
        
        getListView().setDivider(getResources().getDrawable(android.R.color.transparent));
        getListView().setDividerHeight(getResources().getInteger(R.integer.video_list_view_divider));
        getListView().setPadding(getResources().getDimensionPixelSize(R.dimen.left_margin), getResources().getDimensionPixelSize(R.dimen.top_margin_smaller), getResources().getDimensionPixelSize(R.dimen.left_margin), 0);
        getListView().setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        View view = getListView();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
    	LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The footer is a standalone loading view, and populateList toggles its visibility after
		// each load.
		footerView = inflater.inflate(R.layout.loading_more, null, false);
		getListView().addFooterView(footerView);
		// ListView keeps a single OnScrollListener, so this one replaces scrollListener set above
		// and passes each scroll on to it.
		this.getListView().setOnScrollListener(new OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// The end-of-list check runs only when scrolling stops. getCount includes the
				// header and footer rows, so with 10 posts count is 12, and the check passes once
				// position 11 (the footer, the last row) is visible.
				scrollListener.onScrollStateChanged(view, scrollState);
				int threshold = 1;
				int count = ProfileListFragment.this.getListView().getCount();

				if (scrollState == SCROLL_STATE_IDLE) {

					if (ProfileListFragment.this.getListView().getLastVisiblePosition() >= count
							- threshold) {
						if (loading == false) {
							loading = true;
							// forceLoad reruns the existing loader 1 rather than creating a new
							// one. Its result comes back through onLoadFinished and is appended
							// below the current posts.
							ProfileListFragment.this.loaderManager.getLoader(1).forceLoad();
							Log.i("scrollState", "loading more!");
						}
					}
				}
				
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
			}
		});

		// loading is raised before the first load so that reaching the end before it finishes does
		// not force a second load.
		loading = true;
        loaderManager.initLoader(1, null, this);
        
    }

	
	/**
	 * Builds the header from the application's session: the settings and picture tap targets, the
	 * name and info labels, and the stored picture when there is one. The header is then added to
	 * the list.
	 */
	private void setupHeader() {

    	LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.profile_header, null, false);
		profileImage = (SquareImageView) view.findViewById(R.id.profilePic);
		settingsLink = (RelativeLayout) view.findViewById(R.id.settings_link);
		nameText = (TextView) view.findViewById(R.id.profile);
		infoText = (TextView) view.findViewById(R.id.video_info);
		settingsLink.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(
						ProfileListFragment.this.context,
						SettingsActivity.class);
				ProfileListFragment.this.startActivity(intent);
			}
		});
		// Tapping the picture picks a new one; ProfileActivity.onActivityResult uploads it.
		profileImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				// This is started from the activity, not the fragment, so the result for request
				// code 1 goes to the activity's onActivityResult and never reaches this fragment.
				getActivity().startActivityForResult(Intent.createChooser(intent, "Pick a source"), 1);
			}
		});
		nameText.setText(app.getSession().getType());
		// A bitmap is set only when the session's getTime() value is non-null and non-empty. That
		// value goes to loadSampledBitmap with the profile_image_width and profile_image_height
		// integers as the target size; otherwise no bitmap is set here.
		if (this.app.getSession() != null && this.app.getSession().getTime() != null
				&& !this.app.getSession().getTime().equals("")) {
			profileImage.setImageBitmap(ImageUtils.loadSampledBitmap(this.app.getSession().getTime(),
					this.getResources().getInteger(
							R.integer.profile_image_width), this
							.getResources().getInteger(
									R.integer.profile_image_height)));
		}
		updateInfoText();

		getListView().addHeaderView(view);
    	
    }


	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
	    // Insert desired behavior here.
	}



	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		Log.i("TAG", "+++ onCreateLoader() called! +++");
		// initLoader calls this only when no loader with id 1 exists yet. The loader is built from
		// the session's getName() value.
		return new MomentsLoader(getActivity(), 2, app.getSession().getName());
	}
    
    public void populateList(Loader<Object> loader, List<VideoPost> data) {
		// Clearing loading first lets the scroll handler ask for the next batch once this one is
		// shown.
		loading = false;
		Log.i("TAG", "+++ onLoadFinished() called! +++");
		// Set the new data in the adapter.
        adapter.appendVideos(data);
         
        // The list should now be shown.
        if (isResumed()) {
            // The list animates in only when the fragment is resumed. Otherwise, for example when
            // results arrive before the fragment is on screen, it appears without animation.
            setListShown(true);
        } else {
            setListShownNoAnimation(true);
        }
		if (!this.showFooter) {
			// Set visibility of the layout so that the progress circle can't
			// be shown.
			this.footerView.setVisibility(View.GONE);
		} else {

			// Set visibility of the layout so that the progress circle can be
			// shown.
			this.footerView.setVisibility(View.VISIBLE);
		}
    
    }

	@Override
	public void onLoaderReset(Loader<Object> loader) {
		Log.i("TAG", "+++ onLoadReset() called! +++");
        // Clear the data in the adapter.
        adapter.appendVideos(null);
		
	}
	 /**
	  * Writes the session's getUpdatedAt() value in front of the label, so 5 gives "5 Safari
	  * Moments", while 0 leaves the bare label. The bare label is set first, so if any exception
	  * is dropped, such as one from a null session, that text remains.
	  */
	 private void updateInfoText() {
			
			try {
				infoText.setText("Safari Moments");
				if(this.app.getSession().getUpdatedAt() == 0){
				infoText.setText("Safari Moments");
				}
				else{
					infoText.setText(app.getSession().getUpdatedAt() +" "+"Safari Moments");
				}				
		
			} catch (Exception e) {
			}
			
		}


	@Override
		public void onResume() {
			super.onResume();
			// Re-read on every resume so the label follows the current session value.
			this.updateInfoText();
			Log.i("TAG", ">>>>>>>> I have resumed");
	        // Both fields are cleared after the insert, so coming back again does not add the same
	        // post twice. If pendingItem is null, pendingInsert stays set.
	        if (pendingInsert && pendingItem != null) {
	            // Insert the item at position 0
	            adapter.insert(pendingItem, 0);
	            pendingInsert = false;
	            pendingItem = null;
	        }
		}
}
