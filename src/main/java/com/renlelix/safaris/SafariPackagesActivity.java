/*
 * Decides at start whether to attach its list fragment: with a session in MainApplication it
 * commits the fragment at once, and without one it starts PackagesUserLoadTask instead. The drawer
 * and options menu lead to settings, the map, destination screens or a feedback dialog. The drawer
 * and dialog listener classes built here each receive this activity, and the package-visible
 * helpers openSection, shareText, sendEmail and rateApp are not called from inside this class.
 * Back goes to the home screen, and every pause starts PackagesPreferenceSaveTask.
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
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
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
import com.actionbarsherlock.view.MenuItem;

/**
 * Shows a DestinationListFragment for CATEGORY_SAFARI_PACKAGES beside a navigation drawer. State for
 * other screens goes through their static fields.
 */
public class SafariPackagesActivity extends SherlockFragmentActivity {

	/**
	 * Both titles are set from getTitle() in setupDrawer; afterwards only setTitle changes title.
	 */
	private CharSequence defaultTitle;
	private CharSequence title;
	private AesCipher userSession;
	private UserAccount profile;
	private Context context;
	private Resources resources;
	ActionBar actionBar;
	MainApplication app;

	private static final String[] projection = new String[] { "_id", "email","name" };
	/**
	 * Built in onCreate whether or not a session exists. It is kept in a package-visible field
	 * rather than a local, so it stays reachable after onCreate returns.
	 */
	DestinationListFragment packagesFragment;
	DrawerLayout drawerLayout;
	ExpandableListView drawerList;
	private ActionBarDrawerToggle drawerToggle;
	public static boolean pendingRestart = false;
	private DrawerMenuAdapter drawerAdapter;
	int selectedItem = -1;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.safari_packages);
		this.context = this;
		app = (MainApplication) getApplication();
		resources = getResources();
		userSession = new AesCipher();
		profile = new UserAccount();
		actionBar = getSupportActionBar();
		actionBar.setHomeButtonEnabled(true);
		actionBar.setTitle("Safari Packages");
		
		packagesFragment = DestinationListFragment.newInstance(
				DrawerItem.CATEGORY_SAFARI_PACKAGES, -1);
		// The fragment is committed to fragment_holder only when the application and its session
		// are both non-null. Otherwise PackagesUserLoadTask receives this activity, and the
		// fragment is not attached in this method.
		if (this.app != null && this.app.getSession() != null) {
			this.getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.fragment_holder,
							packagesFragment).commit();
		} else {
			
			new PackagesUserLoadTask(this)
					.execute();
		}
		
		
		// Runs in both branches and after actionBar is assigned, which it configures. It also
		// creates drawerToggle, which onPostCreate needs.
		setupDrawer();
		
	}

	/**
	 * Nothing beyond super happens here: no restart check and no session reload on resume.
	 */
	@Override
	public void onResume() {
		super.onResume();
		
	}

	/**
	 * Sets up the expandable drawer: an adapter over MainActivity.categoryGroups, three Packages
	 * listeners that each get this activity, and a toggle that also serves as the drawer listener.
	 */
	private void setupDrawer() {
		this.defaultTitle = this.getTitle();
		this.title = this.defaultTitle;
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerList = (ExpandableListView) findViewById(R.id.left_drawer);
		drawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				GravityCompat.START);

		drawerAdapter = new DrawerMenuAdapter(this,
				MainActivity.categoryGroups);
		// Set the adapter for the list view
		drawerList.setGroupIndicator(null);
		drawerList.setAdapter(drawerAdapter);
		
		drawerList
				.setOnGroupClickListener(new PackagesGroupClickListener(this));

		drawerList.setOnGroupExpandListener(new PackagesGroupExpandListener(this));

		drawerList.setOnChildClickListener(new PackagesChildClickListener(this));

		
		// enable ActionBar app icon to behave as action to toggle nav drawer
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		// ActionBarDrawerToggle ties together the the proper interactions
		// between the sliding drawer and the action bar app icon
		drawerToggle = new PackagesDrawerToggle(this,
				this, drawerLayout,
				R.drawable.ic_drawer, R.string.drawer_open,
				R.string.drawer_close);
		
		// As the drawer listener, the toggle tracks the drawer's slides; syncState and
		// onConfigurationChanged below keep its icon current.
		drawerLayout.setDrawerListener(drawerToggle);

	}


	final void showFeedbackDialog() {
		// show() on the builder opens an empty dialog first, and the setContentView call below
		// swaps in the feedback layout.
		AlertDialog dialog = new AlertDialog.Builder(this).show();
		View v = this.getLayoutInflater().inflate(
				R.layout.dialog_send_feedback, null);
		final EditText etComments = (EditText) v
				.findViewById(R.id.send_feedback_user_comments);
		LinearLayout rateLayout = (LinearLayout) v
				.findViewById(R.id.send_feedback_rate);
		LinearLayout emailLayout = (LinearLayout) v
				.findViewById(R.id.send_feedback_email);
		LinearLayout twitterLayout = (LinearLayout) v
				.findViewById(R.id.send_feedback_twitter);
		LinearLayout exitLayout = (LinearLayout) v
				.findViewById(R.id.link_exit);
		// The rate, email and share listeners all get the comment field, while the exit listener
		// gets the dialog.
		rateLayout
				.setOnClickListener(new PackagesRateAppClickListener(this, etComments));
		emailLayout
				.setOnClickListener(new PackagesFeedbackEmailClickListener(this, etComments));

		twitterLayout
				.setOnClickListener(new PackagesFeedbackShareClickListener(this, etComments));

		exitLayout.setOnClickListener(new PackagesDialogDismissListener(this,
				dialog));
		dialog.setContentView(v);
		// let the dialog's EditText take focus and show the soft keyboard
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.show();
	}

	/**
	 * Adds " - " after the text, so "Lion at dawn" becomes "Lion at dawn - ", then lets the user
	 * pick an app from a chooser.
	 */
	final void shareText(String share) {
		final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.setType("text/plain");

		String shareBody = share + " " + "-" + " ";

		// Add data to the intent, the receiving app will decide
		// what to do with it.
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, "hdhdd");
		shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

		startActivity(Intent.createChooser(shareIntent, "Share via"));
	}

	final void sendEmail(String feedback) {

		try {
			Intent i = new Intent(Intent.ACTION_SEND);
			i.putExtra(Intent.EXTRA_EMAIL,
					new String[] { "feedback@mail.example" });
			i.putExtra(Intent.EXTRA_SUBJECT, "hddhdh");
			i.putExtra(Intent.EXTRA_TEXT, feedback);

			// The message/rfc822 type asks the chooser for apps that handle mail messages. If
			// starting it throws, a long toast replaces the crash.
			i.setType("message/rfc822");
			startActivity(Intent.createChooser(i, "Choose an Email client :"));
		} catch (Exception e) {
			Toast.makeText(this,
					"A problem occurred while trying invoke the email app",
					Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Tries the market: URI first and falls back to the https details page on the same intent. The
	 * short toast appears only when neither can be opened.
	 */
	final void rateApp() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=" + "com.renlelix.safaris"));
		if (!tryStartActivity(intent)) {
			intent.setData(Uri
					.parse("https://play.google.com/store/apps/details?id="
							+ "com.renlelix.safaris"));
			if (!tryStartActivity(intent)) {
				Toast.makeText(this, "Could not open Google Play Store",
						Toast.LENGTH_SHORT).show();
			}
		}

	}

	/**
	 * Returns false only for ActivityNotFoundException; other exceptions from startActivity are
	 * not caught.
	 */
	private boolean tryStartActivity(Intent intent) {
		try {
			this.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getSupportMenuInflater().inflate(R.menu.safari_packages, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Only delegates, so the menu stays as inflated.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home toggles the drawer, then goes on through the switch, matches no case and ends in
		// super.
		if (item.getItemId() == android.R.id.home) {
			if (drawerLayout.isDrawerOpen(drawerList)) {
				drawerLayout.closeDrawer(drawerList);
			} else {
				drawerLayout.openDrawer(drawerList);
			}
		}
		switch (item.getItemId()) {
		// Opens SettingsActivity with no extras and reports the item as handled.
		case R.id.action_customize:
			Intent intent = new Intent(SafariPackagesActivity.this, SettingsActivity.class);
			startActivity(intent);
			return true;

		case R.id.action_geotags:
			// Unlike the calendar screen, exitConfirmed is reset here too. TravelMapActivity's static fields
			// must be set before startActivity.
			TravelMapActivity.exitConfirmed = false;
			TravelMapActivity.openDrawerOnStart = false;
			// CATEGORY_SAFARI_PACKAGES becomes the map's selected destination.
			TravelMapActivity.selectedDestination = DrawerItem.CATEGORY_SAFARI_PACKAGES;
			Intent geotagsIntent = new Intent(this, TravelMapActivity.class);

			

			startActivity(geotagsIntent);

			return true;
		case R.id.action_feedback:
			showFeedbackDialog();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	/**
	 * The DrawerItem is found in the application's destinations by child index. MENU_GROUP_TWO
	 * opens the map with that item's id; any other group puts the item in
	 * DestinationsActivity.currentDestination and opens that screen.
	 */
	final void openSection(int group, int child) {
		// open the chosen section, then close the drawer
		DrawerItem sightingItem = ImageUtils.findSightingType(
				this.app.getDestinations(), DrawerItem.MENU_GROUP_ONE, child);
		Intent intent;
		if (group == DrawerItem.MENU_GROUP_TWO) {
			TravelMapActivity.openDrawerOnStart = false;
			TravelMapActivity.selectedDestination = sightingItem.getItemId();
			intent = new Intent(this, TravelMapActivity.class);

		
		} else {
			DestinationsActivity.currentDestination = sightingItem;
			intent = new Intent(this, DestinationsActivity.class);
		}
		
		startActivity(intent);
		// Closing after startActivity means the drawer is shut when the user comes back.
		drawerLayout.closeDrawer(drawerList);
		
		
	}
	

	

	@Override
	public void setTitle(CharSequence title) {
		// super.setTitle is skipped; the title is kept and set directly on the action bar.
		this.title = title;
		getSupportActionBar().setTitle(title);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		// drawerToggle exists by now because onCreate's setupDrawer runs before onPostCreate.
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		drawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggle
		drawerToggle.onConfigurationChanged(newConfig);

	}
	
	@Override
	public void onBackPressed() {
		 // Back launches the home screen in a new task rather than finishing. super is not called,
		 // so this activity is not destroyed by Back.
		 Intent startMain = new Intent(Intent.ACTION_MAIN);
		 startMain.addCategory(Intent.CATEGORY_HOME);
		 startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		 startActivity(startMain);
	}
	
	 @Override
		public void onPause() {
			super.onPause();
			
			// Exceptions from starting the save are dropped so that pausing always completes.
			try{
				saveSession();
			}catch(Exception e){
				
			}
	  }
	 private void saveSession() {
			
			// A new PackagesPreferenceSaveTask, given this activity, is built and started on every
			// pause.
			new PackagesPreferenceSaveTask(this).execute();
		}

}
