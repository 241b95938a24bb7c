package com.renlelix.safaris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Push: the device's GCM id reaches the server once at start; a GCM message posts a notification. */
public class PushTest extends AccountsTestBase {

	@Test
	public void startRegistersTheDeviceWithTheServerOnce() {
		account("amani", "");
		signIn("amani", "pass1234");
		app.setSession(null);
		SharedPreferences prefs = app.getSharedPreferences("Renlelix_Safari_Slde_Prefs", Context.MODE_PRIVATE);
		SharedPreferences registrar = app.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE);

		// a cold start with a stored user: the server accepted the id (only its 1 keeps it)
		MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> !prefs.getString("SA_SERVER_GCM_REGID", "").isEmpty());
		String id = prefs.getString("SA_SERVER_GCM_REGID", "");
		assertEquals(id, app.getSharedPreferences("MainActivity", Context.MODE_PRIVATE)
				.getString(MainActivity.PROPERTY_REG_ID, ""));
		waitForStart(first);

		// the next start finds the id already sent and sends nothing
		registrar.edit().clear().commit();
		app.setSession(null);
		MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitForStart(second);
		assertEquals("amani", app.getSession().getCode());
		assertFalse(registrar.contains("onServer"));
	}

	@Test
	public void gcmMessagePostsANotificationThatOpensTheNotificationsScreen() {
		Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
				.putExtra("MSG", "kamau liked your moment");
		app.sendOrderedBroadcast(message, null);
		shadowOf(Looper.getMainLooper()).idle();

		Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
		assertEquals("kamau liked your moment", shadowOf(shown).getContentText().toString());
		Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
		assertEquals(NotificationsActivity.class.getName(), opens.getComponent().getClassName());
	}
}
