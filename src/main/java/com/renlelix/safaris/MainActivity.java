/*
 * Runs the app's start screen. It builds the navigation drawer's groups and destination items into
 * the static categoryGroups list and the application-wide destinations array, starts InitTask to
 * load the app, and wires the sign-in, sign-up and maybe-later links. Other screens read those
 * shared structures, so buildCategories has to run before any of them opens a drawer or a
 * destination. It also manages the GCM registration id. checkRegistration compares the id cached
 * in its own preference file with the one last sent to the server, then either requests a new id
 * or uploads the cached one. storeRegistrationId records an id together with the app version and a
 * seven-day expiry.
 */
package com.renlelix.safaris;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.renlelix.crypto.AesCipher;
import com.renlelix.providers.UsersProvider;
import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.androidquery.util.AQUtility;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class MainActivity extends SherlockActivity {
	
	/**
	 * Used by loadUserFromProvider to decrypt the stored user name into the profile's code.
	 */
	private AesCipher cryptor;
    SharedPreferences appPreferences;
    SharedPreferences.Editor prefsEditor;
    private Resources resources;
    private ActionBar actionBar;
    private InitTask loadTask;
	MainApplication app;
    Context context;
	UserAccount userProfile;
	
	public static boolean reloadRequested = false;
	/**
	 * One-shot flag read by onBackPressed: while it is set, the next Back press opens HomeActivity
	 * instead of leaving, and the flag is cleared.
	 */
	public static boolean returnToHome = false;
	/**
	 * Drawer groups shared with other screens' drawer adapters; NotificationsActivity hands this
	 * list to DrawerMenuAdapter. It is static, so it outlives this activity and is rebuilt by
	 * buildCategories on each onCreate.
	 */
	public static List categoryGroups = new ArrayList();
	
	/**
	 * Icon variants go into the top-destinations group and the destinations array; the Map
	 * variants of the same categories go only into the map group.
	 */
	private DrawerItem firstDestinationIcon, fifthDestinationIcon;
	private DrawerItem sixthDestinationIcon, seventhDestinationIcon;
	private DrawerItem secondDestinationIcon, thirdDestinationIcon;
	private DrawerItem firstDestinationMap, secondDestinationMap;
	private DrawerItem thirdDestinationMap, fourthDestinationMap;
	private DrawerItem fifthDestinationMap, sixthDestinationMap;
	private DrawerItem seventhDestinationMap, fourthDestinationIcon;
	
	RelativeLayout signupLink, signinLink, maybeLaterLink;
	int lastViewedScreen = 4;
	
	// Google cloud messaging variables
	GoogleCloudMessaging gcmClient;
	private AtomicInteger counter;
    String registrationId;
    SharedPreferences preferences;
    /**
     * Id last recorded for the server, read in onCreate from the app preference file under
     * SA_SERVER_GCM_REGID. checkRegistration uploads whenever the current id differs from it.
     */
    private String savedRegistrationId = "";
    
    private String pendingTarget = "";
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        app = (MainApplication) getApplication();     
        context = this;
		resources = getResources();
        cryptor = new AesCipher();
		userProfile = new UserAccount();
        // This and preferences below open the same preference file in private mode (0).
        appPreferences = getSharedPreferences("Renlelix_Safari_Slde_Prefs", 0);
       	prefsEditor = appPreferences.edit();
       	counter = new AtomicInteger();
       	preferences = getSharedPreferences("Renlelix_Safari_Slde_Prefs", 0);
	    // pendingTarget is emptied just before the test, so both drawer screens are flagged to
	    // open their drawer when first shown.
	    pendingTarget = "";
	    if (pendingTarget.equals("")) {
	    	DestinationsActivity.openDrawerOnStart = true;
	        TravelMapActivity.openDrawerOnStart = true;
	    }

        savedRegistrationId = preferences.getString("SA_SERVER_GCM_REGID", "");
        
        // Customize top bar here
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    	ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.LEFT);
    	View customNav = getLayoutInflater().inflate(R.layout.custom_app_title, null);
    	actionBar.setCustomView(customNav, params);
    	
    	signupLink = (RelativeLayout) findViewById(R.id.signup_link);
    	signinLink = (RelativeLayout) findViewById(R.id.signin_link);
    	maybeLaterLink = (RelativeLayout) findViewById(R.id.maybe_later_link);
    	
    	signinLink.setOnClickListener(new SigninClickListener(MainActivity.this));
    	signupLink.setOnClickListener(new SignupClickListener(MainActivity.this));
    	maybeLaterLink.setOnClickListener(new VideosClickListener(MainActivity.this));
    	
    	// Tasks to run before loaded
    	buildCategories();
    	// Must follow buildCategories, which stores the destinations array in the application;
    	// before that, getDestinations returns null. The parks entry becomes the default
    	// destination.
    	DestinationsActivity.currentDestination = (DrawerItem) app.getDestinations().get(DrawerItem.CATEGORY_PARKS);
    	
    	// App loading task
    	loadTask = new InitTask(MainActivity.this);
        // execute is asynchronous, so InitTask runs while onCreate continues; onResume decides
        // later whether to start another one.
        loadTask.execute();
    	
    	// Reinitialize bounds
    	AppLoader.maxFeedId = 0;
        // These bounds are static, so without this reset they would keep the values left by an
        // earlier instance of this screen; all seven go back to zero.
        AppLoader.maxProfileId = 0;
        AppLoader.maxFriendId = 0;
        AppLoader.minCommentId = 0;
        AppLoader.minFriendId = 0;
        AppLoader.minProfileId = 0;
        AppLoader.minFeedId = 0;
    }
    
    /**
     * Rebuilds the drawer model from scratch. Clearing first keeps a repeated onCreate from
     * appending a second set of groups to the static list. The final order is destinations 0, map
     * 1, moments 2, videos 3, create 4, profile 5, featured 6, packages 7, calendar 8, and screens
     * that expand a group by index depend on these positions.
     */
    private void buildCategories() {
        categoryGroups.clear();
    	DrawerGroup profileGroup = new DrawerGroup(DrawerItem.TITLE_PROFILE, DrawerItem.MENU_PROFILE);
        DrawerGroup momentsGroup = new DrawerGroup(DrawerItem.TITLE_SAFARI_MOMENTS, DrawerItem.MENU_HOME);
        DrawerGroup calendarGroup = new DrawerGroup(DrawerItem.TITLE_SAFARI_CALENDAR, DrawerItem.MENU_GROUP_FOUR);      
        DrawerGroup packagesGroup = new DrawerGroup(DrawerItem.TITLE_SAFARI_PACKAGES, DrawerItem.MENU_GROUP_THREE);      
        DrawerGroup createGroup = new DrawerGroup(DrawerItem.TITLE_CREATE_MOMENT, DrawerItem.MENU_GROUP_SEVEN);
        DrawerGroup destinationsGroup = new DrawerGroup(DrawerItem.TITLE_TOP_DESTINATIONS, DrawerItem.MENU_GROUP_ONE);
        DrawerGroup mapGroup = new DrawerGroup(DrawerItem.TITLE_SAFARI_MAP, DrawerItem.MENU_GROUP_TWO);
        DrawerGroup videosGroup = new DrawerGroup(DrawerItem.TITLE_MY_MOMENTS, DrawerItem.MENU_VIDEOS);
        DrawerGroup featuredGroup = new DrawerGroup(DrawerItem.TITLE_FEATURED, DrawerItem.MENU_FEATURED);
        
        // Top destinations (with icons)
        firstDestinationIcon = new DrawerItem(DrawerItem.CATEGORY_PARKS, DrawerItem.MENU_GROUP_ONE, DrawerItem.LABEL_PARKS, R.drawable.dest_icon, R.layout.headline_layout_1, 0);
        // The last constructor argument is 0, 1 and 2 for the first three categories and 3 for
        // resorts and every category after it; the Map items repeat the same values.
        secondDestinationIcon = new DrawerItem(DrawerItem.CATEGORY_ADVENTURES, DrawerItem.MENU_GROUP_ONE, DrawerItem.LABEL_ADVENTURES, R.drawable.dest_icon, R.layout.headline_layout_1, 1);
        thirdDestinationIcon = new DrawerItem(DrawerItem.CATEGORY_NATURE_WILDLIFE, DrawerItem.MENU_GROUP_ONE, DrawerItem.LABEL_NATURE_WILDLIFE, R.drawable.dest_icon, R.layout.headline_layout_1, 2);
        fourthDestinationIcon = new DrawerItem(DrawerItem.CATEGORY_RESORTS, DrawerItem.MENU_GROUP_ONE, DrawerItem.LABEL_RESORTS, R.drawable.dest_icon, R.layout.headline_layout_1, 3);
        fifthDestinationIcon = new DrawerItem(DrawerItem.CATEGORY_CAMPS_LODGES, DrawerItem.MENU_GROUP_ONE, DrawerItem.LABEL_CAMPS_LODGES, R.drawable.dest_icon, R.layout.headline_layout_1, 3);
        sixthDestinationIcon = new DrawerItem(DrawerItem.CATEGORY_HOTELS_RESTAURANTS, DrawerItem.MENU_GROUP_ONE, DrawerItem.LABEL_HOTELS_RESTAURANTS, R.drawable.dest_icon, R.layout.headline_layout_1, 3);
        seventhDestinationIcon = new DrawerItem(DrawerItem.CATEGORY_TRAVEL_AGENCIES, DrawerItem.MENU_GROUP_ONE, DrawerItem.LABEL_TRAVEL_AGENCIES, R.drawable.dest_icon, R.layout.headline_layout_1, 3);
        
        // Safari map (with static map images for types)
        firstDestinationMap = new DrawerItem(DrawerItem.CATEGORY_PARKS, DrawerItem.MENU_GROUP_ONE, DrawerItem.LABEL_PARKS, R.drawable.dest_map, R.layout.headline_layout_1, 0);
        // Map items reuse the icon items' category ids but are separate objects with the map
        // drawable, so each variant keeps its own timestamp and enabled state.
        secondDestinationMap = new DrawerItem(DrawerItem.CATEGORY_ADVENTURES, DrawerItem.MENU_GROUP_ONE, DrawerItem.LABEL_ADVENTURES, R.drawable.dest_map, R.layout.headline_layout_1, 1);
        thirdDestinationMap = new DrawerItem(DrawerItem.CATEGORY_NATURE_WILDLIFE, DrawerItem.MENU_GROUP_ONE, DrawerItem.LABEL_NATURE_WILDLIFE, R.drawable.dest_map, R.layout.headline_layout_1, 2);
        fourthDestinationMap = new DrawerItem(DrawerItem.CATEGORY_RESORTS, DrawerItem.MENU_GROUP_ONE, DrawerItem.LABEL_RESORTS, R.drawable.dest_map, R.layout.headline_layout_1, 3);
        fifthDestinationMap = new DrawerItem(DrawerItem.CATEGORY_CAMPS_LODGES, DrawerItem.MENU_GROUP_ONE, DrawerItem.LABEL_CAMPS_LODGES, R.drawable.dest_map, R.layout.headline_layout_1, 3);
        sixthDestinationMap = new DrawerItem(DrawerItem.CATEGORY_HOTELS_RESTAURANTS, DrawerItem.MENU_GROUP_ONE, DrawerItem.LABEL_HOTELS_RESTAURANTS, R.drawable.dest_map, R.layout.headline_layout_1, 3);
        seventhDestinationMap = new DrawerItem(DrawerItem.CATEGORY_TRAVEL_AGENCIES, DrawerItem.MENU_GROUP_ONE, DrawerItem.LABEL_TRAVEL_AGENCIES, R.drawable.dest_map, R.layout.headline_layout_1, 3);
        
        // Map out the main destinations here
        SparseArray destStates = new SparseArray();
        // The array holds only the icon variants, keyed by category id, plus the packages entry;
        // no map item is put in it.
        destStates.put(DrawerItem.CATEGORY_PARKS, firstDestinationIcon);
        destStates.put(DrawerItem.CATEGORY_ADVENTURES, secondDestinationIcon);
        destStates.put(DrawerItem.CATEGORY_NATURE_WILDLIFE, thirdDestinationIcon);
        destStates.put(DrawerItem.CATEGORY_RESORTS, fourthDestinationIcon);
        destStates.put(DrawerItem.CATEGORY_CAMPS_LODGES, fifthDestinationIcon);
        destStates.put(DrawerItem.CATEGORY_HOTELS_RESTAURANTS, sixthDestinationIcon);
        destStates.put(DrawerItem.CATEGORY_TRAVEL_AGENCIES, seventhDestinationIcon);
        // Safari packages have their own screen, not a drawer child; its list finds the category here
        destStates.put(DrawerItem.CATEGORY_SAFARI_PACKAGES, new DrawerItem(DrawerItem.CATEGORY_SAFARI_PACKAGES, DrawerItem.MENU_GROUP_THREE, DrawerItem.LABEL_SAFARI_PACKAGES, R.drawable.dest_icon, R.layout.headline_layout_3_package, 3));
        
        // Populate menu lists with custom icons design
        destinationsGroup.getItems().add(firstDestinationIcon);
        // Children are added in the same category order as the array above.
        destinationsGroup.getItems().add(secondDestinationIcon);
        destinationsGroup.getItems().add(thirdDestinationIcon);
        destinationsGroup.getItems().add(fourthDestinationIcon);
        destinationsGroup.getItems().add(fifthDestinationIcon);
        destinationsGroup.getItems().add(sixthDestinationIcon);
        destinationsGroup.getItems().add(seventhDestinationIcon);

        // Populate map lists with static Image previews
        mapGroup.getItems().add(firstDestinationMap);
        // The map group gets the same seven categories in the same order, each with the map
        // preview drawable.
        mapGroup.getItems().add(secondDestinationMap);
        mapGroup.getItems().add(thirdDestinationMap);
        mapGroup.getItems().add(fourthDestinationMap);
        mapGroup.getItems().add(fifthDestinationMap);
        mapGroup.getItems().add(sixthDestinationMap);
        mapGroup.getItems().add(seventhDestinationMap);
        
        // Add groups to the main menu
        categoryGroups.add(destinationsGroup);
        categoryGroups.add(mapGroup);
        categoryGroups.add(momentsGroup);
        categoryGroups.add(videosGroup);
        categoryGroups.add(createGroup);
        categoryGroups.add(profileGroup);
        // Position 6, the one the featured screen expands
        categoryGroups.add(featuredGroup);
        // Added last so the positions other screens expand stay the same (packages, then calendar)
        categoryGroups.add(packagesGroup);
        categoryGroups.add(calendarGroup);
        // Replaces the application-wide array, so items from an earlier build can no longer be
        // reached through it.
        app.setDestinations(destStates);
	}
    
    /**
     * There are three outcomes. If there is no usable id (none stored, app version changed, or
     * expired), a new one is requested asynchronously. A usable id that differs from
     * savedRegistrationId is uploaded, and an id equal to it needs nothing. For example, a stored
     * id "abc" with savedRegistrationId "" is uploaded. The GCM client is fetched last, on every
     * branch.
     */
    final void checkRegistration() {
        registrationId = getRegistrationId(context);
        
        if (registrationId.length() == 0) {
            requestRegistration();
        } else if (!registrationId.equals(savedRegistrationId)) {
            uploadRegistration(registrationId);
        }
        gcmClient = GoogleCloudMessaging.getInstance(this);
    }
    
    /**
     * Needs a session in the application, because the session's name is sent with the id. The
     * registered-on-server flag is set as soon as the task is started, without waiting for its
     * result.
     */
    final void uploadRegistration(String regid) {
        new ServerRegisterTask(this, app.getSession().getName(), regid).execute();
		GCMRegistrar.setRegisteredOnServer(context, true);
    }
    
    /**
     * Fills userProfile from the first row of the users provider and returns true only when that
     * whole row was read and decrypted. Columns are read by index (1 name, 2 title, 3 type, 5
     * subtitle, 6 time), so the provider's column order must match. Any exception, including one
     * from a null cursor, gives false, and fields set before the failure stay set.
     */
    final boolean loadUserFromProvider() {
    	boolean userFound = false;
    	Cursor mUserCursor = null;
		try {
	    	Uri baseUri = UsersProvider.contentUri;
	    	mUserCursor = getContentResolver().query(baseUri, null, null, null, null);
	    	
	    	if (mUserCursor.moveToFirst()) {
	    		userProfile.setName(mUserCursor.getString(1));
	    		userProfile.setSubtitle(mUserCursor.getString(5));
	    		userProfile.setTitle(mUserCursor.getString(2));
	    		userProfile.setType(mUserCursor.getString(3));
	    		userProfile.setTime(mUserCursor.getString(6));
	    		userProfile.setCode(new String(cryptor.decrypt(userProfile.getName())));
	    		userFound = true;
	    	}
	    	
	    	mUserCursor.close();
    	} catch (Exception e) {
    		// Unable to access user from local database
    		if (mUserCursor != null)
    			mUserCursor.close();
		}
		
		return userFound;
    }
    
    @Override
	public void onResume() {
		super.onResume();
		
		// A running task is left alone. A finished AsyncTask cannot be executed again, so a new
		// one is made; a task started in onCreate that has already finished by this point is
		// therefore followed by a second run.
		if (loadTask != null) {
			if (loadTask.getStatus() == AsyncTask.Status.FINISHED) {
				loadTask = new InitTask(MainActivity.this);
				loadTask.execute();
			} else if (loadTask.getStatus() == AsyncTask.Status.PENDING) {
				loadTask.execute();
			}
		}
    }
    
    /**
     * Returns "" when there is no usable id: none stored, one stored under another versionCode
     * (say 12 while the app is now 13), or one past its expiry time. Each of these makes
     * checkRegistration request a fresh registration.
     */
    private String getRegistrationId(Context context) {
        final SharedPreferences prefs = getGcmPreferences(context);
        String registrationId = prefs.getString(MainActivity.PROPERTY_REG_ID, "");
        if (registrationId.length() == 0) {
            Log.v(MainActivity.TAG, "Registration not found.");
            return "";
        }
        // A missing version reads as Integer.MIN_VALUE, which does not match a normal versionCode,
        // so it counts as a change.
        int registeredVersion = prefs.getInt(MainActivity.PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion || isRegistrationExpired()) {
            Log.v(MainActivity.TAG, "App version changed or registration expired.");
            return "";
        }
        return registrationId;
    }
    
    /**
     * GCM data lives in a separate file named after this class ("MainActivity"), apart from the
     * app preference file opened in onCreate.
     */
    private SharedPreferences getGcmPreferences(Context context) {
        return getSharedPreferences(MainActivity.class.getSimpleName(), Context.MODE_PRIVATE);
    }
    
    /**
     * Reads the versionCode of this app's own package; a NameNotFoundException is rethrown as an
     * unchecked exception.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }
    
    /**
     * A missing expiry reads as -1, and the current time is always above that, so an id with no
     * stored expiry counts as expired.
     */
    private boolean isRegistrationExpired() {
        final SharedPreferences prefs = getGcmPreferences(context);
        long expirationTime = prefs.getLong(MainActivity.PROPERTY_ON_SERVER_EXPIRATION_TIME, -1);
     
        return System.currentTimeMillis() > expirationTime;
    }
    
    private void requestRegistration() {
        // The three nulls fill the task's varargs parameters.
        new GcmRegisterTask(MainActivity.this).execute(null, null, null);
    }
    
    /**
     * Stores the id, the versionCode it was issued under and an expiry seven days ahead, so
     * getRegistrationId accepts the id only for this version and within that window. commit writes
     * synchronously on the calling thread.
     */
    final void storeRegistrationId(Context context, String regId) {
        final SharedPreferences prefs = getGcmPreferences(context);
        int appVersion = getAppVersion(context);
        Log.v(MainActivity.TAG, "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(MainActivity.PROPERTY_REG_ID, regId);
        editor.putInt(MainActivity.PROPERTY_APP_VERSION, appVersion);
     
        // For example, an id saved at time T ms expires at T + 604,800,000 ms.
        long expirationTime = System.currentTimeMillis() + MainActivity.REGISTRATION_EXPIRY_TIME_MS;
     
        Log.v(MainActivity.TAG, "Setting registration expiry time to " + new Timestamp(expirationTime));
        editor.putLong(MainActivity.PROPERTY_ON_SERVER_EXPIRATION_TIME, expirationTime);
        editor.commit();
    }
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
		// The AQuery cache is trimmed only when this activity is the root of its task; the two
		// integers are the trigger size and the target size.
		if(isTaskRoot()) {
			AQUtility.cleanCacheAsync(this, getResources().getInteger(R.integer.aquery_clear_cache_trigger_size), getResources().getInteger(R.integer.aquery_clear_cache_target_size));
		}
		// These items are also held by the static categoryGroups and the application's
		// destinations array, so other screens see the reset until buildCategories runs again.
		resetDestinationStates();
    }
    
    /**
     * Zeroes the timestamp and re-enables each of the fourteen icon and map items built in
     * buildCategories.
     */
    private void resetDestinationStates() {
    	firstDestinationIcon.setTimestamp(0L);
    	secondDestinationIcon.setTimestamp(0L);
    	thirdDestinationIcon.setTimestamp(0L);
    	fourthDestinationIcon.setTimestamp(0L);
    	fifthDestinationIcon.setTimestamp(0L);
    	sixthDestinationIcon.setTimestamp(0L);
    	seventhDestinationIcon.setTimestamp(0L);
    	firstDestinationMap.setTimestamp(0L);
    	secondDestinationMap.setTimestamp(0L);
    	thirdDestinationMap.setTimestamp(0L);
    	fourthDestinationMap.setTimestamp(0L);
    	fifthDestinationMap.setTimestamp(0L);
    	sixthDestinationMap.setTimestamp(0L);
    	seventhDestinationMap.setTimestamp(0L);
    	
    	firstDestinationIcon.setEnabled(true);
    	secondDestinationIcon.setEnabled(true);
    	thirdDestinationIcon.setEnabled(true);
    	fourthDestinationIcon.setEnabled(true);
    	fifthDestinationIcon.setEnabled(true);
    	sixthDestinationIcon.setEnabled(true);
    	seventhDestinationIcon.setEnabled(true);
    	firstDestinationMap.setEnabled(true);
    	secondDestinationMap.setEnabled(true);
    	thirdDestinationMap.setEnabled(true);
    	fourthDestinationMap.setEnabled(true);
    	fifthDestinationMap.setEnabled(true);
    	sixthDestinationMap.setEnabled(true);
    	seventhDestinationMap.setEnabled(true);
    }
    
    @Override
	public void onBackPressed() {
    	// The flag is cleared before HomeActivity starts, so only one Back press is redirected.
    	// super is not called in that case, so this activity stays open beneath.
    	if (returnToHome) {
    		returnToHome = false;
    		startActivity(new Intent(MainActivity.this, HomeActivity.class));
    	} else {
    		super.onBackPressed();
    	}
    }
    
	static final String TAG = "GCMDemo";
	/**
	 * Keys inside the GCM preference file opened by getGcmPreferences.
	 */
	static final String PROPERTY_REG_ID = "Renlelix_Safari_Slde_registration_id";
	private static final String PROPERTY_APP_VERSION = "appVersion_Renlelix_Safari_Slde";
	private static final String PROPERTY_ON_SERVER_EXPIRATION_TIME = "onServerExpirationTimeMs";
	/**
	 * 1000 * 3600 * 24 * 7 = 604,800,000 ms, or seven days. It is computed in int, where it fits
	 * below 2,147,483,647, before widening to long.
	 */
	private static final long REGISTRATION_EXPIRY_TIME_MS = 1000 * 3600 * 24 * 7;
}
