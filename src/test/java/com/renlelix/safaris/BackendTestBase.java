package com.renlelix.safaris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renlelix.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Starts the backend stand-in with the sample seed on a free loopback port and points the app at it,
 * as the start command does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestBase {
	protected int port;
	protected final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();

	@Before
	public void startBackend() throws Exception {
		port = Backend.start(0, "stubs/server/seed");
		System.setProperty("safaris.server", "http://127.0.0.1:" + port);
	}

	@After
	public void stopBackend() {
		Backend.stop();
		System.clearProperty("safaris.server");
	}

	/** Runs the main looper until the condition holds: background tasks post their results there. */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		fail("condition not reached in 10 s");
	}

	/** Signs in through the sign-in screen's own path, which stores the user and sets the session. */
	protected static void signIn(String username, String password) {
		SigninActivity signin = Robolectric.buildActivity(SigninActivity.class).setup().get();
		signin.username = username;
		signin.password = password;
		assertEquals(1, signin.loginWithPassword());
	}

	/** The next activity the screen started, once it has. */
	protected static Intent started(Activity activity) {
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The simple class name an intent opens, or its action when it names no class. */
	protected static String target(Intent intent) {
		return intent.getComponent() != null ? intent.getComponent().getClassName().replaceFirst(".*\\.", "")
				: intent.getAction();
	}

	protected static View row(ListView list, int position) {
		return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
	}

	protected static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
