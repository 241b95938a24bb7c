/*
 * Runs the main feed screen. It places a VideosListFragment in the fragment container, sets up the
 * shared category drawer, and offers options to create a video, share the app, send feedback and
 * open the map of all tagged videos. Public static fields such as restartPending, expandedGroup
 * and selectedCategory keep state outside any single instance; restartPending makes the next
 * onResume relaunch the activity with its own intent. Drawer and dialog listeners receive this
 * activity and can reach its package-visible methods. onPause starts HomeSaveViewedTask, and
 * onResume starts HomeUserLoadTask while no session exists.
 */
package com.renlelix.safaris;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.renlelix.crypto.AesCipher;
import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

public class HomeActivity extends SherlockFragmentActivity {

	MainApplication app;
	private AesCipher cipher;
	private UserAccount dataStore;
	private static final String[] contactColumns = {"_id"
		, "email"
		, "name"};
	@SuppressWarnings("unused")
	private Resources resources;
	private Context context;
	/**
	 * Set back to false in every onCreate, so each new instance starts with this flag cleared.
	 */
	public static boolean autoOpenDrawer = false;

	ActionBar actionBar;
	DrawerLayout drawerLayout;
	ExpandableListView drawerList;
	private ActionBarDrawerToggle drawerToggle;
	private DrawerMenuAdapter drawerAdapter;
	private CharSequence title;
	private CharSequence originalTitle;
	/**
	 * -1 stands for no group expanded yet.
	 */
	int lastExpandedGroup = -1;
	
