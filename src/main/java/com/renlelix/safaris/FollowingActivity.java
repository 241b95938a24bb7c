package com.renlelix.safaris;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.MenuItem;

import java.util.List;

/**
 * The users the signed-in user follows, or the users following them (listType), each with a
 * follow button. Opened from the find friends screen.
 */
public class FollowingActivity extends SherlockListActivity {
	/**
	 * Handed over by the opening screen when it already has the list; taken once, then cleared
	 * so a later opening of the other list type does not show it.
	 */
	static List userList;
	/**
	 * "FOLLOWING" or "FOLLOWERS".
	 */
	static String listType = "FOLLOWING";
	/**
	 * The list shown, filled from userList or by fetchFollowing.
	 */
	static List followingList;
	Context context;
	MainApplication app;
	/**
	 * The application under the name the follow task uses (getAccount).
	 */
	MainApplication accountHolder;
	String username;
	ProgressDialog progressDialog;
	ListView listView;
	FollowingAdapter friendAdapter;
	AQuery avatarLoader;
	/**
	 * Width in pixels the avatars are loaded at.
	 */
	int avatarWidth;
	private ActionBar actionBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		app = accountHolder = (MainApplication) getApplication();
		avatarLoader = new AQuery(this);
		avatarWidth = getResources().getInteger(R.integer.notification_user_image_width);
		actionBar = getSupportActionBar();
		actionBar.setTitle("FOLLOWERS".equals(listType) ? "Followers" : "Following");
		actionBar.setDisplayHomeAsUpEnabled(true);
		listView = getListView();
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Loading...");

		if (userList != null && !userList.isEmpty()) {
			followingList = userList;
			friendAdapter = new FollowingAdapter(this, context, followingList);
			listView.setAdapter(friendAdapter);
		} else {
			new FollowingLoadTask(this).execute();
		}
		userList = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (app.getSession() == null) {
			new FollowingUserLoader(this).execute();
		}
	}

	/**
	 * Runs on the background thread.
	 */
	final void fetchFollowing() {
		if (username == null && app.getSession() != null) {
			username = app.getSession().getName();
		}
		followingList = ServerApi.getFollowUsers(listType, username, accountHolder, 0L);
	}

	/**
	 * Runs on the background thread. Returns the ids the server followed or unfollowed, empty
	 * when the request failed.
	 */
	final List updateFollowing(Long[] ids, String action) {
		return FindFriendsActivity.sendFollowRequests(app.getSession().getName(), ids, action);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
