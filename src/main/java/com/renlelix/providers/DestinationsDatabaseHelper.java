/*
 * Opens the SQLite file it shares with the users and videos helpers and builds its schema. That
 * schema is the destinations table, built from the column constants below, plus the safariVideos
 * and safariUsers tables. SQLiteOpenHelper runs onCreate only when the file has no schema yet, and
 * onUpgrade when the stored version is below the one passed in. So whichever helper opens the file
 * first must create all three tables for the other providers to find theirs. An upgrade drops
 * every table and recreates it, so no row survives a version change. DestinationsProvider uses the
 * name, version, table and column constants to open the file and build its queries.
 */
package com.renlelix.providers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Package-private, so only code in this package, such as DestinationsProvider, can construct it.
 */
class DestinationsDatabaseHelper extends SQLiteOpenHelper {
    // Database details.
    public static final String DATABASE_NAME = "luk_Safari_sld_moments.db";
    /**
     * Used by DATABASE_CREATE, by onUpgrade's first DROP, and by DestinationsProvider for every
     * query, insert, update and delete.
     */
    public static final String TABLE = "destinations";
    /**
     * Must stay equal to the other helpers' versions because the shared file stores one version
     * number. A helper opening it with a lower number goes down SQLiteOpenHelper's downgrade path,
     * which by default throws. A higher number runs that helper's onUpgrade and empties all three
     * tables.
     */
    public static final int DATABASE_VERSION = 3;

    // Column names.
    public static final String DESTINATION_ID = "_id";                                      // 0
    /**
     * The trailing numbers give each column's position in DATABASE_CREATE, which is also its
     * cursor index when every column is selected in table order; _id above is 0.
     */
    public static final String EVENT_ID = "eventID";                                        // 1
    public static final String CATEGORY_ID = "categoryID";                                  // 2
    public static final String TITLE = "title";                                             // 3
    public static final String LOCATION = "location";                                       // 4
    public static final String DESCRIPTION = "description";                                 // 5
    public static final String LATITUDE = "latitude";                                       // 6
    public static final String LONGITUDE = "longitude";                                     // 7
    public static final String EMAIL = "email";                                             // 8
    public static final String WEBSITE = "website";                                         // 9
    public static final String IMAGE_FILE_NAME = "imageFileName";                           // 10
    public static final String VIDEO_URL = "videoUrl";                                      // 11
    public static final String IMAGES = "images";                                           // 12
    public static final String PHONE_NUMBER = "phoneNumber";                                // 13
    public static final String COUNTRY_CODE = "countryCode";                                // 14
    public static final String PRICE = "price";                                             // 15
    public static final String DATE = "date";                                               // 16
    public static final String OPERATOR_ID = "operatorID";                                  // 17
    public static final String OPERATOR = "operator";                                       // 18
    public static final String RATING_1 = "rating1";                                        // 19
    public static final String RATING_2 = "rating2";                                        // 20
    public static final String RATING_3 = "rating3";                                        // 21
    public static final String RATING_4 = "rating4";                                        // 22
    public static final String RATING_5 = "rating5";                                        // 23
    public static final String STATUS = "status";                                           // 24

