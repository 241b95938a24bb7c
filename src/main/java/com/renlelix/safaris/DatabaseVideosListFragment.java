/*
 * Shows the locally stored video records from VideosProvider as a styled list, highest _id first.
 * onActivityCreated styles the ListView and calls setupVideoList, which builds the cursor adapter
 * and starts loader 1. onCreateLoader builds the query, and onLoadFinished passes the cursor
 * through swapCursorForLoader into the adapter. onResume and reloadVideos run the query again
 * through restartLoader, and deleteVideo removes rows from the same provider. The public static
 * flags let a restart be requested before the fragment resumes; onResume clears each flag it acts
 * on.
 */
package com.renlelix.safaris;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.renlelix.providers.VideosProvider;
import com.renlelix.scroll.ScrollSpeedListener;
import com.actionbarsherlock.app.SherlockListFragment;

public class DatabaseVideosListFragment extends SherlockListFragment implements LoaderCallbacks<Cursor> {

    /**
     * Set in onActivityCreated, so it holds the fragment whose activity was created most recently.
     */
    static DatabaseVideosListFragment instance;
    /**
     * Read and reset by onResume. When true, loader 1 restarts once; if both flags are true, it
     * restarts twice.
     */
    public static boolean reloadOnResume = false;
    public static boolean restartOnResume = false;
    public static String editVideoTitle;
    public static String editVideoCaption;
    /**
     * Assigned in setupVideoList. onResume and reloadVideos pass it to restartLoader, so they rely
     * on onActivityCreated having run first.
     */
    private LoaderCallbacks<Cursor> loaderCallbacks;
    private VideoCursorAdapter cursorAdapter;

    private ScrollSpeedListener scrollListener;
    /**
     * The 300 defaults are replaced in onActivityCreated by the down-sample integer resources.
     */
    int thumbnailWidth = 300, thumbnailHeight = 300;
    private AQuery imageLoader;


    /**
     * The loader requests all of these columns. setupVideoList binds only five of them to row
     * views; the rest stay available in the cursor.
     */
    private static final String[] VIDEO_PROJECTION = new String[]{
            "_id",
            "title",
            "previewImage",
            "filename",
            "date",
            "duration",
            "caption",
            "videoRequestRef",
            "serverUrl",
            "shareUrl",
            "payload",
            "localPayload"
    };

    /**
     * Forwards to swapCursorForLoader, which chooses the target by loader id.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> arg0, Cursor arg1) {
        swapCursorForLoader(arg0, arg1);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Publishes this fragment through the static field before the list is set up.
        instance = this;
        imageLoader = new AQuery(getActivity());
        thumbnailWidth = getActivity().getResources().getInteger(R.integer.down_sample_video_image_width);
        thumbnailHeight = getActivity().getResources().getInteger(R.integer.down_sample_video_image_height);
        scrollListener = new ScrollSpeedListener();
        // Kept in a field as well as attached, so the same listener object stays reachable from
        // the fragment.
        getListView().setOnScrollListener(scrollListener);
        // A transparent divider with a resource-defined height leaves a plain gap between rows and
        // draws no line.
        getListView().setDivider(getResources().getDrawable(android.R.color.transparent));
        getListView().setDividerHeight(getResources().getInteger(R.integer.video_list_view_divider));
        getListView().setPadding(0, getResources().getDimensionPixelSize(R.dimen.top_margin_smaller), 0, getResources()
                .getDimensionPixelSize(R.dimen.top_margin_medium));
        // Runs last, so the ListView is already styled when the adapter and loader are attached.
        setupVideoList();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
    }

    private void setupVideoList() {
        // Parallel to toViews: the i-th column fills the i-th view. For example, index 2 maps
        // "date" to R.id.date.
        String[] fromColumns = new String[]{
                "title",
                "previewImage",
                "date",
                "duration",
                "caption"
        };
        int[] toViews = new int[]{
                R.id.video_title,
                R.id.video_image,
                R.id.date,
                R.id.text_duration,
                R.id.video_caption
        };
        // The adapter starts with a null cursor, so the list is empty until onLoadFinished swaps
        // real data in.
        cursorAdapter = new VideoCursorAdapter(getActivity(), R.layout.database_video_layout, null, fromColumns, toViews, 0);
        // The binder receives this fragment, so row binding can call back into it.
        cursorAdapter.setViewBinder(new VideoListViewBinder(this));
        setListAdapter(cursorAdapter);
        loaderCallbacks = this;
        // Id 1 must match the case in swapCursorForLoader. initLoader reuses an existing loader
        // with this id and calls onCreateLoader only when none exists.
        getLoaderManager().initLoader(1, null, loaderCallbacks);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Sorting by _id descending puts the row with the highest _id at the top of the list.
        String sortOrder = "_id DESC";
        // The null selection and arguments ask the provider for every row.
        return new CursorLoader(getActivity(), VideosProvider.contentUri,
                VIDEO_PROJECTION, null, null, sortOrder);
    }

    public void swapCursorForLoader(Loader<Cursor> loader, Cursor data) {
        // Only loader 1 feeds the adapter; a cursor from any other id is ignored.
        switch (loader.getId()) {
            case 1:
                cursorAdapter.swapCursor(data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's cursor so the list stops using data the loader has released.
        cursorAdapter.swapCursor(null);
    }

    /**
     * Deletes rows whose videoRequestRef equals video.getUserId(); for example, id 42 gives the
     * selection "videoRequestRef=42". Returns true whenever the delete call does not throw, even
     * if no row matched. Any exception is logged and gives false.
     */
    final boolean deleteVideo(VideoPost video) {
        boolean result = true;
        try {
            String query = "videoRequestRef=" + video.getUserId();
            getActivity().getContentResolver().delete(VideosProvider.contentUri, query, null);
        } catch (Exception e) {
            Log.e("APP ERROR>>>>", ">>>>>>>>>>>>>>>" + e);
            result = false;
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (reloadOnResume) {
            // Clearing the flag before restarting makes each request cause exactly one reload.
            reloadOnResume = false;
            getLoaderManager().restartLoader(1, null, loaderCallbacks);
        }
        if (restartOnResume) {
            restartOnResume = false;
            getLoaderManager().restartLoader(1, null, loaderCallbacks);
        }
    }

    final void reloadVideos() {
        // Discards loader 1's current result and queries again; the new cursor arrives through
        // onLoadFinished.
        getLoaderManager().restartLoader(1, null, loaderCallbacks);
    }

}
