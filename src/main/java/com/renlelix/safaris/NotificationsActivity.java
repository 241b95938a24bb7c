/*
 * Shows the notifications screen beside a navigation drawer built from MainActivity's shared
 * categoryGroups. When a session exists it shows NotificationsFragment; otherwise it runs a
 * UserSyncTask first. Drawer and dialog listeners call back into its package-private methods to
 * open destinations, the feedback dialog, sharing, email and the Play Store. A static
 * restartRequested flag makes the next onResume relaunch the screen without animation. Back sends
 * the user to the launcher, and each pause starts a SavePreferenceTask.
 */
package com.renlelix.safaris;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.renlelix.crypto.AesCipher;
import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

public class NotificationsActivity extends SherlockFragmentActivity {
	
	private static final String[] userColumns = { "_id", "email", "name" };
	
	private AesCipher helper;
	private Context context;
	private UserAccount session;
	private Resources resources;
	
	MainApplication app;
	
	DrawerLayout drawerLayout;
	ExpandableListView drawerList;
	private ActionBarDrawerToggle drawerToggle;
	private CharSequence originalTitle, currentTitle;
	private DrawerMenuAdapter drawerAdapter;
	
	ActionBar actionBar;
	
	RelativeLayout notLoggedInHolder;
	/**
	 * One-shot flag set from outside; onResume clears it before relaunching, so the new instance
	 * does not restart again.
	 */
	public static boolean restartRequested = false;
	
