/*
 * Keeps one SQLiteOpenHelper per process for a single push table with one row per link id, a seen
 * flag and an arrival time in epoch milliseconds. Readers count unseen rows or check an id.
 * Writers mark a row seen and trim the table by count and by age.
 */
package com.evtara.MatchUtils;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Push notices by post link id, with whether each was seen and when it came.
 */
public class Helper extends SQLiteOpenHelper {

    private static final String DB_NAME = "push_data.db";
    /**
     * Raising this number runs onUpgrade, which drops the table, so every stored notice is lost.
     */
    private static final int DB_VERSION = 1;
    static final String TABLE_PUSH = "push";
    static final String LINK_ID = "link_id";
    static final String SEEN = "seen";
    static final String TIME = "time";
    /**
     * deleteExtraPushData keeps this many of the newest notices.
     */
    static final int MAX_PUSH = 50;
    /**
     * deleteExtraPostData drops seen notices older than this.
     */
    static final long MAX_POST_AGE = 7L * 24 * 60 * 60 * 1000;

    private static Helper helper;

    private Helper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static synchronized Helper getInstance(Context context) {
        if (helper == null) {
            // The application context is stored, so the shared instance holds no activity;
            // synchronized keeps two threads from each creating one.
            helper = new Helper(context.getApplicationContext());
        }
        return helper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The primary key allows one row per link id, and seen starts at 0, meaning unseen.
        db.execSQL("CREATE TABLE " + TABLE_PUSH + " (" + LINK_ID + " TEXT PRIMARY KEY, "
                + SEEN + " INTEGER NOT NULL DEFAULT 0, " + TIME + " INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PUSH);
        onCreate(db);
    }

    /**
     * Number of notices not seen yet.
     */
    public int getPushCount() {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_PUSH,
                SEEN + " = ?", new String[]{"0"});
    }

    public boolean checkIfExist(String linkId) {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_PUSH,
                LINK_ID + " = ?", new String[]{linkId}) > 0;
    }

    public void pushSeen(String linkId) {
        ContentValues values = new ContentValues();
        values.put(SEEN, 1);
        getWritableDatabase().update(TABLE_PUSH, values, LINK_ID + " = ?", new String[]{linkId});
    }

    public void deleteExtraPushData() {
        // The subquery picks the MAX_PUSH newest ids by time and every other row is removed: with
        // 53 rows the 3 oldest go.
        getWritableDatabase().delete(TABLE_PUSH, LINK_ID + " NOT IN (SELECT " + LINK_ID + " FROM "
                + TABLE_PUSH + " ORDER BY " + TIME + " DESC LIMIT ?)", new String[]{String.valueOf(MAX_PUSH)});
    }

    public void deleteExtraPostData() {
        // Only seen rows are aged out: a seen row stamped 604,800,001 ms before now is deleted,
        // while an unseen one of any age stays.
        getWritableDatabase().delete(TABLE_PUSH, SEEN + " = 1 AND " + TIME + " < ?",
                new String[]{String.valueOf(System.currentTimeMillis() - MAX_POST_AGE)});
    }
}
