/*
 * Robolectric tests of the social screens: search by name, Facebook friends, following and
 * unfollowing, the following and followers lists, and notifications. Each test creates accounts
 * and sign-ins through inherited helpers, opens find friends through the profile's navigation
 * spinner, then acts on the views and checks them. serverList reads the backend's own following
 * list and app.getSession() supplies the local count, so every follow button is checked on the
 * screen, in the session and on the server. Network results reach the views asynchronously, so
 * each step polls with waitFor before it asserts.
 */
package com.renlelix.safaris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.facebook.Session;
import com.facebook.model.GraphUser;
import com.renlelix.providers.UsersProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Finding users by name or on Facebook, following them, the following lists and the notifications. */
public class FriendsTest extends SocialTestBase {

	/** The find friends screen, opened from the profile's options list as the signed-in user finds it. */
	private FindFriendsActivity openFindFriends() {
		// The profile's navigation entry 3 starts the find friends screen. The start can happen
		// after setup, so the test peeks until an intent is queued, then takes it.
		ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
		profile.actionBar.setSelectedNavigationItem(3);
		waitFor(() -> shadowOf(profile).peekNextStartedActivity() != null);
		Intent opened = shadowOf(profile).getNextStartedActivity();
		assertEquals(FindFriendsActivity.class.getName(), opened.getComponent().getClassName());
		// Building from the taken intent gives the screen the same extras the profile sent.
		return Robolectric.buildActivity(FindFriendsActivity.class, opened).setup().get();
	}

	/**
	 * Sends the IME search action straight to the field, which is the keyboard's path, then waits
	 * until the loading dialog is gone and the adapter holds exactly the expected count.
	 */
	private static void search(FindFriendsActivity find, String query, int found) {
		find.searchField.setText(query);
		find.searchField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor(() -> !find.loadingDialog.isShowing() && find.friendsList.getAdapter() != null
				&& find.friendsList.getAdapter().getCount() == found);
	}

