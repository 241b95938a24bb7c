/*
 * Shows a progress dialog while it loads the stored user and the last-viewed preferences in the
 * background, then decides where to go. The background step also sets static selections on
 * DestinationsActivity and TravelMapActivity. If the app is marked ready, a signed-in user goes to
 * ProfileActivity, and anyone else sees the sign-in, sign-up and later links, with ready cleared.
 * Otherwise a signed-in user's profile refresh and registration check start, and the saved screen
 * number picks the activity to open.
 */
package com.renlelix.safaris;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

class InitTask extends AsyncTask<String, Void, Boolean> {
	final MainActivity mainActivity;
	private ProgressDialog progressDialog;
	/**
	 * Set in doInBackground and read in onPostExecute. AsyncTask makes the background write
	 * visible on the main thread.
	 */
	private boolean loggedIn = false;

	public InitTask(MainActivity activity) {
		mainActivity = activity;
		progressDialog = new ProgressDialog(mainActivity.context);
		progressDialog.setMessage("Initializing");
	}

	@Override
	protected void onPreExecute() {
		progressDialog.show();
	}

	protected Boolean doInBackground(String... urls) {
		try {
			// Any exception stops the remaining reads and leaves the later statics and
			// lastViewedScreen at their earlier values. The task still completes normally.
			loggedIn = mainActivity.loadUserFromProvider();
			DestinationsActivity.selectedNavIndex = mainActivity.preferences
					.getInt("SA_LAST_VIEWED_COUNTRY_DEST", 0);
			TravelMapActivity.selectedDestination = mainActivity.preferences.getInt(
					"SA_LAST_VIEWED_CATEGORY_ID_MAP",
					DrawerItem.CATEGORY_PARKS);
			int categoryId = mainActivity.preferences.getInt(
					"SA_LAST_VIEWED_CATEGORY_ID_DEST",
					DrawerItem.CATEGORY_PARKS);
			// The current destination is taken from the app's destination list at the saved
			// category id, which defaults to CATEGORY_PARKS.
			DestinationsActivity.currentDestination = (DrawerItem) mainActivity.app
					.getDestinations().get(categoryId);
			mainActivity.lastViewedScreen = mainActivity.preferences.getInt(
					"SA_LAST_VIEWED_ACTIVITY", 0);
		} catch (Exception e) {
		}
		return null;
	}

	protected void onPostExecute(Boolean result) {
		onPreferencesLoaded(result);
	}

	protected void onPreferencesLoaded(Boolean result) {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (mainActivity.app.isReady()) {
			if (loggedIn) {
				// ProfileActivity needs the session, or it sends the user back here.
				mainActivity.app.setSession(mainActivity.userProfile);
				Intent profileActivity = new Intent(mainActivity,
						ProfileActivity.class);
				mainActivity.startActivity(profileActivity);
			} else {
				mainActivity.app.setReady(false);
				mainActivity.signinLink.setVisibility(View.VISIBLE);
				mainActivity.signupLink.setVisibility(View.VISIBLE);
				mainActivity.maybeLaterLink.setVisibility(View.VISIBLE);
			}
		} else {
			// launch the last viewed activity
			if (loggedIn) {
				// The session is set before ProfileRefreshTask and checkRegistration run.
				mainActivity.app.setSession(mainActivity.userProfile);
				new ProfileRefreshTask(mainActivity).execute();
				mainActivity.checkRegistration();
			}

			// Screen 4 is the value HomeSaveViewedTask stores, and 1 to 3 open the map, packages
			// and calendar screens. 0 or any other value opens DestinationsActivity.
			if (mainActivity.lastViewedScreen == 4) {
				Intent homeActivity;
				// Without a sign-in, screen 4 falls back to DatabaseVideosActivity.
				if (loggedIn)
					homeActivity = new Intent(mainActivity, HomeActivity.class);
				else
					homeActivity = new Intent(mainActivity,
							DatabaseVideosActivity.class);
				mainActivity.startActivity(homeActivity);
			} else if (mainActivity.lastViewedScreen == 1) {
				Intent mapActivity = new Intent(mainActivity,
						TravelMapActivity.class);
				mainActivity.startActivity(mapActivity);
			} else if (mainActivity.lastViewedScreen == 2) {
				Intent tripActivity = new Intent(mainActivity,
						SafariPackagesActivity.class);
				mainActivity.startActivity(tripActivity);
			} else if (mainActivity.lastViewedScreen == 3) {
				Intent calendarActivity = new Intent(mainActivity,
						SafariCalendarActivity.class);
				mainActivity.startActivity(calendarActivity);
			} else {
				Intent destinationsActivity = new Intent(mainActivity,
						DestinationsActivity.class);
				mainActivity.startActivity(destinationsActivity);
			}
		}
	}

}
