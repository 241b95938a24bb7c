/*
 * Shows a friend's profile screen with the shared category navigation drawer, an options item that
 * opens the selected friend's geotagged videos on a map, and feedback, share and rating actions.
 * onCreate sets the title, configures the action bar and then calls initDrawer. initDrawer passes
 * this activity to each drawer listener and to the drawer toggle. showFeedbackDialog does the same
 * for each dialog listener. onChildSelected, shareText, sendFeedbackEmail and rateApp are
 * package-visible, so listener classes in this package can call them. onPostCreate and
 * onConfigurationChanged keep drawerToggle in step with the drawer, and onResume starts
 * FriendProfileUserLoader whenever the application holds no session.
 */
package com.renlelix.safaris;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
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

public class FriendProfileActivity extends SherlockFragmentActivity {

	MainApplication app;
	
	private Context context;
	private AesCipher sessionStore;
	ActionBar actionBar;
	DrawerLayout drawerLayout;
	ExpandableListView drawerList;
	private ActionBarDrawerToggle drawerToggle;
	private DrawerMenuAdapter drawerAdapter;
	private CharSequence title;
	private CharSequence originalTitle;
	int selectedGroup = -1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The overridden setTitle below is used, so both the title field and the action bar show
		// "Profile"; it runs before initDrawer, which then reads this value back through getTitle.
		setTitle("Profile");
        setContentView(R.layout.friend_profile);
        app = (MainApplication) getApplication();
        context = this;
        sessionStore = new AesCipher();
        actionBar = getSupportActionBar();      
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
    	// initDrawer calls methods on actionBar, so it has to run after the action bar is fetched
    	// and configured above.
    	initDrawer();
	}

	//Intialize the navigation drawer
	@SuppressWarnings("deprecation")
	private void initDrawer() {
		// Both title fields start as the activity title set in onCreate, "Profile".
		title = originalTitle = getTitle();
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerList = (ExpandableListView) findViewById(R.id.left_drawer);
		drawerLayout.setDrawerShadow(R.drawable.drawer_shadow , GravityCompat.START);
		// The drawer lists the static MainActivity.categoryGroups, the same groups HomeActivity
		// gives its drawer adapter.
		drawerAdapter = new DrawerMenuAdapter(this, MainActivity.categoryGroups);
		// A null indicator removes the default expand/collapse arrow from every group row.
		drawerList.setGroupIndicator(null);
		drawerList.setAdapter(drawerAdapter);
		drawerList.setOnGroupClickListener(new FriendProfileDrawerGroupClickListener(this));
		drawerList.setOnGroupExpandListener(new FriendProfileGroupExpandListener(this));
		drawerList.setOnChildClickListener(new FriendProfileChildClickListener(this));
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);

		drawerToggle =  new FriendProfileDrawerToggle(
				this,
				this,
				drawerLayout,
				R.drawable.ic_drawer,
				R.string.drawer_open,
				R.string.drawer_close
				);

		// Registering the toggle as the drawer listener lets it follow the drawer's open and close
		// events; onPostCreate later calls syncState so the icon matches the drawer's restored
		// state.
		drawerLayout.setDrawerListener(drawerToggle);
	}
	
	final void showFeedbackDialog() {
		// The builder shows an empty dialog at once; its content is replaced below with the
		// inflated feedback layout and shown again.
		AlertDialog dialog = new AlertDialog.Builder(this).show();
		LayoutInflater inflater = getLayoutInflater();
		View dialogLayout = inflater.inflate(R.layout.dialog_send_feedback, null);
		EditText userComments = (EditText)dialogLayout.findViewById(R.id.send_feedback_user_comments);
		LinearLayout rateApp = (LinearLayout)dialogLayout.findViewById(R.id.send_feedback_rate);		
        LinearLayout otherEmail = (LinearLayout)dialogLayout.findViewById(R.id.send_feedback_email);
        LinearLayout otherTwitter = (LinearLayout)dialogLayout.findViewById(R.id.send_feedback_twitter);
  
        LinearLayout linkExit = (LinearLayout)dialogLayout.findViewById(R.id.link_exit);
        
        // Each action row's listener is built with the comment EditText, and the exit row's
        // listener with the dialog itself.
        rateApp.setOnClickListener(new FriendProfileRateClickListener(this, userComments));
        otherEmail.setOnClickListener(new FriendProfileEmailClickListener(this, userComments));
        otherTwitter.setOnClickListener(new FriendProfileShareClickListener(this, userComments));
        linkExit.setOnClickListener(new FriendProfileDialogDismissListener(this, dialog));
        dialog.setContentView(dialogLayout);
        // Android creates dialog windows with these flags when the dialog holds no text-focusable
        // view at creation time, and that is the case when this empty dialog is shown. Clearing
        // them lets the comment EditText take focus and bring up the soft keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.show();
	}
	
	final void shareText(String text) {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		// The message is the text followed by " - ". For example, "42" becomes "42 - ".
		String message = text + " - ";
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "hdhdd");
		sendIntent.putExtra(Intent.EXTRA_TEXT, message);
		// Wrapping the intent in a chooser makes the user pick a target app each time instead of
		// reusing a remembered default.
		startActivity(Intent.createChooser(sendIntent, "Share via"));
	}
	
	final void sendFeedbackEmail(String feedbackText) {
		// Any exception thrown while building or starting the mail intent is caught and reported
		// with a long Toast instead of ending the activity.
		try {
			Intent send = new Intent(Intent.ACTION_SEND);
			send.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@example.com"});
			send.putExtra(Intent.EXTRA_SUBJECT, "hddhdh");
			send.putExtra(Intent.EXTRA_TEXT, feedbackText);
			// The message/rfc822 type limits the chooser to apps that handle email messages.
			send.setType("message/rfc822");
			startActivity(Intent.createChooser(send, "Choose an Email client :"));

		}
		catch(Exception e) {
			Toast.makeText(this, "A problem occurred while trying invoke the email app", Toast.LENGTH_LONG).show();
		}	
	}
	
	/**
	 * Tries the store app's market scheme first. If no activity handles it, the same intent is
	 * retried with the web store page. A Toast appears only when both attempts fail. For example,
	 * on a device with a browser but no store app, the web page opens.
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
	 * Returns true once startActivity succeeds and false only on ActivityNotFoundException; any
	 * other exception propagates to the caller.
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
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.profile, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		boolean isDrawerOpen = drawerLayout.isDrawerOpen(drawerList);
		return super.onPrepareOptionsMenu(menu);
		}
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// The home button toggles the drawer. Its id then also reaches the switch below, where the
		// default branch passes it to the superclass.
		if (item.getItemId() == android.R.id.home) {			
			if (drawerLayout.isDrawerOpen(drawerList)) {
				drawerLayout.closeDrawer(drawerList);
			}
			else {
				drawerLayout.openDrawer(drawerList);
			}
		}
		
		switch (item.getItemId()) {			
		case R.id.action_geotags:
			// A selected friend id of 0L means no friend is chosen, so the map is not opened; the
			// item still counts as handled and returns true.
			if(FriendListFragment.selectedFriendId != 0L) {
			// Both statics are assigned before startActivity, so the map activity is started with
			// them already set.
			VideoMapActivity.selectedId = FriendListFragment.selectedFriendId;
			VideoMapActivity.allTag = "OTHER";
			startActivity(new Intent(this, VideoMapActivity.class));
			}
			return true;
			
		default:
			return super.onOptionsItemSelected(item);
		}
	}

    /**
     * Only closes the drawer; the group and position arguments are not used here.
     */
    final void onChildSelected(int group, int position) {
      	drawerLayout.closeDrawer(drawerList);
	}

	@Override
	public void setTitle(CharSequence title) {
		// Keeps the stored title and the action bar title the same; onCreate calls this before
		// initDrawer runs.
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
	
	@Override
	public void onResume() {
		super.onResume();

		// The loader is started on every resume for as long as the application reports no session.
		if(app.getSession() == null) {
			new FriendProfileUserLoader(this).execute();
		}				
	}

}
