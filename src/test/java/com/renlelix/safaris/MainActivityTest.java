/*
 * Two Robolectric checks of MainActivity. With the app ready and nobody signed in, it shows the
 * sign-in, sign-up and maybe-later links. With 1 stored as the last screen, it starts the travel
 * map straight away, an intent it may queue after setup, which is why the test polls with
 * peekNextStartedActivity.
 */
package com.renlelix.safaris;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends BackendTestBase {

	@Test
	public void signedOutStartShowsTheSigninSignupAndLaterLinks() {
		// The ready flag is set first because the links are polled for only on a ready app.
		app.setReady(true);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> activity.signinLink.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, activity.signupLink.getVisibility());
		assertEquals(View.VISIBLE, activity.maybeLaterLink.getVisibility());
	}

	@Test
	public void coldStartOpensTheLastScreenKept() {
		RuntimeEnvironment.getApplication().getSharedPreferences("Renlelix_Safari_Slde_Prefs", 0).edit()
				.putInt("SA_LAST_VIEWED_ACTIVITY", 1).commit();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(TravelMapActivity.class.getName(), next.getComponent().getClassName());
	}
}
