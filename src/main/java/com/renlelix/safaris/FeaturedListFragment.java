/*
 * Shows a list of featured video posts loaded in the background. onActivityCreated creates the
 * adapter and a scroll-speed listener shared by the list and the adapter. It styles the list,
 * hides it while loading, then starts loader 1. The loader manager calls onCreateLoader, which
 * builds a MomentsLoader with fixed arguments. onLoadFinished appends the results to the adapter,
 * reveals the list and shows a toast when nothing came back. onLoaderReset passes null to the
 * adapter.
 */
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

public class FeaturedListFragment extends SherlockListFragment
 implements LoaderManager.LoaderCallbacks<List<VideoPost>> {

	private static final String[] PROJECTION_COLUMNS = {
														      "_id",
														      "email",
														      "name"
														   };

	private ScrollSpeedListener scrollHandler;
	private VideoAdapter adapter;
	private MainApplication app;
	private LoaderManager loaderManager;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
		scrollHandler = new ScrollSpeedListener();
		loaderManager = getLoaderManager();
		app  = (MainApplication) getActivity().getApplication();
		adapter = new VideoAdapter(getActivity(), scrollHandler, app);
		setListAdapter(adapter);
		setListShown(false);
      Log.i("TAG", "+++ Calling initLoader()! +++");
     
      // Only logs whether loader 1 already exists, as after a configuration change; initLoader
      // below reuses it or creates it either way.
      if (getLoaderManager().getLoader(1) == null) {
         
         Log.i("TAG", "+++ Initializing the new Loader... +++");
      }
      else {
         Log.i("TAG", "+++ Reconnecting with existing Loader (id '1')... +++");
      }
		getListView().setOnScrollListener(scrollHandler);
		getListView().setDivider(getResources().getDrawable(android.R.color.transparent));
		getListView().setDividerHeight(getResources().getInteger(R.integer.video_list_view_divider));
        getListView().setPadding(0, getResources().getDimensionPixelSize(R.dimen.top_margin_smaller),
			getResources().getDimensionPixelSize(R.dimen.left_margin), 0);
		getListView().setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) getListView().getLayoutParams();
		p.setMargins(getResources().getDimensionPixelSize(R.dimen.left_margin), 0, 0, 0);
		// Called last, after the adapter and list are ready, because an existing loader with data
		// can deliver it to onLoadFinished right away.
		loaderManager.initLoader(1, null, this);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
	}

	@Override
	public Loader<List<VideoPost>> onCreateLoader(int id, Bundle args) {
      Log.i("TAG", "+++ onCreateLoader() called! +++");
		return new MomentsLoader(getActivity(), 15, "safaris");
	}

	@Override
	public void onLoadFinished(Loader<List<VideoPost>> loader, List<VideoPost> list) {
      Log.i("TAG", "+++ onLoadFinished() called! +++");
		adapter.appendVideos(list);
		// Animates the reveal only while the fragment is resumed; otherwise it shows the list
		// without animation.
		if (isResumed()) {
			setListShown(true);
		}	else {
			setListShownNoAnimation(true);
		}
      // An empty result still reveals the list and then adds a toast saying nothing was found.
      if(list.size() == 0) 
         Toast.makeText(getActivity(), "No featured items found", Toast.LENGTH_LONG).show();
	}
	

	@Override
	public void onLoaderReset(Loader<List<VideoPost>> loader) {
      Log.i("TAG", "+++ onLoadReset() called! +++");
		adapter.appendVideos(null);
	}
}
