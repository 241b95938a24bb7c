/*
 * Hosts the destination list screen. A spinner in the action bar picks a country, "Near Me" or
 * "View All", a drawer lists categories, and each choice swaps a DestinationListFragment into
 * R.id.fragment_holder. The chosen category and country are kept in the public statics
 * currentDestination and selectedNavIndex. currentDestination must be set before onCreate, which
 * calls getItemId on it at once. onPause stores both through background tasks, and the options
 * menu adds sharing, a feedback dialog and a nearby shortcut.
 */
package com.renlelix.safaris;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBar.OnNavigationListener;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.androidquery.util.AQUtility;

import java.util.ArrayList;

public class DestinationsActivity extends SherlockFragmentActivity implements OnChildClickListener, OnNavigationListener {
	
	MainApplication app;
	/**
	 * Category currently shown. Every fragment built here takes its item id, so it must not be
	 * null while this activity runs.
	 */
	public static DrawerItem currentDestination;
	/**
	 * Spinner position of the chosen country. It is static, so a re-created activity reopens on
	 * the same entry.
	 */
	public static int selectedNavIndex = 0;
	/**
	 * One-shot flag: setupDrawer clears it, then opens the drawer with its first group expanded.
	 */
	public static boolean openDrawerOnStart = false;
	
	private CharSequence title, initialTitle;
	private ActionBarDrawerToggle drawerToggle;
	private ArrayList<String> navItems = new ArrayList<String>();
	
	DrawerLayout drawerLayout;
	ExpandableListView drawerList;
	private DrawerMenuAdapter drawerAdapter;
	private DestinationSpinnerAdapter navAdapter;
	private SaveLastViewedCategoryTask saveCategoryTask;
	ActionBar actionBar;
	TextView titleView;
	int selectedGroup = -1;
	
