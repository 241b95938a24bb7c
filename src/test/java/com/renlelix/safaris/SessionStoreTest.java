package com.renlelix.safaris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;

import com.renlelix.providers.DestinationsProvider;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashSet;
import java.util.Set;

/** The destination list merge, as the screens join the kept and the server's rows. */
public class SessionStoreTest extends BackendTestBase {

	private final ContentResolver resolver = app.getContentResolver();

	@Test
	public void cachedAndServerDestinationsMergeWithoutDuplicates() {
		// the first visit lists Kenya's parks from the server and keeps them on the device
		app.setReady(false);
		DestinationsActivity.selectedNavIndex = 0;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(DestinationsActivity.class.getName(), next.getComponent().getClassName());
		DestinationListFragment first = openList(next);
		waitFor(() -> first.events.size() == 2 && cachedRows() == 2);

		// the kept copy is stale (old title) and holds one destination the server no longer lists
		ContentValues old = new ContentValues();
		old.put("title", "Old title");
		resolver.update(DestinationsProvider.contentUri, old, "eventID = ?", new String[] { "101" });
		try (Cursor c = resolver.query(DestinationsProvider.contentUri, null, "eventID = ?", new String[] { "101" }, null)) {
			c.moveToFirst();
			ContentValues gone = new ContentValues();
			android.database.DatabaseUtils.cursorRowToContentValues(c, gone);
			gone.remove("_id");
			gone.put("eventID", 999L);
			gone.put("title", "Closed park");
			resolver.insert(DestinationsProvider.contentUri, gone);
		}

		// the next visit shows the kept rows, then merges the server's: no item twice, the stale one refreshed
		DestinationListFragment second = openList(next);
		waitFor(() -> titleOf(second, 101) != null && !titleOf(second, 101).equals("Old title"));
		Set<Long> ids = new HashSet<Long>();
		for (Object item : second.events) {
			assertTrue("listed once", ids.add(((DestinationItem) item).getId()));
		}
		assertEquals(3, second.events.size());
		assertEquals("Maasai Mara National Reserve", titleOf(second, 101));
		assertEquals(3, cachedRows());
	}

	private DestinationListFragment openList(Intent intent) {
		DestinationsActivity screen = Robolectric.buildActivity(DestinationsActivity.class, intent).setup().get();
		waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.fragment_holder) != null);
		return (DestinationListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
	}

	private static String titleOf(DestinationListFragment list, long id) {
		for (Object item : list.events) {
			if (((DestinationItem) item).getId() == id) {
				return ((DestinationItem) item).getName();
			}
		}
		return null;
	}

	private int cachedRows() {
		try (Cursor c = resolver.query(DestinationsProvider.contentUri, null, null, null, null)) {
			return c.getCount();
		}
	}
}