	/** The listed users' names as the rows show them. */
	private static String names(ListAdapter adapter) {
		// Inflates each row with no view to reuse and joins the usernames with commas in adapter
		// order, for example "baraka,wanjiru".
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			names.append(i == 0 ? "" : ",").append(text(adapter.getView(i, null, null), R.id.friend_username));
		}
		return names.toString();
	}

	private static Button button(ListAdapter adapter, int position) {
		// Each call gets the row from the adapter again, so its button reflects the current bound
		// state.
		return (Button) adapter.getView(position, null, null).findViewById(R.id.friend_action);
	}

	@Test
	public void searchFindsUsersByNameOrSaysNoneFound() throws Exception {
		account("baraka", "Baraka Kip", "");
		account("juma", "Juma Ali", "");
		account("wanjiru", "Wanjiru Bahati", "");
		account("amani", "Amani Otieno", "");
		signIn("amani");
		FindFriendsActivity find = openFindFriends();

		// "ba" matches one username directly and one user only through the full name "Wanjiru
		// Bahati", so the search looks at full names too. The signed-in user does not appear.
		search(find, "ba", 2);
		assertEquals("baraka,wanjiru", names(find.friendsList.getAdapter()));
		assertEquals(View.VISIBLE, find.resultsView.getVisibility());
		assertEquals(View.GONE, find.emptyView.getVisibility());
		// After a successful search the field is cleared.
		assertEquals("", find.searchField.getText().toString());

		// the search button with a name nobody has: the list stays, the query is kept for editing
		find.searchField.setText("zebra");
		// The search button is the second way to search. With no match the old results stay and
		// only a toast reports it.
		find.findViewById(R.id.find_friends_search_button).performClick();
		waitFor(() -> "No friends found".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("zebra", find.searchField.getText().toString());
	}

	@Test
	public void facebookFriendsWhoUseTheAppAreListed() throws Exception {
		account("baraka", "Baraka Kip", "fb-100");
		account("juma", "Juma Ali", "");
		account("amani", "Amani Otieno", "fb-1");
		signIn("amani");
		// Launching before the Facebook session exists matches the order in which the app sees the
		// user.
		launch();
		// Of the two Facebook friends, only "fb-100" belongs to an app account, so one row is
		// expected.
		Session.setFacebookUser(new GraphUser("fb-1", "amani", "Amani Otieno"), Arrays.asList(
				new GraphUser("fb-100", "baraka.k", "Baraka Kip"), new GraphUser("fb-300", "halima", "Halima S")));
		FindFriendsActivity find = openFindFriends();

		find.findViewById(R.id.find_friends_facebook).performClick();
		waitFor(() -> find.friendsList.getAdapter() != null && find.friendsList.getAdapter().getCount() == 1);
		assertEquals("baraka", names(find.friendsList.getAdapter()));
		assertEquals(View.VISIBLE, find.resultsView.getVisibility());

		// the drawer's packages and calendar headers open their screens
		find.drawerList.performItemClick(null, 7, 0);
		assertEquals("SafariPackagesActivity", target(started(find)));
		find.drawerList.performItemClick(null, 8, 0);
		assertEquals("SafariCalendarActivity", target(started(find)));
	}

	@Test
	public void followOneThenUnfollowThenFollowAllChangeTheButtonsTheCountAndTheServer() throws Exception {
		account("baraka", "Baraka Kip", "");
		account("bahati", "Bahati Wanjiru", "");
		account("amani", "Amani Otieno", "");
		signIn("amani");
		FindFriendsActivity find = openFindFriends();
		search(find, "ba", 2);
		ListAdapter rows = find.friendsList.getAdapter();

		Button first = button(rows, 0);
		assertEquals("Follow", first.getText().toString());
		first.performClick();
		// The label changes to "Sending..." at once when clicked, and changes to "Following" only
		// after the server answers.
		assertEquals("Sending...", first.getText().toString());
		waitFor(() -> first.getText().toString().equals("Following"));
		assertEquals(1, app.getSession().getFollowingCount());
		assertEquals("baraka", serverList("amani", "FOLLOWING"));

		// Clicking a followed button again unfollows, on both the count and the server.
		first.performClick();
		waitFor(() -> first.getText().toString().equals("Follow"));
		assertEquals(0, app.getSession().getFollowingCount());
		assertEquals("", serverList("amani", "FOLLOWING"));

		// follow one again, then all: each counted once, every row redrawn as followed
		Button second = button(rows, 1);
		second.performClick();
		waitFor(() -> second.getText().toString().equals("Following"));
		// Follow-all must not count the user who is already followed a second time, so the count
		// reaches 2 and not 3.
		find.followAllButton.performClick();
		waitFor(() -> find.followAllButton.getText().toString().equals("Following"));
		assertEquals(2, app.getSession().getFollowingCount());
		// A row fetched again after follow-all shows the followed state, so the adapter's data
		// changed and not only the buttons on screen.
		assertEquals("Following", button(rows, 0).getText().toString());
		// The server now lists both followed users.
		assertEquals("bahati,baraka", serverList("amani", "FOLLOWING"));
	}

	@Test
	public void followingAndFollowersListsOpenFromTheCountsWithTheirButtonsAndRows() throws Exception {
		long baraka = account("baraka", "Baraka Kip", "");
		account("bahati", "Bahati Wanjiru", "");
		long amani = account("amani", "Amani Otieno", "");
		signIn("bahati");
		// One user follows the subject and the subject follows another, so each count ends at 1.
		follow("FOLLOW", amani);
		signIn("amani");
		follow("FOLLOW", baraka);
		signIn("amani");
		FindFriendsActivity find = openFindFriends();
		TextView followingCount = (TextView) find.findViewById(R.id.following_count);
		TextView followersCount = (TextView) find.findViewById(R.id.followers_count);
		// The counts are loaded asynchronously and are shown as "N Following" and "N Followers".
		waitFor(() -> followingCount.getText().toString().equals("1 Following")
				&& followersCount.getText().toString().equals("1 Followers"));

		// whom she follows: tapping the row opens his profile, the button unfollows him
		followingCount.performClick();
		// The same activity class serves both lists. The intent from the count tapped decides the
		// title and the rows.
		FollowingActivity following = Robolectric.buildActivity(FollowingActivity.class,
				shadowOf(find).getNextStartedActivity()).setup().get();
		assertEquals("Following", following.getSupportActionBar().getTitle());
		assertEquals("baraka", names(following.getListView().getAdapter()));
		View row = following.getListView().getAdapter().getView(0, null, null);
		row.findViewById(R.id.friend_info_holder).performClick();
		assertEquals(FriendProfileActivity.class.getName(),
				shadowOf(following).getNextStartedActivity().getComponent().getClassName());
		// Tapping the row sets the static selectedFriend before the profile screen starts.
		assertEquals(baraka, FriendListFragment.selectedFriend.getId());
		Button unfollow = (Button) row.findViewById(R.id.friend_action);
		assertEquals("Following", unfollow.getText().toString());
		unfollow.performClick();
		waitFor(() -> unfollow.getText().toString().equals("Follow"));
		assertEquals("", serverList("amani", "FOLLOWING"));

		// who follows her: she follows back from the list
		followersCount.performClick();
		FollowingActivity followers = Robolectric.buildActivity(FollowingActivity.class,
				shadowOf(find).getNextStartedActivity()).setup().get();
		assertEquals("Followers", followers.getSupportActionBar().getTitle());
		assertEquals("bahati", names(followers.getListView().getAdapter()));
		Button followBack = button(followers.getListView().getAdapter(), 0);
		followBack.performClick();
		waitFor(() -> followBack.getText().toString().equals("Following"));
		// The follower followed back now appears on the server list. Because the first followed
		// user was unfollowed just before, the count returns to 1.
		assertEquals("bahati", serverList("amani", "FOLLOWING"));
		assertEquals(1, app.getSession().getFollowingCount());
	}

	@Test
	public void notificationsListTheNewsOrSayThereIsNoneOrAskToSignIn() throws Exception {
		long amani = account("amani", "Amani Otieno", "");
		account("baraka", "Baraka Kip", "");
		signIn("amani");
		// share returns the id of the new moment, and the like below refers to it.
		long moment = share("Mara");
		signIn("baraka");
		follow("FOLLOW", amani);
		ServerApi.post(ApiUrls.addLikeUrl, "username", "baraka", "videoId", String.valueOf(moment));
		signIn("amani");
		launch();

		// a cold start from the push message: the stored user is loaded, then the news
		app.setSession(null);
		ActivityController<NotificationsActivity> controller = Robolectric.buildActivity(NotificationsActivity.class).setup();
		NotificationsActivity screen = controller.get();
		waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.latest_fragment_holder) != null);
		NotificationsFragment news = (NotificationsFragment) screen.getSupportFragmentManager()
				.findFragmentById(R.id.latest_fragment_holder);
		// Two notifications are expected: the like first and then the follow.
		waitFor(() -> news.getListAdapter().getCount() == 2);
		assertEquals(View.GONE, screen.notLoggedInHolder.getVisibility());
		View row = news.getListAdapter().getView(0, null, null);
		assertEquals("baraka liked your moment \"Mara\"", text(row, R.id.notification_message));
		assertEquals("baraka started following you", text(news.getListAdapter().getView(1, null, null), R.id.notification_message));
		assertTrue(text(row, R.id.notification_date).length() > 0);
		// The user picture opens that user's profile and sets selectedFriend to the one who acted.
		row.findViewById(R.id.user_image).performClick();
		assertEquals(FriendProfileActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertEquals("baraka", FriendListFragment.selectedFriend.getUsername());

		// the drawer's packages and calendar headers open their screens
		screen.drawerList.performItemClick(null, 7, 0);
		assertEquals("SafariPackagesActivity", target(started(screen)));
		screen.drawerList.performItemClick(null, 8, 0);
		assertEquals("SafariCalendarActivity", target(started(screen)));

		// leaving the notifications makes the moments the next start's screen
		SharedPreferences prefs = app.getSharedPreferences("Renlelix_Safari_Slde_Prefs", 0);
		// Pausing the notifications stores 4 as the last screen.
		controller.pause();
		waitFor(() -> prefs.getInt("SA_LAST_VIEWED_ACTIVITY", -1) == 4);

		// nobody did anything on baraka's things
		signIn("baraka");
		Robolectric.buildActivity(NotificationsActivity.class).setup();
		// A user on whose moments nobody acted gets the toast and no rows.
		waitFor(() -> "No notifications found".equals(ShadowToast.getTextOfLatestToast()));

		// signed out with no stored user, the screen asks to sign in
		app.setSession(null);
		// With the stored users deleted as well, the screen has no user to load and shows the
		// sign-in holder without adding the news fragment.
		app.getContentResolver().delete(UsersProvider.contentUri, null, null);
		NotificationsActivity signedOut = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
		waitFor(() -> signedOut.notLoggedInHolder.getVisibility() == View.VISIBLE);
		assertEquals(null, signedOut.getSupportFragmentManager().findFragmentById(R.id.latest_fragment_holder));
	}
}
