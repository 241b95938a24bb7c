/*
 * Profile screen for the signed-in user. Without a session it sends the user to MainActivity and
 * finishes at once; otherwise it builds an action bar list menu for editing the profile, signing
 * out and finding friends, plus a side drawer of destination groups. A new photo comes from an
 * external picker: the result Uri feeds a CursorLoader, the resolved path is decoded down to the
 * profile size, and the bitmap goes to ProfilePhotoChangeTask. uploadProfileImage sends it through
 * AppLoader and, on success, saves a local copy and records its file name in the users provider.
 * Other actions start sharing, feedback, Play Store and map screens through intents, and each
 * pause starts ClearLastViewedTask.
 */
package com.renlelix.safaris;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.LoaderManager;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.renlelix.crypto.AesCipher;
import com.renlelix.providers.UsersProvider;
import com.renlelix.views.SquareImageView;
import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBar.OnNavigationListener;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;

public class ProfileActivity extends SherlockFragmentActivity implements LoaderCallbacks<Cursor>, OnNavigationListener {

	ActionBar actionBar;
	SquareImageView profileImage;
	MainApplication app;
	UserAccount user;
	private AesCipher localStore;
	private ArrayList<String> menuItems = new ArrayList<String>();
	Context context;
	AlertDialog dialog;
	/**
	 * Reset to false on every creation that has a session.
	 */
	public static boolean fromMain = false;
	int selectedPosition = -1;
	private ProfileSpinnerAdapter navAdapter;
	private ActionBarDrawerToggle drawerToggle;
	private DrawerMenuAdapter drawerAdapter;
	private CharSequence originalTitle, currentTitle;
	DrawerLayout drawerLayout;
	ExpandableListView drawerList;
	private Uri imageUri;
	/**
	 * Only the file path column is requested from the media provider when resolving the picked
	 * image.
	 */
	private static final String[] dataColumns = { MediaStore.MediaColumns.DATA };
	/**
	 * When true, the next back press finishes this screen and the flag resets; otherwise back goes
	 * to the home screen.
	 */
	public static boolean exitOnBack = false;
	private View titleView;
	private ActionBar.LayoutParams titleParams;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		app = (MainApplication)getApplication();
		// Both AppLoader bounds are reset to 0 on every creation, before the session check, so
		// this happens even when the screen redirects.
		AppLoader.maxProfileId = 0;
		AppLoader.minProfileId = 0;
		// With no session, the app is marked ready, MainActivity is flagged to return home and
		// started, and this screen finishes, so none of the views below are built.
		if (app.getSession() == null){
			app.setReady(true);
			Intent intent = new Intent(ProfileActivity.this, MainActivity.class);
			MainActivity.returnToHome = true;
			startActivity(intent);
			finish();
		} else {
			setContentView(R.layout.profile);
			user = app.getSession();
			context = this;
			localStore = new AesCipher();
			fromMain = false;
			actionBar = getSupportActionBar();
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
			// setupDrawer changes the action bar's home settings, so actionBar must already be
			// assigned.
			setupDrawer();
			// Position 0, "OPTIONS", is a header. onNavigationItemSelected acts on 1, 2 and 3.
			this.menuItems.add("OPTIONS");
			this.menuItems.add("Edit Profile");
			this.menuItems.add("Sign out");
			this.menuItems.add("Find Friends");
			navAdapter = new ProfileSpinnerAdapter(ProfileActivity.this, ProfileActivity.this.context, this.menuItems);
			actionBar.setListNavigationCallbacks(navAdapter, ProfileActivity.this);
			titleParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL);
		    titleView = getLayoutInflater().inflate(R.layout.custom_app_title, null);
		}
	}
	
	/**
	 * AppLoader returns a status code. Only 1 goes on to saving a local copy, whose own code (1 or
	 * 4) then replaces it; any other upload code is returned unchanged.
	 */
	final int uploadProfileImage(){
		int code = AppLoader.uploadProfileImage(this.user.getImage(), this.user.getName(), this.localStore);
		if (code == 1){
			code = saveProfileImage();
		}
		return code;
	}
	
	/**
	 * Returns 1 after the bitmap is written under a random name plus .jpg, and that name is stored
	 * on the user through setTime and in the profileImageFile column. The update has no selection,
	 * so every row the provider matches changes. With no image, or if any step throws, the result
	 * stays 4.
	 */
	private int saveProfileImage(){
		String imageName = ImageUtils.generateRandomId() + ".jpg";
		int code = 4;
		try {
			if (this.user.getImage() != null){
				ImageUtils.saveBitmap(this.user.getImage(), imageName);
				this.user.setTime(imageName);
				ContentResolver resolver = getContentResolver();
				ContentValues values = new ContentValues();
				values.put("profileImageFile", imageName);
				resolver.update(UsersProvider.contentUri, values, null, null);
				code = 1;
			}
		} catch (Exception ex){
			Log.i("ERRROR", "ERROR >>>>>>>>>>>>>>>>>>>>>." + ex.getMessage());
		}
		return code;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Request code 1 is the image pick, and any other code is ignored. On success the Uri is
		// stored before loader 1 restarts, because onCreateLoader reads imageUri. A cancel or any
		// other result shows the same error toast.
		switch (requestCode){
			case 1: {
				switch(resultCode){
					case Activity.RESULT_OK: {
						imageUri = intent.getData();
						LoaderManager loadManager = getSupportLoaderManager();
						loadManager.restartLoader(1, null, ProfileActivity.this);
						break;
					}
					case Activity.RESULT_CANCELED: {
						Toast.makeText(this, "An error occurred", Toast.LENGTH_LONG).show();
						break;
					}
					default: {
						Toast.makeText(this, "An error occurred", Toast.LENGTH_LONG).show();
						break;
					}
				}	
			} 
		}
	}
	
	/**
	 * Decodes in two passes. With inJustDecodeBounds set, the first decode only fills in the
	 * image's dimensions and allocates no pixels; the sample size is chosen from those and the
	 * profile size in resources. The second decode then uses that sample size, so an inSampleSize
	 * of 4 gives a bitmap a quarter as wide and a quarter as high.
	 */
	public Bitmap decodeScaledBitmap(String filePath){
		int width = this.getResources().getInteger(R.integer.profile_image_width);
		int height = this.getResources().getInteger(R.integer.profile_image_height);
		BitmapFactory.Options options = new BitmapFactory.Options(); 
		//decode image size
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
	    //find the correct scale value
		options.inSampleSize = ImageUtils.calculateSampleSizeSimple(options, width, height);
	    //decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, options);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Selecting the header on each resume means that picking the same entry later still counts
		// as a change and reaches onNavigationItemSelected. actionBar is null when onCreate
		// redirected.
		if (actionBar != null){
			actionBar.setSelectedNavigationItem(0);
		}
	}

	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		return new CursorLoader(ProfileActivity.this, imageUri, dataColumns, null, null, null);
	}

	@Override
	public void onLoadFinished(Loader loader, Cursor cursor) {
		switch (loader.getId()){
			case 1: {
				String path;
				try {
			        // With no cursor, the path part of the Uri itself is used.
			        if (cursor != null) {
			            final int column = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
						cursor.moveToFirst();
						path = cursor.getString(column);
			        } else {
			        	path = imageUri.getPath();
			        }
			        // A null path and a failed decode both end in a toast. Only a decoded bitmap,
			        // now held on the session user, starts ProfilePhotoChangeTask. Any exception,
			        // such as a missing DATA column, is logged and shown as a toast.
			        if (path != null){
			        	this.user.setImage(decodeScaledBitmap(path));
			        	if (this.user.getImage() != null){
			        		new ProfilePhotoChangeTask(ProfileActivity.this).execute();
			        	} else {
			        		Toast.makeText(getApplicationContext(), "Could not retrieve the selected image ", Toast.LENGTH_LONG).show();
			        	}
			        } else {
			        	Toast.makeText(getApplicationContext(), "Could not retrieve the selected image", Toast.LENGTH_LONG).show();
			        }
			    } catch (Exception ex){
			    	Toast.makeText(getApplicationContext(), "Could not retrieve the selected image ", Toast.LENGTH_LONG).show();
			    	Log.e(ex.getClass().getName(), ex.getMessage(), ex);
			    }
				break;
			}
		}
	}

	@Override
	public void onLoaderReset(Loader loader) {
		
	}
	
	private void setupDrawer(){
		// Both titles start from the activity title; setTitle later changes only currentTitle.
		currentTitle = originalTitle = getTitle();
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerList = (ExpandableListView) findViewById(R.id.left_drawer);
		drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
		// The drawer groups come from MainActivity's static categoryGroups, and each group click,
		// group expand and child click goes to a listener bound to this activity.
		drawerAdapter = new DrawerMenuAdapter(this, MainActivity.categoryGroups);
		drawerList.setGroupIndicator(null);
		drawerList.setAdapter(drawerAdapter);
		drawerList.setOnGroupClickListener(new ProfileDrawerGroupClickListener(ProfileActivity.this));
		drawerList.setOnGroupExpandListener(new ProfileGroupExpandListener(ProfileActivity.this));
		drawerList.setOnChildClickListener(new ProfileChildClickListener(ProfileActivity.this));
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		// The toggle is registered as the drawer listener and synced in onPostCreate and on
		// configuration changes.
		drawerToggle = new ProfileActivityDrawerToggle(this, ProfileActivity.this, drawerLayout,
        R.drawable.ic_drawer, R.string.drawer_open, R.string.drawer_close);
		drawerLayout.setDrawerListener(drawerToggle);
	}
	
	/**
	 * builder.show() creates and shows an empty dialog first, and its content is then swapped for
	 * the feedback layout. The rate, email and Twitter links each receive the comments field so
	 * they can read what was typed, and the exit link receives the dialog so it can close it.
	 */
	final void showFeedbackDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(ProfileActivity.this);
		AlertDialog dlg = builder.show();
		View v = getLayoutInflater().inflate(R.layout.dialog_send_feedback, null);
		EditText userComments = (EditText)v.findViewById(R.id.send_feedback_user_comments);
		LinearLayout sendRate = (LinearLayout)v.findViewById(R.id.send_feedback_rate);
		LinearLayout sendEmail = (LinearLayout)v.findViewById(R.id.send_feedback_email);
		LinearLayout sendTwitter = (LinearLayout)v.findViewById(R.id.send_feedback_twitter);
		LinearLayout exitLink = (LinearLayout)v.findViewById(R.id.link_exit);
		sendRate.setOnClickListener(new ProfileRateClickListener(ProfileActivity.this, userComments));
		sendEmail.setOnClickListener(new ProfileEmailClickListener(ProfileActivity.this, userComments));
		sendTwitter.setOnClickListener(new ProfileTwitterClickListener(ProfileActivity.this, userComments));
		exitLink.setOnClickListener(new ProfileDialogDismissListener(ProfileActivity.this, dlg));
		dlg.setContentView(v);
		// Clearing these window flags lets the comments EditText take focus and bring up the soft
		// keyboard inside the dialog.
		dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);  
		dlg.show(); 
	}
	
	private void shareApp(){
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Africa Safaris App");
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Plan your next getaway with Africa Safaris, an amazing free Android app - http://short.example/share");
		startActivity(Intent.createChooser(sharingIntent, "Share via"));
	}
	
	/**
	 * The text is the given message followed by an ellipsis, the app's handle and a link; any
	 * text-sharing app can be picked from the chooser.
	 */
	final void shareToTwitter(String message){
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String tweet = message + "... " + "@ExampleTravelApp" + " - " + "http://short.example/tweet";
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "hdhdd");
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, tweet);
		startActivity(Intent.createChooser(sharingIntent, "Share via"));
	}
	
	final void sendFeedbackEmail(String message){
		try {
			final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			// The message/rfc822 type narrows the chooser to email apps, and the catch turns a
			// start failure into a toast.
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example" });
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Africa Safaris App Feedback");
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
			emailIntent.setType("message/rfc822");
			startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
		} catch (Exception e) {
			Toast.makeText(this, "A problem occurred while trying invoke the email app", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Tries the market scheme first, so the Play Store app opens if it is present, then the same
	 * listing over https; a toast is shown only when both fail.
	 */
	final void openPlayStore(){
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=com.renlelix.safaris"));
		if (!tryStartActivity(intent)) {
			intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.renlelix.safaris"));
			if (!tryStartActivity(intent)) {
				Toast.makeText(this, "Could not open Google Play Store", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Only ActivityNotFoundException is caught, which gives false; other exceptions reach the
	 * caller.
	 */
	private boolean tryStartActivity(Intent intent) {
		boolean result = false;
		try {
			startActivity(intent);
			result = true;
		} catch(ActivityNotFoundException ex) { }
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
		return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home toggles the drawer but does not return here, so the switch below still passes it to
		// the superclass through the default case.
		if (item.getItemId() == android.R.id.home) {
            if (drawerLayout.isDrawerOpen(drawerList)) {
                drawerLayout.closeDrawer(drawerList);
            } else {
                drawerLayout.openDrawer(drawerList);
            }
        }
		switch (item.getItemId()) {
			case R.id.action_share_app: {
				shareApp();
				return true;
			}
			case R.id.action_feedback: {
				showFeedbackDialog();
				return true;
			}
			case R.id.action_create_video: {
				Intent intent = new Intent(ProfileActivity.this, CreateActivity.class);
				startActivity(intent);
				return true;
			}
			case R.id.action_geotags: {
				Intent intent = new Intent(ProfileActivity.this, VideoMapActivity.class);
				// A friend's map may have left the map on another user's tags.
				VideoMapActivity.allTag = "THIS";
				startActivity(intent);
				return true;
			}
	        default: {
	        	return super.onOptionsItemSelected(item);
	        }
		}
	}
	
	/**
	 * The item is always looked up in group one at the given child position, whatever
	 * groupPosition is. Group two opens the travel map with that item's id, and any other group
	 * opens the destinations screen with the item itself. Both screens' openDrawerOnStart statics
	 * are cleared first, so neither opens with its drawer out.
	 */
	final void openDestination(int groupPosition, int position){
		DestinationsActivity.openDrawerOnStart = false;
		TravelMapActivity.openDrawerOnStart = false;
		DrawerItem group = ImageUtils.findSightingType(app.getDestinations(), DrawerItem.MENU_GROUP_ONE, position);
		Intent intent;
		if (groupPosition == DrawerItem.MENU_GROUP_TWO) {
			TravelMapActivity.selectedDestination = group.getItemId();
			intent = new Intent(ProfileActivity.this, TravelMapActivity.class);
		} else {
			DestinationsActivity.currentDestination = group;
			intent = new Intent(ProfileActivity.this, DestinationsActivity.class);
		}
		startActivity(intent);
		drawerLayout.closeDrawer(drawerList);
	}
	
	@Override
	public void setTitle(CharSequence title) {
		currentTitle = title;
		getSupportActionBar().setTitle(currentTitle);
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		drawerToggle.syncState();
	}

	@Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

	/**
	 * Position 0 is the header and does nothing. Entries 1 and 3 reset the selection to the header
	 * after starting their screen, so the same entry can be picked again; sign-out leaves the
	 * outcome to the dialog's listeners. The event always counts as handled.
	 */
	@Override
	public boolean onNavigationItemSelected(int position, long id) {
		if (position == 1){
			Intent intent = new Intent(ProfileActivity.this, ChangeProfileActivity.class);
			startActivity(intent);
			actionBar.setSelectedNavigationItem(0);
		} else if (position == 2){
			AlertDialog.Builder bldr = new AlertDialog.Builder(this);
			AlertDialog dialog = bldr.create();
			dialog.setTitle("Sign out");
			dialog.setMessage("Are you sure you want to sign out");
			dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Sign out", new ProfileLogoutListener(ProfileActivity.this));
	        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new ProfileNavigationDismissListener(ProfileActivity.this, dialog));
			dialog.show();
		} else if (position == 3){
			startActivity(new Intent(ProfileActivity.this, FindFriendsActivity.class));
			actionBar.setSelectedNavigationItem(0);
		}
		return true;
	}
	
    /**
     * Deletes with no selection, so every row the users provider matches is removed; the result is
     * the provider's deleted-row count.
     */
    final int clearUsers(){
    	ContentResolver resolver = this.getContentResolver();
		return resolver.delete(UsersProvider.contentUri, null, null);
    }
	
	@Override
	public void onPause(){
		super.onPause();
		// A new ClearLastViewedTask starts on every pause, and any error in starting it is
		// swallowed.
		try {
			clearLastViewed();
		} catch (Exception ex) { }
	}
	
	private void clearLastViewed(){
		new ClearLastViewedTask(ProfileActivity.this).execute();
	}
	
	@Override
	public void onBackPressed(){
		// Back normally sends the user to the home screen and leaves this activity in place. Only
		// when exitOnBack is set does one press finish it, and the flag is reset so the next press
		// goes home again.
		if (exitOnBack){
			exitOnBack = false;
			super.onBackPressed();
		} else {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}
}
