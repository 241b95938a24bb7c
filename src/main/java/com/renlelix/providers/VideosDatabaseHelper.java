/*
 * Opens the same SQLite file as the destinations and users helpers, at the same version, and names
 * safariVideos as the table VideosProvider works on. onCreate creates all three tables, videos
 * first, because SQLiteOpenHelper runs onCreate only for whichever helper finds the file empty.
 * onUpgrade drops all three tables and calls onCreate again, so a version change discards every
 * stored row in the file.
 */
package com.renlelix.providers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

class VideosDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Database details.
     */
    public static final String DATABASE_NAME = "luk_Safari_sld_moments.db";
    /**
     * Used by VideosProvider for every operation and by onUpgrade's first DROP.
     */
    public static final String TABLE = "safariVideos";
    /**
     * Must equal the other helpers' versions; the file keeps one version number, and a helper
     * opening it below that number hits SQLiteOpenHelper's default downgrade, which throws.
     */
    public static final int DATABASE_VERSION = 3;

    /**
     * Column names.
     */
    public static final String KEY_ID = "_id";

    /**
     * Constructor method.
     */
    public VideosDatabaseHelper(Context context, String name,
                                SQLiteDatabase.CursorFactory factory, int version) {
        // VideosProvider passes DATABASE_NAME and DATABASE_VERSION here, and these decide which
        // file opens and whether onUpgrade runs.
        super(context, name, factory, version);
    }

    /**
     * Runs once, in a transaction, on a file with no schema; a failure in any statement leaves
     * none of the tables behind.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // title, previewImage, filename and date are required. videoRequestRef is unique, so
        // inserting a second row with the same non-null value fails.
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

        // Same users schema as in the other helpers; the stored text is whichever helper's copy
        // ran first.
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

        // BaseColumns._ID is _id, so the key matches DestinationsDatabaseHelper.DESTINATION_ID.
        // The column order here must stay in step with that helper's constants and index comments.
        String DATABASE_CREATE = "create table destinations (" + BaseColumns._ID + " integer primary key autoincrement, " +                                                      // 0
                "eventID integer, " +                                                   // 1
                "categoryID integer, " +                                                // 2
                "title varchar(50) not null, " +                                        // 3
                "location varchar(50) default null, " +                                 // 4
                "description varchar(255) default null, " +                             // 5
                "latitude varchar(50) default null, " +                                 // 6
                "longitude varchar(50) default null, " +                                // 7
                "email varchar(50) default null, " +                                    // 8
                "website varchar(50) default null, " +                                  // 9
                "imageFileName varchar(255) default null, " +                           // 10
                "videoUrl varchar(255) default null, " +                                // 11
                "images varchar(255) default null, " +                                  // 12
                "phoneNumber varchar(20) default null, " +                              // 13
                "countryCode varchar(5) default COUNTRY, " +                            // 14
                "price float, " +                                                       // 15
                "date varchar(32) default null, " +                                     // 16
                "operatorID integer default 0, " +                                      // 17
                "operator varchar(60) default null, " +                                 // 18
                "rating1 integer default 0, " +                                         // 19
                "rating2 integer default 0, " +                                         // 20
                "rating3 integer default 0, " +                                         // 21
                "rating4 integer default 0, " +                                         // 22
                "rating5 integer default 0, " +                                         // 23
                "status integer default 1);";                                           // 24

        sqLiteDatabase.execSQL(DATABASE_CREATE);
    }

    /**
     * For example, stored version 2 opened with DATABASE_VERSION 3 drops and recreates all three
     * tables empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        Log.w("VideosProvider",
                "Upgrading database from version " +
                        oldVersion + " to " + newVersion +
                        ", which will destroy all old data");

        // NOTE: This simply destroys data on upgrade.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE);
        // The users and destinations tables are dropped too, because onCreate recreates all three
        // with plain create table statements, which would fail on a surviving table.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + "safariUsers");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + "destinations");
        // Rebuilds the schema; the new version is recorded after this returns.
        onCreate(sqLiteDatabase);
    }
}
