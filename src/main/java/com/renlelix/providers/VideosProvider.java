/*
 * Exposes the safariVideos table as a content provider, through a writable SQLiteDatabase opened
 * once in onCreate from VideosDatabaseHelper. uriMatcher maps the videos path to code 1 and videos
 * plus a numeric id to code 2. Code 2 confines delete, update and query to that _id, ANDed with
 * any caller selection. Writes notify the content resolver, and query registers its cursor on the
 * request URI, so observing cursors are told when rows change through this provider.
 */
package com.renlelix.providers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

public class VideosProvider extends ContentProvider {

    /**
     * Base URI for the table; insert builds the returned row URI from this rather than from the
     * caller's URI.
     */
    public static final Uri contentUri = Uri.parse(
            "content://com.renlelix.luSafariRenlelixPSMo.VideosProvider/videos");


    /**
     * Set in onCreate and shared by all calls for the provider's life; nothing in this class
     * closes it.
     */
    private SQLiteDatabase database;

    private static final UriMatcher uriMatcher =
            new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Code 1 matches the videos path, meaning the whole table.
        uriMatcher.addURI("com.renlelix.luSafariRenlelixPSMo.VideosProvider",
                "videos", 1);
        // Code 2 requires exactly one numeric segment after videos, because # in UriMatcher
        // accepts only digits. This keeps the id pasted into SQL numeric.
        uriMatcher.addURI("com.renlelix.luSafariRenlelixPSMo.VideosProvider",
                "videos/#", 2);
    }

    /**
     * Returns the number of rows removed; an unmatched URI throws before any delete or
     * notification.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int deleteCount = 0;

        switch (uriMatcher.match(uri)) {

            case 1:
                // Delete all.
                deleteCount = database.delete(VideosDatabaseHelper.TABLE,
                        selection,
                        selectionArgs);
                break;

            case 2:
                // Delete selection.
                String rowID = uri.getPathSegments().get(1);

                // For id 15 and selection caption IS NULL the clause is _id=15 AND (caption IS
                // NULL), so the caller's text can only narrow the id match.
                deleteCount = database.delete(VideosDatabaseHelper.TABLE,
                        VideosDatabaseHelper.KEY_ID + "=" + rowID +
                                (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
                        selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }

        // Notify any observers of the change in the data set.
        getContext().getContentResolver().notifyChange(uri, null);

        return deleteCount;
    }

    /**
     * Gives the dir type for the table URI and the item type for a row URI.
     */
    @Override
    public String getType(Uri uri) {
        // Return a string that identifies the MIME type
        // for a Content Provider URI
        switch (uriMatcher.match(uri)) {
            case 1:
                return "vnd.android.cursor.dir/vnd.pc_safaris_renlelix.Videos";
            case 2:
                return "vnd.android.cursor.item/vnd.pc_safaris_renlelix.Videos";
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    /**
     * The URI is not matched, so any URI inserts into safariVideos; uri is used only in the
     * failure message.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Returns -1 when the row is rejected, for example a missing filename or a videoRequestRef
        // already stored in another row.
        long rowID = database.insert(VideosDatabaseHelper.TABLE, "videos", values);

        // If record is added successfully.
        if (rowID > 0) {
            // For row id 20 this is the base URI with /20 appended; observers are notified on that
            // URI, and it is returned.
            Uri uriInserted = ContentUris.withAppendedId(contentUri, rowID);
            getContext().getContentResolver().notifyChange(uriInserted, null);
            return uriInserted;
        }

        throw new SQLException("Failed to insert row into " + uri);
    }

    /**
     * Opening the writable database here lets VideosDatabaseHelper create or upgrade the shared
     * file; if another helper already set it up at the same version, nothing else runs.
     */
    @Override
    public boolean onCreate() {
        Context context = getContext();
        VideosDatabaseHelper databaseHelper = new VideosDatabaseHelper(
                context,
                VideosDatabaseHelper.DATABASE_NAME,
                null,
                VideosDatabaseHelper.DATABASE_VERSION);

        database = databaseHelper.getWritableDatabase();
        return database != null;
    }

    /**
     * Strict mode makes the builder validate the caller's selection on its own before it is
     * combined with any id restriction.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
        sqLiteQueryBuilder.setTables(VideosDatabaseHelper.TABLE);
        sqLiteQueryBuilder.setStrict(true);

        // If this is a row query, limit the result set to the passed in row.
        switch (uriMatcher.match(uri)) {
            case 2:
                String rowNumber = uri.getPathSegments().get(1);
                // The builder ANDs this with the caller's selection, so a row URI never widens the
                // result.
                sqLiteQueryBuilder.appendWhere(VideosDatabaseHelper.KEY_ID + "=" + rowNumber);
                break;
            // The table URI and any URI matching neither pattern both fall here and read the whole
            // table; delete and update throw for an unmatched URI instead.
            default:
        }

        // If no sort order is specified, sort by ID
        String orderBy = TextUtils.isEmpty(sortOrder) ? VideosDatabaseHelper.KEY_ID : sortOrder;

        // Apply the query to the underlying database.
        Cursor cursor = sqLiteQueryBuilder.query(database,
                projection,
                selection,
                selectionArgs,
                null,
                null,
                orderBy);

        // Register the contexts ContentResolver to be notified if
        // the cursor result set changes.
        cursor.setNotificationUri(
                getContext().getContentResolver(),
                uri);

        // Return a cursor to the query result.
        return cursor;
    }

    /**
     * Uses the same URI rules as delete. The table URI updates every row the selection allows, a
     * row URI also requires the id, and the count is returned after observers are notified.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int updateCount = 0;

        switch (uriMatcher.match(uri)) {

            case 1:
                // Update all.
                updateCount = database.update(VideosDatabaseHelper.TABLE,
                        values,
                        selection,
                        selectionArgs);
                break;

            case 2:
                // Update selection.
                String rowID = uri.getPathSegments().get(1);

                // For example, videos/8 with no selection updates only where _id=8, at most one
                // row since _id is the primary key.
                updateCount = database.update(VideosDatabaseHelper.TABLE,
                        values,
                        VideosDatabaseHelper.KEY_ID + "=" + rowID +
                                (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
                        selectionArgs);
                break;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);

        }

        // Notify any observers of the change in the data set.
        getContext().getContentResolver().notifyChange(uri, null);

        return updateCount;
    }
}
