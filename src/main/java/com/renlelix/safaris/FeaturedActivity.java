/*
 * Hosts the featured screen inside a navigation drawer whose items come from MainActivity's
 * category groups and the application's destinations. onCreate sets up the drawer. The drawer's
 * group, expand and child listeners, its toggle and the feedback-dialog buttons are separate
 * classes constructed with this activity. The package-visible methods below handle opening
 * destinations, sharing, email and the store page. onResume relaunches the activity once when the
 * static restartPending flag is set, and starts a user-loading task while the application has no
 * session. onPause starts a task that records the visit, and the back key goes to the home screen
 * instead of finishing.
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

public class FeaturedActivity 
      extends SherlockFragmentActivity {
   
   private static final String[] PROJECTION_COLUMNS = {
      "_id",
      "email",
      "name"
   };
   
   MainApplication app;
   ActionBar actionBar;
   
   ExpandableListView drawerList;
   
   private UserAccount controller;
   
   DrawerLayout drawerLayout;
   private ActionBarDrawerToggle drawerToggle;
   private DrawerMenuAdapter drawerAdapter;
   
   private CharSequence title; 
   private CharSequence titleText;
   
   private AesCipher cipher;
   private Context context;
   int lastExpandedGroup = -1;
   private Resources resources;
   /**
    * Static, so any code in the process can set it; the next onResume of this activity clears it
    * and relaunches the activity.
    */
   public static boolean restartPending = false;
   
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.featured);
      context = this;
      app = (MainApplication) getApplication();
      resources = getResources();
      this.cipher = new AesCipher();
      this.controller = new UserAccount();
      actionBar = getSupportActionBar();
      actionBar.setHomeButtonEnabled(true);
      // setupDrawer uses actionBar, so it has to run after getSupportActionBar above.
      this.setupDrawer();
   }
   
   @Override
   public void onResume() {
      super.onResume();
      if (restartPending) {
         // Cleared before relaunching so the new instance does not restart again on its own
         // resume.
         restartPending = false;
         Intent intent = getIntent();
         // Relaunches with the same intent; overridePendingTransition(0, 0) and
         // FLAG_ACTIVITY_NO_ANIMATION suppress the transition so the restart does not look like a
         // new screen.
         overridePendingTransition(0, 0);
         intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
         finish();
         startActivity(intent);
      }
      // A null session means no user is loaded yet, so a background task is started; this happens
      // on every resume while the session stays null.
      if (app.getSession() == null) {  
         FeaturedLoadUserTask load = new FeaturedLoadUserTask(this);
         load.execute();
      }
   }
   
   private void setupDrawer() {
   
      // Both the stored title and the displayed title start as the activity's own title.
      titleText = this.title = getTitle();
      drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
      drawerList = (ExpandableListView) findViewById(R.id.left_drawer);
   
      drawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
         GravityCompat.START);
     
      // Set the adapter for the list view
      drawerAdapter = new DrawerMenuAdapter(this,
         MainActivity.categoryGroups);
      
      // Removes the default expand/collapse arrow so groups show only the adapter's own views.
      drawerList.setGroupIndicator(null);
      drawerList.setAdapter(drawerAdapter);
   
      drawerList.setOnGroupClickListener(new FeaturedGroupClickListener(this));
         
      drawerList.setOnGroupExpandListener(new FeaturedGroupExpandListener(this));
   
      drawerList.setOnChildClickListener(new FeaturedChildClickListener(this));
   
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setHomeButtonEnabled(true);
      drawerToggle = new FeaturedDrawerToggle(
         this,
         this,                  /* host Activity */
         drawerLayout,          /* DrawerLayout object */
         R.drawable.ic_drawer,  /* nav drawer icon to replace 'Up' caret */
         R.string.drawer_open,  /* "open drawer" description */
         R.string.drawer_close  /* "close drawer" description */
      );
   
      // Registering the toggle as the drawer listener lets it update the home icon as the drawer
      // slides, opens and closes.
      drawerLayout.setDrawerListener(drawerToggle);
   }
   
   final void showFeedbackDialog() {
      
      // Shown first so the alert's own content is installed before setContentView below replaces
      // it with the feedback layout.
      AlertDialog dialog = new AlertDialog.Builder(this).show();
      View feedbackView = getLayoutInflater().inflate(R.layout.dialog_send_feedback,
         null);
      EditText enteredText = (EditText) feedbackView.findViewById(R.id.send_feedback_user_comments);
      LinearLayout sendFeedbackRate = (LinearLayout) feedbackView.findViewById(R.id.send_feedback_rate);
      LinearLayout sendFeedbackEmail = (LinearLayout) feedbackView.findViewById(R.id.send_feedback_email);
      LinearLayout sendFeedbackTwitter = (LinearLayout) feedbackView.findViewById(R.id.send_feedback_twitter);
      LinearLayout linkExit = (LinearLayout) feedbackView.findViewById(R.id.link_exit);
      
      // Each option gets the comment field itself rather than its text, since the text is only
      // known when the option is tapped.
      sendFeedbackRate.setOnClickListener(new FeaturedRateAppClickListener(this, enteredText));
      sendFeedbackEmail.setOnClickListener(new FeaturedFeedbackEmailClickListener(this, enteredText));
      sendFeedbackTwitter.setOnClickListener(new FeaturedShareClickListener(this, enteredText));
      linkExit.setOnClickListener(new FeaturedDialogDismissListener(this, dialog));
      dialog.setContentView(feedbackView);
      
      // Let the comment field receive focus and show the soft keyboard
      dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
      // Shows the dialog again, now with the feedback view and the cleared window flags in place.
      dialog.show();
   }
   
   final void shareText(String message) {
   
      Intent sendIntent = new Intent();
      sendIntent.setAction(Intent.ACTION_SEND);
      sendIntent.setType("text/plain");
      // Appends a " - " separator, so "Great app" is sent as "Great app - ".
      String fullMessage = message + " - ";
      sendIntent.putExtra(Intent.EXTRA_SUBJECT, "hdhdd");
      sendIntent.putExtra(Intent.EXTRA_TEXT, fullMessage);
      startActivity(Intent.createChooser(sendIntent, "Share via"));
   }
   
   final void sendEmail(String message) {
      
      try {
         
         Intent i = new Intent(Intent.ACTION_SEND);
         i.putExtra(Intent.EXTRA_EMAIL, new String[] {
            "feedback@safaris.example" });
         i.putExtra(Intent.EXTRA_SUBJECT, "hddhdh");
         i.putExtra(Intent.EXTRA_TEXT, message);
         // The message/rfc822 type narrows the chooser to apps that handle email.
         i.setType("message/rfc822");
         startActivity(Intent.createChooser(i, "Choose an Email client :"));
         
      } catch (Exception e) {
         // Any failure while starting the chooser is reported as a toast instead of crashing the
         // activity.
         Toast.makeText(this,
            "A problem occurred while trying " + "invoke the email app", Toast.LENGTH_LONG).show();
      }
   }
   
   final void openPlayStore() {
      
      Intent storeIntent = new Intent(Intent.ACTION_VIEW);
      // Tries the store app link first; if nothing handles it, falls back to the web page, and
      // only if that also fails shows a toast.
      storeIntent.setData(Uri.parse("market://details?id=com.renlelix.safaris"));
      if (!launchIntent(storeIntent)) {
         storeIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.renlelix.safaris"));
         if (!launchIntent(storeIntent)) {
            Toast.makeText(this, "Could not open Google Play Store", Toast.LENGTH_SHORT).show();
         }
      }
   }
   
   private boolean launchIntent(Intent intent) {
   
      // Returns false only when no activity can handle the intent; any other exception from
      // startActivity propagates to the caller.
      boolean succeeded = true;
      try {
         startActivity(intent);
      } catch (ActivityNotFoundException e) {
         succeeded = false;
      }
      return succeeded;
   }

   @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getSupportMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

   @Override
   public boolean onPrepareOptionsMenu(Menu menu) {
      return super.onPrepareOptionsMenu(menu);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // The home button opens or closes the drawer
      if (item.getItemId() == android.R.id.home) {
         // Toggles the drawer; the home item then also reaches the switch below, where the default
         // branch passes it to the superclass.
         if (drawerLayout.isDrawerOpen(drawerList)) {
            drawerLayout.closeDrawer(drawerList);
          } else {
            drawerLayout.openDrawer(drawerList);
         }
      }
      // Handle action buttons
      boolean result;
      switch (item.getItemId()) {
         
      case R.id.action_create_video:
         Intent createIntent = new Intent(this, CreateActivity.class);
         startActivity(createIntent);
         result = true;
         break;
      
      default:
         result = super.onOptionsItemSelected(item);
      }
   
      return result;
   }
   
   
   final void openDestination(int group, int position) {
      
      Intent intent;
      // The item is looked up among group-one destinations by position, whichever group was
      // tapped.
      DrawerItem drawerItem = ImageUtils.findSightingType(app.getDestinations(),
         DrawerItem.MENU_GROUP_ONE, position);
   
      // Group two opens the map with the item's id in a static field; every other group opens the
      // destinations screen with the whole item in a static field. Both are set before
      // startActivity.
      if (group == DrawerItem.MENU_GROUP_TWO) {
         TravelMapActivity.selectedDestination = drawerItem.getItemId();
         intent = new Intent(this, TravelMapActivity.class);
      }  else {
         DestinationsActivity.currentDestination = drawerItem;
         intent = new Intent(this, DestinationsActivity.class);
      }
      startActivity(intent);
      drawerLayout.closeDrawer(drawerList);
   }
   
   @Override
   public void setTitle(CharSequence title) {
      // Only titleText changes; title keeps the activity's original title from setupDrawer.
      titleText = title;
      getSupportActionBar().setTitle(titleText);
   }
   
   /**
    * When using the ActionBarDrawerToggle, you must call it during
    * onPostCreate() and onConfigurationChanged()...
    */
   @Override
   protected void onPostCreate(Bundle savedInstanceState) {
      super.onPostCreate(savedInstanceState);
      // Sync the toggle state after onRestoreInstanceState has
      // occurred.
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
	
		// Starts the home screen instead of calling super, so this activity stays in its task
		// rather than finishing.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
   
   @Override
   public void onPause() {
      super.onPause();
      // Any exception from starting the save task is swallowed so that leaving the screen is not
      // interrupted by it.
      try {
      	recordVisit();
      } catch (Exception e) {
      
      }
   }
   
   private void recordVisit() {
      FeaturedSaveViewedTask save = new FeaturedSaveViewedTask(this);
      save.execute();
   }
   
}