	public static int selectedTab = 0;
	public static int expandedGroup = 0;
	public static String selectedCategory = "News";
	public static String searchQuery;
	/**
	 * When true at resume, the flag is cleared and this activity restarts itself with its own
	 * intent.
	 */
	public static boolean restartPending = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.home);		
		
		context = this;
        app = (MainApplication) getApplication();
        resources = getResources();
        cipher = new AesCipher();
        dataStore = new UserAccount();
		autoOpenDrawer = false;
		
        actionBar = getSupportActionBar();      
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle("Safari Moments");
    	setupDrawer();
        // Both feed id bounds are reset to zero each time the activity is created, before the list
        // fragment is added.
        AppLoader.maxFeedId = 0;
        AppLoader.minFeedId = 0;
        FragmentManager fm = getSupportFragmentManager();
		Fragment f = fm.findFragmentById(R.id.fragment);
		// After a recreation the fragment manager already holds the restored list fragment; adding
		// one only when none is found keeps a second list from being stacked on top.
		if(f == null) { 
			Fragment newFragment = new VideosListFragment();
			fm.beginTransaction().add(R.id.fragment, newFragment).commit();			
		}    	
		// The connectivity check only warns the user; the list fragment is added either way.
		if(!hasNetworkConnection()) {
			Toast.makeText(this, "Could not fetch safari moments. Please check your internet connection", Toast.LENGTH_LONG).show();		
		}		
	}

	@Override
	public void onResume() {
		super.onResume();		
		if(restartPending) {
			// The flag is cleared before relaunching, so the new instance does not restart again
			// on its own resume.
			restartPending = false;
			Intent intent = getIntent();
			// Overriding the transition with 0, 0 and adding FLAG_ACTIVITY_NO_ANIMATION keep
			// finish and relaunch from playing any animation.
			overridePendingTransition(0, 0);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			finish();
			startActivity(intent);		
		}
		if(app.getSession() == null) {
			new HomeUserLoadTask(this).execute();
		}
	}

	//Intialize the navigation Drawer
	@SuppressWarnings("deprecation")
	private void setupDrawer() {
		
		title = originalTitle = getTitle(); 
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout); 		
		drawerList = (ExpandableListView) findViewById(R.id.left_drawer);
		drawerLayout.setDrawerShadow(R.drawable.drawer_shadow , GravityCompat.START);
		drawerAdapter = new DrawerMenuAdapter(this, MainActivity.categoryGroups);
		drawerList.setGroupIndicator(null);
		drawerList.setAdapter(drawerAdapter);
		drawerList.setOnGroupClickListener(new HomeDrawerGroupClickListener(this));
		drawerList.setOnGroupExpandListener(new DrawerGroupExpandListener(this));
		drawerList.setOnChildClickListener(new HomeDrawerChildClickListener(this));
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		
		drawerToggle =  new HomeDrawerToggle(
				this,
				this,
				drawerLayout,
				R.drawable.ic_drawer,
				R.string.drawer_open,
				R.string.drawer_close
				);

		drawerLayout.setDrawerListener(drawerToggle);
		// When MainActivity.reloadRequested is set, group 0 is expanded and recorded in
		// expandedGroup only if it has at least one child, and the drawer is opened either way.
		// For example, an empty group 0 gives an open drawer with all groups collapsed.
		if(MainActivity.reloadRequested) {
			if(drawerAdapter.getChildrenCount(0) >= 1) {
				drawerList.expandGroup(0);
				expandedGroup = 0;
			}
			drawerLayout.openDrawer(drawerList);
			actionBar.setTitle("Safari Moments");
		}
	}
	
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.home, menu);
		return super.onCreateOptionsMenu(menu);
	}
    
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
		}
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// As in the other drawer screens, the home button toggles the drawer, and its id then
		// reaches the switch below, where the default branch hands it to the superclass.
		if (item.getItemId() == android.R.id.home) {			
			if (drawerLayout.isDrawerOpen(drawerList)) {
				drawerLayout.closeDrawer(drawerList);
			}
			else {
				drawerLayout.openDrawer(drawerList);
			}
		}
		
		switch (item.getItemId()) {
			case R.id.action_create_video:
				startActivity(new Intent(this, CreateActivity.class));
				return true;
			case R.id.action_share_app:
				shareApp();
				return true;
			case R.id.action_feedback:
				showFeedbackDialog();
				return true;	
			case R.id.action_geotags:					
				// Only the "STREAM" tag is set here; no selected id is assigned before the map
				// activity starts.
				VideoMapActivity.allTag = "STREAM";
				startActivity(new Intent(this, VideoMapActivity.class));
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}

	}

    /**
     * Clears the openDrawerOnStart flag of both target activities, then looks up the tapped item
     * in app.getDestinations(), passing DrawerItem.MENU_GROUP_ONE and the child position. A tap in
     * MENU_GROUP_TWO opens TravelMapActivity with the item's id. A tap in any other group opens
     * DestinationsActivity with the whole item. The drawer is closed after the activity starts.
     */
    final void onChildSelected(int group, int position) {
    	DestinationsActivity.openDrawerOnStart = false;
		TravelMapActivity.openDrawerOnStart = false;    	
    	
		DrawerItem item = ImageUtils.findSightingType(app.getDestinations(), DrawerItem.MENU_GROUP_ONE, position);      	

		Intent intent;      	
		if(group == DrawerItem.MENU_GROUP_TWO) {      		
			TravelMapActivity.selectedDestination = item.getItemId();
			intent = new Intent(this, TravelMapActivity.class);		      		      		
		} else {      		
			DestinationsActivity.currentDestination = item;
			intent = new Intent(this, DestinationsActivity.class);		      		      		
		}      	
		startActivity(intent);		
		drawerLayout.closeDrawer(drawerList);
	}

	@Override
	public void setTitle(CharSequence title) {
		this.title = title;
		getSupportActionBar().setTitle(this.title);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		//Sync the toggle state after onRestoreInstanceState has occured
		drawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		//pass any configuration change to the drawertoggle
		drawerToggle.onConfigurationChanged(newConfig);
	}

	final void showFeedbackDialog() {
		AlertDialog dialog = new AlertDialog.Builder(this).show();
		LayoutInflater inflater = getLayoutInflater();
		View dialogLayout = inflater.inflate(R.layout.dialog_send_feedback, null);
		EditText userComments = (EditText)dialogLayout.findViewById(R.id.send_feedback_user_comments);
		LinearLayout rateApp = (LinearLayout)dialogLayout.findViewById(R.id.send_feedback_rate);		
        LinearLayout otherEmail = (LinearLayout)dialogLayout.findViewById(R.id.send_feedback_email);
        LinearLayout otherTwitter = (LinearLayout)dialogLayout.findViewById(R.id.send_feedback_twitter);
  
        LinearLayout linkExit = (LinearLayout)dialogLayout.findViewById(R.id.link_exit);
        
        // Each action row's listener is built with the comment EditText, and the exit row's
        // listener with the dialog, which is first shown empty and then filled with this layout.
        rateApp.setOnClickListener(new HomeRateAppClickListener(this, userComments));
        otherEmail.setOnClickListener(new HomeFeedbackEmailClickListener(this, userComments));
        otherTwitter.setOnClickListener(new HomeShareClickListener(this, userComments));
        linkExit.setOnClickListener(new AlertDismissListener(this, dialog));
        dialog.setContentView(dialogLayout);
        // Clearing these flags lets the comment EditText take focus and raise the soft keyboard,
        // which dialog windows otherwise block when first shown without a text-focusable view.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.show();
	}
	
	/**
	 * Shares a fixed subject and promotional text through a chooser; nothing from the current
	 * screen is included.
	 */
	private void shareApp() {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Africa Safaris App");
		sendIntent.putExtra(Intent.EXTRA_TEXT, "Plan your next getaway with Africa Safaris, an amazing free Android app - http://short.example/app");
		startActivity(Intent.createChooser(sendIntent, "Share via"));
	}
	
	void shareVideo(String title) {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		// The message is the title, then "... ", then the fixed handle and link; for example, a
		// title of "Lions" gives "Lions... " followed by those parts.
		String message = title + "... " + "@ExampleHandle" + " - " + "http://short.example/store";
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "hdhdd");
		sendIntent.putExtra(Intent.EXTRA_TEXT, message);
		startActivity(Intent.createChooser(sendIntent, "Share via"));
	}
	
	final void sendFeedbackEmail(String feedbackText) {
		// Any exception while building or starting the mail chooser is caught and reported with a
		// long Toast.
		try {
			Intent send = new Intent(Intent.ACTION_SEND);
			send.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@example.com"});
			send.putExtra(Intent.EXTRA_SUBJECT, "Africa Safaris App Feedback");
			send.putExtra(Intent.EXTRA_TEXT, feedbackText);
			send.setType("message/rfc822");
			startActivity(Intent.createChooser(send, "Choose an Email client :"));

		}
		catch(Exception e) {
			Toast.makeText(this, "A problem occurred while trying invoke the email app", Toast.LENGTH_LONG).show();
		}	
	}
	
	/**
	 * Tries the market scheme first and falls back to the web store page; a Toast is shown only
	 * when neither can be opened.
	 */
	final void rateApp(){
		Intent rateIntent = new Intent(Intent.ACTION_VIEW);
		rateIntent.setData(Uri.parse("market://details?id=com.renlelix.safaris"));
		if(!startIfResolvable(rateIntent)) {
			rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.renlelix.safaris"));
			if (!startIfResolvable(rateIntent)) {
				Toast.makeText(this, "Could not open Google Play Store", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Returns false only on ActivityNotFoundException; any other exception from startActivity
	 * reaches the caller.
	 */
	private boolean startIfResolvable(Intent intent) {
		boolean result;
		try {
			startActivity(intent);
			result = true;
		}
		catch(ActivityNotFoundException e) {
			result = false;
		}
		return result;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Any exception from starting the tracking task is swallowed, so pausing the activity does
		// not fail because of it.
		try {
			trackUsage();
		}
		catch(Exception e) {}
	}
	
	private void trackUsage() {
		new HomeSaveViewedTask(this).execute();		
	}
	
	// Back sends the user to the home screen instead of closing the activity
	@Override
	public void onBackPressed() {
		Intent startMain = new Intent(Intent.ACTION_MAIN);
		startMain.addCategory(Intent.CATEGORY_HOME);
		// This activity is not finished here; the launcher is started in a new task and this one
		// stays in the background.
		startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(startMain);
	}
	
	/**
	 * getActiveNetworkInfo gives null when no network is active, so the result is true only for an
	 * active network that reports itself connected.
	 */
	public boolean hasNetworkConnection() {
		ConnectivityManager cMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cMgr.getActiveNetworkInfo();
		return (info != null && info.isConnected());
	}
	
}
