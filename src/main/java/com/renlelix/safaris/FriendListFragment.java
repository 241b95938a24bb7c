package com.renlelix.safaris;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.renlelix.loaders.MomentsLoader;
import com.renlelix.scroll.ScrollSpeedListener;
import com.actionbarsherlock.app.SherlockListFragment;

import java.util.List;

/**
 * Another user's profile (FriendProfileActivity): a header with their name, picture and moments
 * count, then their shared moments, a page at a time. The screens that open it hand the user over
 * through the static fields below.
 */
public class FriendListFragment extends SherlockListFragment implements LoaderManager.LoaderCallbacks<Object> {
	/**
	 * Set by the friend and following lists and by notifications.
	 */
	public static UserProfile selectedFriend;
	/**
	 * Set by the comment avatars; also the id the geotag menu of FriendProfileActivity reads.
	 */
	public static long selectedFriendId = 0L;
	/**
	 * Set by the review avatars.
	 */
	public static long selectedUserId = 0L;
	/**
	 * The user shown, taken from the fields above.
	 */
	static long userId = 0L;
	/**
	 * The loaded profile (FriendProfileLoadTask), or null.
	 */
	static UserAccount profile;
	MainApplication session;
	Context context;
	private VideoAdapter adapter;
	private ScrollSpeedListener scrollListener;
	private ImageView profileImage;
	private TextView nameText;
	private TextView infoText;
	/**
	 * True while a page is loading, so scrolling to the end does not ask for it twice.
	 */
	private boolean loading = false;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		session = (MainApplication) getActivity().getApplication();
		context = getActivity();
		// Each opener sets one field; the one set last is taken and cleared, and kept in
		// selectedFriendId for the geotag menu and for a recreated screen.
		if (selectedFriend != null) {
			selectedFriendId = selectedFriend.getId();
			selectedFriend = null;
		} else if (selectedUserId != 0L) {
			selectedFriendId = selectedUserId;
			selectedUserId = 0L;
		}
		userId = selectedFriendId;
		profile = null;
		// A friend's moments are paged from the start for every friend shown.
		AppLoader.maxFriendId = 0;
		AppLoader.minFriendId = 0;

		scrollListener = new ScrollSpeedListener();
		adapter = new VideoAdapter(getActivity(), scrollListener, session);
		setupHeader();
		setListAdapter(adapter);
		setListShown(false);
		getListView().setDivider(getResources().getDrawable(android.R.color.transparent));
		getListView().setDividerHeight(getResources().getInteger(R.integer.video_list_view_divider));
		// Scrolling to the last row loads the next page.
		getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				scrollListener.onScrollStateChanged(view, scrollState);
				if (scrollState == SCROLL_STATE_IDLE && !loading && profile != null
						&& view.getLastVisiblePosition() >= view.getCount() - 1) {
					loading = true;
					getLoaderManager().getLoader(1).forceLoad();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
			}
		});
		new FriendProfileLoadTask(this).execute();
	}

	private void setupHeader() {
		View view = LayoutInflater.from(context).inflate(R.layout.profile_header, null, false);
		profileImage = (ImageView) view.findViewById(R.id.profilePic);
		nameText = (TextView) view.findViewById(R.id.profile);
		infoText = (TextView) view.findViewById(R.id.video_info);
		// The preferences link is for the signed-in user's own profile only.
		view.findViewById(R.id.settings_link).setVisibility(View.GONE);
		getListView().addHeaderView(view);
	}

	/**
	 * Called by FriendProfileLoadTask once the profile is loaded: fills the header and starts loading
	 * the moments.
	 */
	final void showProfile() {
		nameText.setText(profile.getType());
		infoText.setText(profile.getUpdatedAt() == 0 ? "Safari Moments" : profile.getUpdatedAt() + " Safari Moments");
		if (profile.getDate() != null && !profile.getDate().equals("")) {
			new AQuery(context).id(profileImage).image(profile.getDate(), true, true,
					getResources().getInteger(R.integer.profile_image_width), R.drawable.profile);
		}
		getActivity().setTitle(profile.getCode());
		loading = true;
		getLoaderManager().restartLoader(1, null, this);
	}

	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		return new MomentsLoader(getActivity(), 3, session.getSession().getName(), String.valueOf(userId));
	}

	@Override
	public void onLoadFinished(Loader<Object> loader, Object data) {
		loading = false;
		adapter.appendVideos((List<VideoPost>) data);
		if (isResumed()) {
			setListShown(true);
		} else {
			setListShownNoAnimation(true);
		}
	}

	@Override
	public void onLoaderReset(Loader<Object> loader) {
		adapter.appendVideos(null);
	}
}