	private SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.destinations);
		
		// Built here only to hold the starting values. An AsyncTask runs once, so saveLastViewed
		// creates a fresh task for each save.
		saveCategoryTask = new SaveLastViewedCategoryTask(this, currentDestination.getItemId(), selectedNavIndex);

		//Shared Preferences
    	prefs = this.getSharedPreferences(
    		      "Renlelix_Safari_Slde_Prefs", Context.MODE_PRIVATE);
    	prefsEditor = prefs.edit();
		
		actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

       
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);

        // Positions matter. onNavigationItemSelected treats 12 ("Near Me") as the nearby mode and
        // passes every other position, including 13 ("View All"), on as the country index.
        navItems.add("Kenya");
        navItems.add("Tanzania");
        navItems.add("South Africa");
        navItems.add("Botswana");
        navItems.add("Zambia");
        navItems.add("Zimbabwe");
        navItems.add("Uganda");
        navItems.add("Mozambique");
        navItems.add("Rwanda");
        navItems.add("Mauritius");
        navItems.add("Seychelles");
        navItems.add("Malawi");
        navItems.add("Near Me");
        navItems.add("View All");

        navAdapter = new DestinationSpinnerAdapter(this, this, navItems);
		actionBar.setListNavigationCallbacks(navAdapter, this);
        
    	app = (MainApplication) this.getApplication();
        
        // Restores the spinner to the last chosen country; onNavigationItemSelected, registered
        // above, is the callback that swaps in the matching list fragment.
        actionBar.setSelectedNavigationItem(selectedNavIndex);
        
    	setupDrawer();
		
		// Only warns; the setup above still stands.
		if(!isNetworkAvailable()){
			Toast.makeText(this,"Could not refresh destinations.Please check your internet connection", Toast.LENGTH_LONG).show();
		}
		
	}
	
	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		selectedNavIndex = itemPosition;
		DestinationListFragment fragment;
		// Example: "Near Me" at position 12 builds a nearby list with country -1, while "Uganda"
		// at position 6 builds the list for country 6 in the current category.
		if(itemPosition == 12){
			fragment = DestinationListFragment.newInstance(currentDestination.getItemId(), -1, true);
		}else{
			fragment = DestinationListFragment.newInstance(currentDestination.getItemId(), itemPosition);
		}
		FragmentManager fragmentManager = getSupportFragmentManager();
	    fragmentManager.beginTransaction()
	                   .replace(R.id.fragment_holder, fragment).commit(); 
		
		// Makes the spinner redraw its views for the new position.
		navAdapter.notifyDataSetChanged();
		return true;
	}
	
	private void saveLastViewed(int lastViewedCategory, int lastViewedCountry){
		saveCategoryTask = new SaveLastViewedCategoryTask(this, lastViewedCategory, lastViewedCountry);
		saveCategoryTask.execute();
	}

	@Override
	public void onPause(){
		super.onPause();
		// If currentDestination is null, the call throws and neither save runs; the catch keeps
		// onPause from failing.
		try{
			saveLastViewed(currentDestination.getItemId(), selectedNavIndex);
			saveDestinationState();
		}catch(Exception error){
			
		}
		
	}
	
	public boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    // Returns false when there is no active network at all, and also when one exists but is
	    // not connected.
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	final void showFeedbackDialog() {

		// Builder.show() creates and shows an empty dialog so that its window exists.
		// setContentView then swaps in the feedback layout, and the later show() is called on a
		// dialog that is already showing.
		final AlertDialog alertDialog = new AlertDialog.Builder(this).show();
		
		LayoutInflater inflater = getLayoutInflater();
		final View dialogLayout = inflater.inflate(R.layout.dialog_send_feedback, null);
		final EditText feedbackText = (EditText)dialogLayout.findViewById(R.id.send_feedback_user_comments);
		
		LinearLayout rateApp = (LinearLayout)dialogLayout.findViewById(R.id.send_feedback_rate);
		LinearLayout emailDeveloper = (LinearLayout)dialogLayout.findViewById(R.id.send_feedback_email);
		LinearLayout tweetDeveloper = (LinearLayout)dialogLayout.findViewById(R.id.send_feedback_twitter);
		LinearLayout exitFeedback = (LinearLayout)dialogLayout.findViewById(R.id.link_exit);
		
		
		// The rate, email and share listeners each receive the feedback text field; the exit
		// listener receives the dialog itself.
		rateApp.setOnClickListener(new DestinationsRateAppClickListener(this, feedbackText));
		emailDeveloper.setOnClickListener(new DestinationsFeedbackEmailClickListener(this, feedbackText));
		tweetDeveloper.setOnClickListener(new DestinationsFeedbackShareClickListener(this, feedbackText));
		exitFeedback.setOnClickListener(new DestinationsFeedbackCloseListener(this, alertDialog));

		alertDialog.setContentView(dialogLayout);

		// Let the feedback text field take focus and show the keyboard
		alertDialog.getWindow().clearFlags(
		        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
				

		alertDialog.show();
		
	}
	
	private void shareApp(){
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		String shareMessage = "Plan your next getaway with Africa Safaris, an amazing free Android app - http://short.example/app";

		shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Africa Safaris App");
		shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
		startActivity(Intent.createChooser(shareIntent, "Share via"));
	}
	
	final void shareWithTag(String data){
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		// For data "Big herd" the text starts "Big herd... " and continues with the fixed handle,
		// " - " and a fixed link.
		String shareMessage = (data + "... ").concat("@ExampleHandle").concat(" - ").concat("http://short.example/tag");

		shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "hdhdd");
		shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
		startActivity(Intent.createChooser(shareIntent, "Share via"));
	}
	
	final void sendFeedbackEmail(String feedbackText){
		Intent i = new Intent(Intent.ACTION_SEND);
		try {
			i.putExtra(Intent.EXTRA_EMAIL, new String[] {"feedback@mail.example"});
			i.putExtra(Intent.EXTRA_SUBJECT, "Africa Safaris App Feedback");
			i.putExtra(Intent.EXTRA_TEXT   , feedbackText);
			// The message/rfc822 type narrows the chooser to apps registered for mail.
			i.setType("message/rfc822");
			startActivity(Intent.createChooser(i, "Choose an Email client :"));
		}
		catch (Exception e) {
		    Toast.makeText(this, "A problem occurred while trying invoke the email app", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Tries the store app's market: link first and falls back to the web page. The toast appears
	 * only when no app can open either link.
	 */
	final void openPlayStore(){
		
		final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW);
        rateAppIntent.setData(Uri.parse("market://details?id=com.renlelix.safaris"));
        if (!tryStartActivity(rateAppIntent)) {
            rateAppIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.renlelix.safaris"));
            if (!tryStartActivity(rateAppIntent)) {
                //Could not open Play Store
            	Toast.makeText(this, "Could not open Google Play Store", Toast.LENGTH_SHORT).show();
            }
        }
        
	}
	
	/**
	 * Only ActivityNotFoundException becomes false; any other exception from startActivity still
	 * propagates.
	 */
	private boolean tryStartActivity(Intent intent) {
        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
	
	private void setupDrawer(){
		
		// Both fields record the activity title at drawer setup; setTitle later updates only
		// title.
		title = initialTitle = getTitle();
		

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
	    drawerList = (ExpandableListView) findViewById(R.id.left_drawer);

	    drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
	    // The drawer rows come from the static MainActivity.categoryGroups, but selectDestination
	    // looks up clicked positions in app.getDestinations(), so the two must list the same
	    // groups in the same order.
	    drawerAdapter = new DrawerMenuAdapter(this, MainActivity.categoryGroups);
	    // Null removes the default expand arrow from group rows.
	    drawerList.setGroupIndicator(null);
	    drawerList.setAdapter(drawerAdapter);

	    drawerList.setOnGroupClickListener(new DestinationsGroupClickListener(this));
	    
	    drawerList.setOnGroupExpandListener(new DestinationsGroupExpandListener(this));

	    drawerList.setOnChildClickListener(new DestinationsDrawerChildClickListener(this));

	    actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

	    drawerToggle = new DestinationsDrawerToggle(this, this, drawerLayout, R.drawable.ic_drawer, R.string.drawer_open, R.string.drawer_close);

	    drawerLayout.setDrawerListener(drawerToggle);
	    if(openDrawerOnStart){
	    	// Cleared before opening, so re-creating the activity does not open the drawer again.
	    	openDrawerOnStart = false;
	    	drawerList.expandGroup(0);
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
		// The home button toggles the drawer. Its id then reaches the switch's default branch, so
		// super also handles it and its result is returned.
		if(item.getItemId() == android.R.id.home) {
	        if(drawerLayout.isDrawerOpen(drawerList)) {
	            drawerLayout.closeDrawer(drawerList);    
	        } else {
	            drawerLayout.openDrawer(drawerList);
	        }            
	    }
		
	    switch (item.getItemId()) {
        case R.id.action_share_app:
        	shareApp();
            break;
        case R.id.action_feedback:
        	showFeedbackDialog();
        	break;
        case R.id.action_nearby:
        	// Gives the same result as picking position 12 in the spinner: a nearby list with
        	// country -1.
        	actionBar.setSelectedNavigationItem(12);
			DestinationListFragment fragment = DestinationListFragment.newInstance(currentDestination.getItemId(), -1, true);
			FragmentManager fragmentManager = getSupportFragmentManager();
		    fragmentManager.beginTransaction().replace(R.id.fragment_holder, fragment).commit(); 	
        	navAdapter.notifyDataSetChanged();
        	break;
        default:
            return super.onOptionsItemSelected(item);
	    }
	    
	    return true;
	}
	
	/**
	 * Handles a drawer child at the given group and child positions. Items in MENU_GROUP_ONE
	 * change the category in place and keep the current country. Items in other groups pass their
	 * id to TravelMapActivity through its static field and open that activity. The drawer closes
	 * in both cases.
	 */
	final void selectDestination(int groupPosition, int childPosition){
		// Both flags are cleared so that neither screen opens its drawer by itself after this
		// choice.
		openDrawerOnStart = false;
    	TravelMapActivity.openDrawerOnStart = false;
    	DrawerItem selectedDestination = ImageUtils.findSightingType(app.getDestinations(), groupPosition, childPosition);
    	
    	
    	if(groupPosition == DrawerItem.MENU_GROUP_ONE){
    		
    		currentDestination = selectedDestination;
    		
    		// Reselects the same country; the fragment is still replaced explicitly below.
    		actionBar.setSelectedNavigationItem(selectedNavIndex);
    		
    		DestinationListFragment fragment = DestinationListFragment.newInstance(currentDestination.getItemId(), selectedNavIndex);
    		getSupportFragmentManager().beginTransaction()
			.replace(R.id.fragment_holder, fragment).commit();
    		if(titleView != null){
    			navAdapter.notifyDataSetChanged();
    		}
    	}else{
    		TravelMapActivity.selectedDestination = selectedDestination.getItemId();
    		Intent intent = new Intent(DestinationsActivity.this, TravelMapActivity.class);
    		startActivity(intent);
    	}
    	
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
		// Brings the drawer indicator in line with the drawer's state once the layout is restored.
		// It needs drawerToggle, so setupDrawer must have run in onCreate.
		drawerToggle.syncState();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		drawerToggle.onConfigurationChanged(newConfig);
		
		try{
			 
			actionBar.setTitle("Hello");
		}catch(Exception error){
			
		}
		
	}
	
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		
		Toast.makeText(this, "Clicked On Child" + v.getTag(), Toast.LENGTH_SHORT).show();
		
		return true;
	}
	
	private void saveDestinationState(){
		
		SaveLastViewedActivityTask loaderTask = new SaveLastViewedActivityTask(this);
		loaderTask.execute();
		
	}
	
    @Override
    protected void onResume() {
       super.onResume();
       // Re-reads the application object only if onCreate did not set it.
       if (app == null) {
           app = (MainApplication) this.getApplication();
       }
    }
    
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		// Only when this activity is the task's root, the AQuery file cache is trimmed in the
		// background. Cleaning starts once the cache passes the trigger size from resources and
		// shrinks it toward the target size.
		if(super.isTaskRoot()){
			 //Call aquery cleanup here
			 AQUtility.cleanCacheAsync(this, getResources().getInteger(R.integer.aquery_clear_cache_trigger_size), getResources().getInteger(R.integer.aquery_clear_cache_target_size));
		}
	}
	
	@Override
	public void onBackPressed(){
			Intent startMain = new Intent(Intent.ACTION_MAIN);
			startMain.addCategory(Intent.CATEGORY_HOME);
			startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(startMain);
	}

}
