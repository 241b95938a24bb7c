/*
 * Checks the users, videos and destinations content providers through a ContentResolver, the way
 * the screens reach them. Each test inserts rows, changes them with update calls that use a
 * selection or a row URI, then reads them back by column index, so the tests also pin down the
 * column order of each table. The users table is expected to hold a single signed-in user, stored
 * moments must have a unique videoRequestRef, and destination rows get default values for columns
 * the insert leaves out.
 */
package com.renlelix.providers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The three providers as the screens call them: one database file, opened by whichever comes first. */
@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {
	private ContentResolver resolver;

	@Before
	public void setUp() {
		// Each provider is registered under the authority its contentUri uses, so the resolver
		// taken below routes those URIs to these instances.
		Robolectric.setupContentProvider(VideosProvider.class, "com.renlelix.luSafariRenlelixPSMo.VideosProvider");
		Robolectric.setupContentProvider(UsersProvider.class, "com.renlelix.luSafariRenlelixPSMo.UsersProvider");
		Robolectric.setupContentProvider(DestinationsProvider.class, "com.renlelix.luSafariRenlelixPSMo.DestinationsProvider");
		resolver = RuntimeEnvironment.getApplication().getContentResolver();
	}

	private static ContentValues user(String name, String image) {
		ContentValues values = new ContentValues();
		values.put("username", name);
		values.put("email", name + "@mail.test");
		values.put("password", "70617373");
		values.put("name", "Display " + name);
		values.put("profileImageFile", image);
		values.put("date", "Dec 16, 2026");
		return values;
	}

	@Test
	public void signedInUserIsReplacedUpdatedAndRemoved() {
		// Clearing the table before each insert leaves only the second user, as the screens do
		// when another user signs in.
		resolver.delete(UsersProvider.contentUri, null, null);
		resolver.insert(UsersProvider.contentUri, user("616c696365", "a.jpg"));
		resolver.delete(UsersProvider.contentUri, null, null);
		resolver.insert(UsersProvider.contentUri, user("626f62", "b.jpg"));

		ContentValues image = new ContentValues();
		image.put("profileImageFile", "new.jpg");
		// A null selection updates every row; the count is 1 because only one user is stored.
		assertEquals(1, resolver.update(UsersProvider.contentUri, image, null, null));

		Cursor cursor = resolver.query(UsersProvider.contentUri, null, null, null, null);
		assertEquals(1, cursor.getCount());
		cursor.moveToFirst();
		// Columns 1, 2, 3, 5 and 6 are username, email, name, password and profileImageFile; the
		// update changed only the image.
		assertEquals("626f62", cursor.getString(1));
		assertEquals("626f62@mail.test", cursor.getString(2));
		assertEquals("Display 626f62", cursor.getString(3));
		assertEquals("70617373", cursor.getString(5));
		assertEquals("new.jpg", cursor.getString(6));
		cursor.close();

		assertEquals(1, resolver.delete(UsersProvider.contentUri, null, null));
		assertEquals(0, resolver.query(UsersProvider.contentUri, null, null, null, null).getCount());
	}

	/**
	 * The preview image and file names come from the title, so video("first", "11") stores
	 * "first.jpg" and "first.mp4".
	 */
	private static ContentValues video(String title, String ref) {
		ContentValues values = new ContentValues();
		values.put("title", title);
		values.put("previewImage", title + ".jpg");
		values.put("filename", title + ".mp4");
		values.put("date", "2026-12-16 10:00:00");
		values.put("caption", "caption of " + title);
		values.put("videoRequestRef", ref);
		return values;
	}

	@Test
	public void storedMomentsListNewestFirstAndAreEditedAndDeletedByServerId() {
		resolver.insert(VideosProvider.contentUri, video("first", "11"));
		resolver.insert(VideosProvider.contentUri, video("second", "12"));
		// A second row with videoRequestRef 12 must make insert throw SQLException rather than add
		// the row.
		try {
			resolver.insert(VideosProvider.contentUri, video("again", "12"));
			fail("a server id is stored once");
		} catch (SQLException expected) {
		}

		ContentValues edit = new ContentValues();
		edit.put("title", "renamed");
		edit.put("caption", "new caption");
		// The selection matches the server id, not _id, so only "first" is renamed.
		assertEquals(1, resolver.update(VideosProvider.contentUri, edit, "videoRequestRef=11", null));

		// Sorting by _id descending lists the later insert first; column 1 is the title and column
		// 6 the caption.
		Cursor cursor = resolver.query(VideosProvider.contentUri, null, null, null, "_id DESC");
		assertEquals(2, cursor.getCount());
		cursor.moveToFirst();
		assertEquals("second", cursor.getString(1));
		cursor.moveToNext();
		assertEquals("renamed", cursor.getString(1));
		assertEquals("new caption", cursor.getString(6));
		cursor.close();

		assertEquals(1, resolver.delete(VideosProvider.contentUri, "videoRequestRef=12", null));
		assertEquals(1, resolver.query(VideosProvider.contentUri, null, null, null, null).getCount());
	}

	@Test
	public void destinationRowsAreFoundByCategoryAndEventAndByTheirOwnUri() {
		// Only four columns are set; the asserts below expect the table to fill column 14 with
		// "COUNTRY" and column 24 with 1.
		ContentValues values = new ContentValues();
		values.put("eventID", 7);
		values.put("categoryID", 3);
		values.put("title", "Serengeti");
		values.put("price", 1200.5f);
		// The returned URI ends with the new row's id and is reused below to update, query and
		// delete that row alone.
		Uri row = resolver.insert(DestinationsProvider.contentUri, values);

		Cursor cursor = resolver.query(DestinationsProvider.contentUri, null, "categoryID=3 and eventID = 7", null, null);
		assertEquals(1, cursor.getCount());
		cursor.moveToFirst();
		assertEquals("Serengeti", cursor.getString(3));
		assertEquals("COUNTRY", cursor.getString(14));
		assertEquals(1200.5f, cursor.getFloat(15), 0.001f);
		assertEquals(1, cursor.getInt(24));
		cursor.close();
		assertEquals(0, resolver.query(DestinationsProvider.contentUri, null, "categoryID=4 and eventID = 7", null, null).getCount());

		values.put("title", "Serengeti North");
		assertEquals(1, resolver.update(row, values, null, null));
		// One past the row's id matches nothing, so update returns 0 instead of failing.
		assertEquals(0, resolver.update(ContentUris.withAppendedId(DestinationsProvider.contentUri, ContentUris.parseId(row) + 1), values, null, null));
		cursor = resolver.query(row, null, null, null, null);
		assertTrue(cursor.moveToFirst());
		assertEquals("Serengeti North", cursor.getString(3));
		cursor.close();

		assertEquals(1, resolver.delete(row, null, null));
		assertFalse(resolver.query(DestinationsProvider.contentUri, null, null, null, null).moveToFirst());
		// A path the provider does not match is refused with IllegalArgumentException.
		try {
			resolver.delete(Uri.parse("content://com.renlelix.luSafariRenlelixPSMo.DestinationsProvider/other"), null, null);
			fail("unknown paths are refused");
		} catch (IllegalArgumentException expected) {
		}
	}
}