    // Create statement
    public static final String DATABASE_CREATE = "create table " + TABLE + " ("
            + DESTINATION_ID + " integer primary key autoincrement, "
            + EVENT_ID + " integer, "                                                       // 1
            + CATEGORY_ID + " integer, "                                                    // 2
            + TITLE + " varchar(50) not null, "                                             // 3
            + LOCATION + " varchar(50) default null, "                                      // 4
            + DESCRIPTION + " varchar(255) default null, "                                  // 5
            + LATITUDE + " varchar(50) default null, "                                      // 6
            + LONGITUDE + " varchar(50) default null, "                                     // 7
            + EMAIL + " varchar(50) default null, "                                         // 8
            + WEBSITE + " varchar(50) default null, "                                       // 9
            + IMAGE_FILE_NAME + " varchar(255) default null, "                              // 10
            + VIDEO_URL + " varchar(255) default null, "                                    // 11
            + IMAGES + " varchar(255) default null, "                                       // 12
            + PHONE_NUMBER + " varchar(20) default null, "                                  // 13
            + COUNTRY_CODE + " varchar(5) default COUNTRY, "                                // 14
            + PRICE + " float, "                                                            // 15
            + DATE + " varchar(32) default null, "                                          // 16
            + OPERATOR_ID + " integer default 0, "                                          // 17
            + OPERATOR + " varchar(60) default null, "                                      // 18
            + RATING_1 + " integer default 0, "                                             // 19
            + RATING_2 + " integer default 0, "                                             // 20
            + RATING_3 + " integer default 0, "                                             // 21
            + RATING_4 + " integer default 0, "                                             // 22
            + RATING_5 + " integer default 0, "                                             // 23
            + STATUS + " integer default 1);";                                              // 24

    /**
     * Constructor method.
     */
    public DestinationsDatabaseHelper(Context context, String name,
                                      SQLiteDatabase.CursorFactory factory, int version) {
        // SQLiteOpenHelper compares this version with the one stored in the file on the first
        // getWritableDatabase or getReadableDatabase call, and from that picks onCreate, onUpgrade
        // or neither.
        super(context, name, factory, version);
    }

    /**
     * Runs once for a file with no schema, inside SQLiteOpenHelper's transaction, so if any of the
     * three statements fails, none of the tables is kept.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Destinations comes first and is built from the constants, so the provider's column names
        // and the stored schema agree.
        sqLiteDatabase.execSQL(DATABASE_CREATE);

        // Same safariVideos schema text as in the other two helpers; if only one copy is edited,
        // the stored schema depends on which provider opened the file first. Because
        // videoRequestRef is unique, a second row with the same non-null value is rejected.
        String DATABASE_CREATE_SAFARI_VIDEO_TABLE = "create table safariVideos " +
                "(_id integer primary key autoincrement, " +
                "title varchar(50) not null, " +
                "previewImage varchar(255) not null, " +
                "filename varchar(255) not null," +
                "date varchar(50) not null, " +
                "duration varchar(32), " +
                "caption varchar(255), " +
                "videoRequestRef varchar(50) unique, " +
                "serverUrl varchar(255), " +
                "shareUrl varchar(255), " +
                "payload varchar(255), " +
                "localPayload varchar(255));";

        sqLiteDatabase.execSQL(DATABASE_CREATE_SAFARI_VIDEO_TABLE);

        // Same safariUsers schema as in the other helpers; here status defaults to 2, while
        // destinations.status defaults to 1.
        String DATABASE_CREATE_SAFARI_USER_TABLE = "create table safariUsers " +
                "(_id integer primary key autoincrement, " +
                "username varchar(255) not null, " +
                "email varchar(150) not null, " +
                "name varchar(60), " +
                "otherName varchar(60), " +
                "password varchar(255), " +
                "profileImageFile varchar(255), " +
                "date varchar(50) not null, " +
                "status integer default 2);";

        sqLiteDatabase.execSQL(DATABASE_CREATE_SAFARI_USER_TABLE);
    }

    /**
     * Called when the stored version is lower than DATABASE_VERSION, for example stored 2 and
     * constant 3. The drops and onCreate run in one transaction, and the new version is recorded
     * only after this returns.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Warns with both numbers, for example "from version 2 to 3", before any data is dropped.
        Log.w("NewsProvider",
                "Upgrading database from version " +
                        oldVersion + " to " + newVersion +
                        ", which will destroy all old data");

        // NOTE: This simply destroys data on upgrade.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE);
        // All three tables are dropped, not only destinations, because onCreate below runs plain
        // create table statements for all three, and these fail if a table still exists.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + "safariVideos");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + "safariUsers");
        // Rebuilds the empty schema at the current version.
        onCreate(sqLiteDatabase);
    }
}
