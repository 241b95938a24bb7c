package com.renlelix.safaris;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renlelix.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/**
 * Starts the backend stand-in with the sample seed on a free loopback port and points the app at it,
 * as the start command does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestBase {
	protected int port;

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
}
