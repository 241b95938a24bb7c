/*
 * Hosts the travel map screen: a CountryMapFragment in content_frame for the destination indexed
 * by selectedDestination, a drawer of category groups in an ExpandableListView, a grid overlay and
 * menu actions for sharing, feedback and a nearby view. onCreate sets up the action bar, grid and
 * progress dialog, shows the saved destination, builds the drawer, and then checks Google Play
 * services before initializing maps and reading a last known location. Static fields carry state
 * between screens: selectedDestination, exitConfirmed and openDrawerOnStart, plus fields of
 * DestinationsActivity written in selectDestination. Every pause saves the current category and
 * screen through separate task objects.
 */
package com.renlelix.safaris;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.androidquery.util.AQUtility;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.MapsInitializer;

public class TravelMapActivity extends SherlockFragmentActivity implements ExpandableListView.OnChildClickListener {
	/**
	 * Used as an index into app.getDestinations() and also assigned from a DrawerItem's getItemId,
	 * so the title and fragment lookups only agree when an item's id equals its position in that
	 * list.
	 */
	public static int selectedDestination = DrawerItem.CATEGORY_PARKS;
	/**
	 * With the grid hidden, a back press while this is true sends the user to the home screen and
	 * leaves this activity alive; while false, the back press finishes the activity and sets this
	 * to true.
	 */
	public static boolean exitConfirmed = true;
	/**
	 * Read once by setupDrawer, which clears it before opening the drawer, so a later recreation
	 * does not reopen it.
	 */
	public static boolean openDrawerOnStart = false;
	MainApplication app;
	private DrawerMenuAdapter drawerAdapter;
	DrawerLayout drawerLayout;
	ExpandableListView drawerList;
	private CharSequence currentTitle;
	private CharSequence originalTitle;
	private ActionBarDrawerToggle drawerToggle;
	ActionBar actionBar;
	private SaveCategoryTask saveCategoryTask;
	private SharedPreferences preferences;
	SharedPreferences.Editor preferencesEditor;