	int pendingPosition = -1;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notifications);
        
        context = this;
		resources = getResources();
		helper = new AesCipher();
		session = new UserAccount();
		app = (MainApplication) getApplication();
		
		actionBar = getSupportActionBar();
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle("Notifications");
        actionBar.setDisplayShowTitleEnabled(true);
        
        notLoggedInHolder = (RelativeLayout) findViewById(R.id.not_logged_in_holder);

        // onCreate passes true here, where onResume passes false. Because the task runs
        // asynchronously, a first launch without a session usually starts it twice, once from each
        // method.
        if (app.getSession() == null) {
			new UserSyncTask(NotificationsActivity.this, true).execute();
		} else {
			showLatestFragment();
		}
        
        // Runs on every path, since onPostCreate and onConfigurationChanged use the drawerToggle
        // created here.
        setupDrawer();
	}
	
	final void showLatestFragment() {
		NotificationsFragment latestFragment = new NotificationsFragment();
		// replace keeps a single fragment in the holder; commit is applied asynchronously.
		getSupportFragmentManager().beginTransaction().replace(R.id.latest_fragment_holder, latestFragment).commit();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		if (restartRequested) {
			restartRequested = false;
	        Intent intent = getIntent();
	        // The same intent is relaunched with its transition and animation suppressed, so the
	        // restart is not visibly animated.
	        overridePendingTransition(0, 0);
	        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	        finish();
	        startActivity(intent);
		}
		
		if (app.getSession() == null) {
			new UserSyncTask(NotificationsActivity.this, false).execute();
		}
    }
	
	@SuppressWarnings("deprecation")
	private void setupDrawer() {
		currentTitle = originalTitle = getTitle();
        
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ExpandableListView) findViewById(R.id.left_drawer);
        
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
        
        // The adapter reads the static list that MainActivity fills, so it is empty if that screen
        // has not run in this process.
        drawerAdapter = new DrawerMenuAdapter(NotificationsActivity.this, MainActivity.categoryGroups);
		drawerList.setGroupIndicator(null);
        drawerList.setAdapter(drawerAdapter);

        drawerList.setOnGroupClickListener(new NotificationsDrawerGroupClickListener(NotificationsActivity.this));
        drawerList.setOnGroupExpandListener(new NotificationsGroupExpandListener(NotificationsActivity.this));
        drawerList.setOnChildClickListener(new NotificationsChildClickListener(NotificationsActivity.this));
        
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        
        drawerToggle = new NotificationsDrawerToggle(NotificationsActivity.this, NotificationsActivity.this, drawerLayout, R.drawable.ic_drawer, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.setDrawerListener(drawerToggle);
	}
	
	final void showFeedbackDialog() {
		// show() runs before setContentView, so the custom layout replaces the content of a dialog
		// that already has a window.
		AlertDialog feedbackDialog = new AlertDialog.Builder(this).show();
		
		View view = getLayoutInflater().inflate(R.layout.dialog_send_feedback, null);
		final EditText feedbackContents = (EditText) view.findViewById(R.id.send_feedback_user_comments);
		LinearLayout rateItemText = (LinearLayout) view.findViewById(R.id.send_feedback_rate);
		LinearLayout sendFeedbackText = (LinearLayout) view.findViewById(R.id.send_feedback_email);
		LinearLayout tweetText = (LinearLayout) view.findViewById(R.id.send_feedback_twitter);
		LinearLayout exitFeedback = (LinearLayout) view.findViewById(R.id.link_exit);
		
		rateItemText.setOnClickListener(new NotificationsRateClickListener(NotificationsActivity.this, feedbackContents));
		sendFeedbackText.setOnClickListener(new NotificationsEmailClickListener(NotificationsActivity.this, feedbackContents));
		tweetText.setOnClickListener(new NotificationsShareClickListener(NotificationsActivity.this, feedbackContents));
		exitFeedback.setOnClickListener(new NotificationsDialogDismissListener(NotificationsActivity.this, feedbackDialog));
		
		feedbackDialog.setContentView(view);
		// Clearing these window flags lets the feedback EditText take focus and bring up the soft
		// keyboard.
		feedbackDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		feedbackDialog.show();
	}
	
	final void shareText(String message) {
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		// The message always gets " - " appended before it is shared.
		String shareBody = message + " - ";
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "hdhdd");
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(sharingIntent, "Share via"));
	}
	
	/**
	 * Any exception while building or starting the chooser is caught and reported with a toast
	 * instead of ending the screen.
	 */
	final void sendFeedbackEmail(String body) {
		try {
			Intent i = new Intent(Intent.ACTION_SEND);
			i.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example" });
			i.putExtra(Intent.EXTRA_SUBJECT, "hddhdh");
			i.putExtra(Intent.EXTRA_TEXT, body);
			i.setType("message/rfc822");
			startActivity(Intent.createChooser(i, "Choose an Email client :"));
		} catch (Exception e) {
			Toast.makeText(NotificationsActivity.this, "A problem occurred while trying invoke the email app", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Tries the market: scheme first and falls back to the web store URL; the toast shows only
	 * when neither can be started.
	 */
	final void openPlayStore() {
		Intent rateIntent = new Intent(Intent.ACTION_VIEW);
		rateIntent.setData(Uri.parse("market://details?id=com.renlelix.safaris"));
		if (!canStartIntent(rateIntent)) {
			rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.renlelix.safaris"));
			if (!canStartIntent(rateIntent)) {
				Toast.makeText(NotificationsActivity.this, "Could not open Google Play Store", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Starts the intent as part of the check, so a true result means the activity was launched.
	 */
	private boolean canStartIntent(Intent intent) {
		try {
			startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override 
	public boolean onPrepareOptionsMenu(Menu menu) {
	    return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected (MenuItem item) {
		// The home button toggles the drawer, then still falls through the switch below to
		// super.onOptionsItemSelected.
		if (item.getItemId() == android.R.id.home) {
	        if (drawerLayout.isDrawerOpen(drawerList)) {
	            drawerLayout.closeDrawer(drawerList);
	        } else {
	            drawerLayout.openDrawer(drawerList);
	        }
	    }
		switch (item.getItemId()) {
			case R.id.action_create_video:
				startActivity(new Intent(NotificationsActivity.this, CreateActivity.class));
				break;
			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}
	
	/**
	 * The item is looked up in the destinations group by destination id, so that id must match an
	 * entry built by MainActivity. A map-group type opens the map screen with the item's id; any
	 * other type opens the destinations screen with the item itself.
	 */
	final void openDestination(int type, int destination) {
		DrawerItem mEntry = ImageUtils.findSightingType(app.getDestinations(), DrawerItem.MENU_GROUP_ONE, destination);
		Intent mDestination = null;
		
		if (type == DrawerItem.MENU_GROUP_TWO) {
			TravelMapActivity.selectedDestination = mEntry.getItemId();
			mDestination = new Intent(NotificationsActivity.this, TravelMapActivity.class);
		} else {
			DestinationsActivity.currentDestination = mEntry;
			mDestination = new Intent(NotificationsActivity.this, DestinationsActivity.class);
    	}
		startActivity(mDestination);
        drawerLayout.closeDrawer(drawerList);
	}
	
	@Override
	public void setTitle(CharSequence title) {
	    // Keeps the title in currentTitle and sends it straight to the action bar.
	    currentTitle = title;
	    getSupportActionBar().setTitle(currentTitle);
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
	    super.onPostCreate(savedInstanceState);
	    // Called after state restore so the drawer indicator matches whether the drawer is open.
	    drawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	    drawerToggle.onConfigurationChanged(newConfig);
	}
	
	@Override
	public void onBackPressed() {
		// Back opens the launcher in a new task instead of finishing, so this screen stays in its
		// task.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		// Exceptions are swallowed so a failure to start the save task does not interrupt pausing.
		try {
			runPauseTask();
		} catch (Exception e) {
			// Unable to make pause task
		}
		
	}

	private void runPauseTask() {
		new SavePreferenceTask(this).execute();
	}
}
