package com.renlelix.safaris;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.renlelix.loaders.MomentsLoader;
import com.renlelix.scroll.ScrollSpeedListener;
import com.actionbarsherlock.app.SherlockListFragment;

import java.util.List;

/**
 * List fragment that loads videos for taggedVideoIds through loader id 1 and shows them in a
 * VideoAdapter.
 */
public class TaggedVideosFragment extends SherlockListFragment implements
		LoaderManager.LoaderCallbacks {

	private LoaderManager loaderManager;
	private ScrollSpeedListener scrollListener;

	private VideoAdapter adapter;
	private MainApplication app;

	/**
	 * Static and set from outside; it must be non-empty before onActivityCreated, or no loader is
	 * started.
	 */
	public static String taggedVideoIds;
	// This is columns in the Loader's Cursor.
	@SuppressWarnings("unused")
	private final static String[] PROJECTION = new String[] { "_id", "email",
			"name" };

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		scrollListener = new ScrollSpeedListener();
		loaderManager = getLoaderManager();
		app = (MainApplication) getActivity().getApplication();

		adapter = new VideoAdapter(getActivity(), scrollListener, app);

		// Later video item images will be added to this collection
		setListAdapter(adapter);
		// The list stays hidden, with progress shown, until showVideos reveals it.
		setListShown(false);

		// The same listener instance was given to the adapter, so both see this list's scrolling.
		getListView().setOnScrollListener(scrollListener);

		getListView().setDivider(
				this.getResources().getDrawable(android.R.color.transparent));
		getListView().setDividerHeight(
				this.getResources().getInteger(R.integer.video_list_view_divider));
		getListView().setPadding(
				0,
				this.getResources().getDimensionPixelSize(
						R.dimen.top_margin_smaller),
				this.getResources().getDimensionPixelSize(R.dimen.left_margin),
				0);
		getListView().setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		// The cast requires the list view's layout params to be MarginLayoutParams.
		ViewGroup.MarginLayoutParams indexBarMarginParams = (ViewGroup.MarginLayoutParams) getListView()
				.getLayoutParams();
		indexBarMarginParams
				.setMargins(
						this.getResources().getDimensionPixelSize(
								R.dimen.left_margin), 0, 0, 0);

		Log.i("TAG", "+++ Calling initLoader()! +++");

		// Getting reference to the loader which has been potentially
		// created before.
		Loader<Object> loader = getLoaderManager().getLoader(1);

		// Only logs whether the loader is new or already exists
		if (loader == null) {
			Log.i("TAG", "+++ Initializing the new Loader... +++");
		} else {
			Log.i("TAG",
					"+++ Reconnecting with existing Loader (id '1')... +++");
		}

		// With a null or empty id list no loader is started, so the list stays hidden.
		if (taggedVideoIds != null && !taggedVideoIds.equals("")) {
			// initLoader reuses an existing loader with id 1 and its data instead of creating a
			// new one.
			loaderManager.initLoader(1, null, this);
		} else {
			Toast.makeText(getActivity(), "Could not load videos",
					Toast.LENGTH_LONG).show();
		}

	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
	}

	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		// Falls back to "safaris" when there is no session or the session has no name.
		String name = (app.getSession() != null && app.getSession().getName() != null) ? app.getSession().getName() : "safaris";
		
		
		Log.i("TAG", "+++ onCreateLoader() called! +++");
		MomentsLoader videoCursorLoader;
		// Creating a new loader and returning it
		videoCursorLoader = new MomentsLoader(getActivity(), 4, name, taggedVideoIds);
		

		return videoCursorLoader;
	}

	public void showVideos(Loader loader, List videos) {

		Log.i("TAG", "+++ onLoadFinished() called! +++");
		adapter.appendVideos(videos);

		// The list should now be shown.
		if (isResumed()) {
			// The reveal is animated only while the fragment is resumed.
			setListShown(true);
		} else {
			setListShownNoAnimation(true);
		}
	}

	@Override
	public void onLoadFinished(Loader loader, Object videos) {
		// Setting the loaded videos to the adapter

		showVideos(loader, (List) videos);
	}

	@Override
	public void onLoaderReset(Loader loader) {
		Log.i("TAG", "+++ onLoadReset() called! +++");
		// appendVideos must accept null, because a reset passes it.
		adapter.appendVideos(null);
	}

}
