package com.bralelio.penceel.SnuSnu;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app database. shraddha and Bandii fill AppMaster and TodayTrandingMaster from the server.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "penceel.db";
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE AppMaster(AMID INTEGER PRIMARY KEY, DAID TEXT, PackageName TEXT, AppName TEXT, "
                + "IconPath TEXT, FullScreenPath TEXT, Category TEXT, Status TEXT)");
        db.execSQL("CREATE TABLE TodayTrandingMaster(TTID TEXT, AMID TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The number of AppMaster rows: 0 until a launch has stored the server's apps.
     */
    public int getPIPMasterSize() {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "AppMaster");
    }
}
