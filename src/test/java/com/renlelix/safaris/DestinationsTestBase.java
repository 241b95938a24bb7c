package com.renlelix.safaris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.robolectric.Robolectric;

/** A cold start to the destinations screens, the device's last location and a signed-in user. */
public abstract class DestinationsTestBase extends BackendTestBase {


	/** The app starts with the given screen kept as the last one (0 destinations, 1 map, 2 packages, 3 calendar); the screen it opens. */
	protected Intent coldStart(int lastScreen) {
		app.getSharedPreferences("Renlelix_Safari_Slde_Prefs", 0).edit().putInt("SA_LAST_VIEWED_ACTIVITY", lastScreen)
				.commit();
		return coldStart();
	}

	/** The app starts (signed out) and opens the screen it kept as the last one. */
	protected Intent coldStart() {
		app.setReady(false);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		return started(main);
	}

	/** The device knows where it is: Nairobi. */
	protected void atNairobi() {
		LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(-1.2921);
		here.setLongitude(36.8219);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
	}

	/** Signs a new account up and in on the sign-in screen, which makes it the session. */
	protected void signIn(String name) {
		assertEquals(1, ServerApi.status(ServerApi.post(ApiUrls.signUpUrl, "username", name, "password", "karibu9",
				"email", name + "@mail.test", "name", name.toUpperCase())));
		signIn(name, "karibu9");
		assertNotNull(app.getSession());
	}

	/** The list fragment the screen shows now, once it has listed the given number of destinations. */
	protected static DestinationListFragment listed(FragmentActivity screen, int count) {
		waitFor(() -> {
			DestinationListFragment list = (DestinationListFragment) screen.getSupportFragmentManager()
					.findFragmentById(R.id.fragment_holder);
			return list != null && list.events.size() == count;
		});
		return (DestinationListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
	}

	/** A finger taps the map's view at the point. */
	private static void tap(View map, float x, float y) {
		long now = SystemClock.uptimeMillis();
		map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** A finger taps the pin on the map. */
	protected static void tapPin(SupportMapFragment map, Marker pin) {
		Point p = map.getMap().getProjection().toScreenLocation(pin.getPosition());
		tap(map.getView(), p.x, p.y - 4);
	}

	/** A finger taps the info window open above the pin. */
	protected static void tapInfoWindow(SupportMapFragment map, Marker pin) {
		Point p = map.getMap().getProjection().toScreenLocation(pin.getPosition());
		Bitmap icon = pin.getIcon().getBitmap(map.getResources());
		float density = map.getResources().getDisplayMetrics().density;
		tap(map.getView(), p.x, p.y - (icon != null ? icon.getHeight() : 20 * density) - 16 * density);
	}
}