	private GridView destinationsGrid;
	RelativeLayout gridHolder;
	private Location lastLocation;
	private ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.travel_map);
		saveCategoryTask = new SaveCategoryTask(this);
		preferences = getSharedPreferences("Renlelix_Safari_Slde_Prefs",
				Context.MODE_PRIVATE);
		preferencesEditor = preferences.edit();
		actionBar = getSupportActionBar();
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		destinationsGrid = (GridView) findViewById(R.id.destinations_gridview);
		gridHolder = (RelativeLayout) findViewById(R.id.grid_holder);
		progressDialog = new ProgressDialog(TravelMapActivity.this);
		progressDialog.setMessage("Loading...");
		gridHolder.setOnClickListener(new ToggleVisibilityClickListener(this));

		// showSelectedDestination below reads app and actionBar, so both must be assigned before
		// it runs.
		app = (MainApplication) getApplication();
		showSelectedDestination();
		// setupDrawer creates drawerToggle, which onPostCreate then syncs, so it has to run inside
		// onCreate.
		setupDrawer();

		try {
			int errorCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());
			// On any result other than SUCCESS, Play services offers its own error dialog with
			// request code 10, and maps and location are skipped.
			if (errorCode != ConnectionResult.SUCCESS) {
				Dialog dialog = GooglePlayServicesUtil.getErrorDialog(errorCode, this, 10);
				dialog.show();
			} else {
				MapsInitializer.initialize(this);
				LocationManager locationManager = (LocationManager) this
						.getSystemService(Context.LOCATION_SERVICE);
				// Passing true limits the choice to enabled providers; lastLocation stays null
				// when no fix is known or when any step in this block throws, because the generic
				// catch below ignores the error.
				String bestProvider = locationManager.getBestProvider(
						new Criteria(), true);
				lastLocation = locationManager
						.getLastKnownLocation(bestProvider);
				// Only reached when the location lookup did not throw; the toast warns but does
				// not stop the screen from loading.
				if (!isNetworkAvailable()) {
					Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_LONG).show();
				}
			}
		} catch (GooglePlayServicesNotAvailableException e) {
			Toast.makeText(this, "Google play services is not available", Toast.LENGTH_LONG).show();
		} catch (Exception e) {

		}
	}

	public GridView getDestinationsGrid() {
		return destinationsGrid;
	}

	public RelativeLayout getGridHolder() {
		return gridHolder;
	}

	/**
	 * true always shows the dialog; false dismisses it only if it is showing, so a repeated false
	 * does nothing.
	 */
	public void setLoading(boolean loading) {
		if (loading) {
			progressDialog.show();
		} else {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}

	/**
	 * May return null, as onCreate leaves it null when Play services are missing or no location is
	 * known.
	 */
	public Location getLastLocation() {
		return lastLocation;
	}

	private void saveLastCategory(int destinationId) {
		// A new task is created for every save rather than reusing the one built in onCreate.
		saveCategoryTask = new SaveCategoryTask(this);
		saveCategoryTask.execute(destinationId);
	}

	int selectedGroup = -1;

	/**
	 * Every pause starts the saves of the last category and screen. Any exception they throw here
	 * is ignored.
	 */
	@Override
	public void onPause() {
		super.onPause();
		try {
			saveLastCategory(selectedDestination);
			saveLastActivity();
		} catch (Exception e) {

		}
	}

	/**
	 * Any failure here, such as selectedDestination lying outside the destinations list, leaves
	 * the title and content frame unchanged.
	 */
	private void showSelectedDestination() {
		try {
			DrawerItem destination = (DrawerItem) (app.getDestinations())
					.get(selectedDestination);
			actionBar.setTitle(destination.getTitle());
			showDestinationFragment(destination);
		} catch (Exception e) {

		}
	}

	/**
	 * replace keeps a single map fragment in content_frame, and nothing is added to the back
	 * stack, so back does not return to an earlier map.
	 */
	private void showDestinationFragment(DrawerItem destination) {
		CountryMapFragment fragment = CountryMapFragment.newInstance(
				destination.getItemId(), destination.getTimestamp());
		getSupportFragmentManager().beginTransaction()
		.replace(R.id.content_frame, fragment).commit();
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager 
		= (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// A null active network counts as offline, as does one that exists but is not connected.
		return (activeNetworkInfo != null) && (activeNetworkInfo.isConnected());
	}

	final void showFeedbackDialog() {
		AlertDialog dialog;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// builder.show() creates and displays an empty dialog at once; setContentView further down
		// swaps in the feedback layout, and the same dialog is passed to the close listener so it
		// can dismiss it.
		dialog = builder.show();
		View dialogView = getLayoutInflater().inflate(
				R.layout.dialog_send_feedback, null);
		final EditText userCommentsField = (EditText) dialogView
				.findViewById(R.id.send_feedback_user_comments);
		final LinearLayout rateApp = (LinearLayout) dialogView
				.findViewById(R.id.send_feedback_rate);
		final LinearLayout sendByMail = (LinearLayout) dialogView
				.findViewById(R.id.send_feedback_email);
		final LinearLayout sendByTwitter = (LinearLayout) dialogView
				.findViewById(R.id.send_feedback_twitter);
		LinearLayout exit = (LinearLayout) dialogView
				.findViewById(R.id.link_exit);
		// Each of the three actions gets the comment field itself rather than its text, so it can
		// read whatever the user has typed when tapped.
		rateApp.setOnClickListener(new TravelMapRateAppClickListener(this,
				userCommentsField));
		sendByMail.setOnClickListener(new TravelMapFeedbackEmailClickListener(this,
				userCommentsField));
		sendByTwitter.setOnClickListener(new TravelMapFeedbackShareClickListener(this,
				userCommentsField));
		exit.setOnClickListener(new TravelMapFeedbackCloseListener(this, dialog));
		dialog.setContentView(dialogView);
		Window window = dialog.getWindow();
		// let the comment field bring up the soft keyboard
		window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.show();
	}

	private void shareApp() {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		String link = "http://link.example/share-app";
		String message = "Plan your next getaway with Africa Safaris, an amazing free Android app - "
				+ link;
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Africa Safaris App");
		sendIntent.putExtra(Intent.EXTRA_TEXT, message);
		startActivity(Intent.createChooser(sendIntent, "Share via"));
	}

	final void shareText(String comment) {
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		// Builds the shared text as the comment, an ellipsis, the handle and the link; for a
		// comment "Great app" the text begins "Great app... @ExampleTravelApp - ".
		String shareBody = comment
				+ "... "
				+ "@ExampleTravelApp"
				+ " - "
				+ "http://link.example/share-comment";
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "hdhdd");
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(sharingIntent, "Share via"));
	}

	final void sendFeedbackEmail(String message) {
		try {
			Intent Email = new Intent(Intent.ACTION_SEND);
			Email.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@app.example"});
			Email.putExtra(Intent.EXTRA_SUBJECT, "Africa Safaris App Feedback");
			Email.putExtra(Intent.EXTRA_TEXT, message);
			// The message/rfc822 type narrows the chooser to apps that handle mail; any exception
			// while building or starting it is turned into a toast.
			Email.setType("message/rfc822");
			startActivity(Intent.createChooser(Email, "Choose an Email client :"));
		} catch (Exception e) {
			Toast.makeText(this, "A problem occurred while trying invoke the email app", Toast.LENGTH_LONG).show();
		}
	}

	final void rateApp() {
		// Tries the market: scheme first and falls back to the web store page only when no
		// activity handles it; if both fail the user sees a toast.
		Intent rateIntent = new Intent(Intent.ACTION_VIEW);
		rateIntent.setData(Uri.parse("market://details?id=com.renlelix.safaris"));
		if (!tryStartActivity(rateIntent)) {
			rateIntent.setData(Uri
					.parse("https://play.google.com/store/apps/details?id=com.renlelix.safaris"));
			if (!tryStartActivity(rateIntent)) {
				Toast.makeText(this, "Could not open Google Play Store", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Returns false only for ActivityNotFoundException; any other exception from startActivity
	 * propagates to the caller.
	 */
	private boolean tryStartActivity(Intent intent) {
		boolean started = false;
		try {
			startActivity(intent);
			started = true;
		} catch (ActivityNotFoundException e) {
		}
		return started;
	}

	private void setupDrawer() {
		currentTitle = originalTitle = getTitle();
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerList = (ExpandableListView) findViewById(R.id.left_drawer);
		drawerLayout.requestTransparentRegion(drawerLayout);
		drawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				GravityCompat.START);
		drawerAdapter = new DrawerMenuAdapter(this, MainActivity.categoryGroups);
		// A null group indicator removes the default expand arrows from the drawer list.
		drawerList.setGroupIndicator(null);
		drawerList.setAdapter(drawerAdapter);
		drawerList.setOnGroupClickListener(new TravelMapGroupClickListener(this));
		drawerList.setOnGroupExpandListener(new SingleGroupExpandListener(this));

		drawerList
		.setOnChildClickListener(new TravelMapDrawerChildClickListener(this));
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		drawerToggle = new TravelMapDrawerToggle(this, this, drawerLayout,
				R.drawable.ic_drawer, R.string.drawer_open,
				R.string.drawer_close);
		drawerLayout.setDrawerListener(drawerToggle);
		// The flag is cleared before use, then group 1 is expanded and the drawer opened so that
		// group is visible at start.
		if (openDrawerOnStart) {
			openDrawerOnStart = false;
			drawerList.expandGroup(1);
			drawerLayout.openDrawer(drawerList);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.destination_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button toggles the drawer, then falls through to the switch, whose default
		// passes it on to super as well.
		if (item.getItemId() == android.R.id.home) {
			if (drawerLayout.isDrawerOpen(drawerList)) {
				drawerLayout.closeDrawer(drawerList);
			} else {
				drawerLayout.openDrawer(drawerList);
			}
		}
		switch (item.getItemId()) {
		case R.id.action_share_app:
			shareApp();
			return true;
		case R.id.action_feedback:
			showFeedbackDialog();
			return true;
		// Opens the map for the same destination with a timestamp of 0 and the extra true flag,
		// and prefixes the title with "Near By ".
		case R.id.action_nearby:
			CountryMapFragment fragment = CountryMapFragment.newInstance(
					selectedDestination, 0L, true);
			getSupportFragmentManager().beginTransaction()
			.replace(R.id.content_frame, fragment).commit();
			actionBar.setTitle("Near By " + ((DrawerItem) app.getDestinations().get(selectedDestination)).getTitle());
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}

	}

	/**
	 * Clears both activities' openDrawerOnStart flags so neither reopens the drawer later. Items
	 * in MENU_GROUP_TWO replace the map here and become selectedDestination; any other item is
	 * stored in DestinationsActivity.currentDestination before that activity starts. The drawer
	 * closes in both cases.
	 */
	final void selectDestination(int groupPosition, int childPosition) {
		DestinationsActivity.openDrawerOnStart = false;
		TravelMapActivity.openDrawerOnStart = false;
		DrawerItem newDestination = ImageUtils.findSightingType(
				app.getDestinations(), groupPosition, childPosition);
		if (groupPosition == DrawerItem.MENU_GROUP_TWO) {
			showDestinationFragment(newDestination);
			selectedDestination = newDestination.getItemId();
			actionBar.setTitle(newDestination.getTitle());
		} else {
			DestinationsActivity.currentDestination = newDestination;
			startActivity(new Intent(TravelMapActivity.this,
					DestinationsActivity.class));
		}
		drawerLayout.closeDrawer(drawerList);
	}

	@Override
	public void setTitle(CharSequence title) {
		// Keeps currentTitle in step with the action bar so the title shown and the stored value
		// match.
		currentTitle = title;
		getSupportActionBar().setTitle(currentTitle);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Called after restore so the drawer toggle icon matches whether the drawer is open.
		drawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		drawerToggle.onConfigurationChanged(newConfig);
		try {
			actionBar.setTitle("Hello");
		} catch (Exception e) {
		}
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View view,
			int groupPosition, int childPosition, long id) {
		return true;
	}

	private void saveLastActivity() {
		new SaveLastActivityTask(this).execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetches the application again if app was never assigned.
		if (app == null) {
			app = (MainApplication) getApplication();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only when this activity is the root of its task is the AQuery cache trimmed in the
		// background, using the trigger and target sizes held in integer resources.
		if (isTaskRoot()) {
			AQUtility.cleanCacheAsync(
					this,
					getResources().getInteger(
							R.integer.aquery_clear_cache_trigger_size),
							getResources().getInteger(
									R.integer.aquery_clear_cache_target_size));
		}
	}

	@Override
	public void onBackPressed() {
		// A visible grid overlay takes the first back press and is hidden; only a back press with
		// it hidden goes on to exitConfirmed.
		if (gridHolder.getVisibility() == View.VISIBLE) {
			gridHolder.setVisibility(View.GONE);
		} else {
			if (exitConfirmed) {
				Intent startMain = new Intent(Intent.ACTION_MAIN);
				startMain.addCategory(Intent.CATEGORY_HOME);
				startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(startMain);
			} else {
				exitConfirmed = true;
				finish();
			}
		}
	}
}
