/*
 * Opens the SQLite file rh_logger.db at schema version 1. On first creation it builds a single
 * logger table whose rows hold an autoincrement id plus two text columns, log and type.
 */
package com.zalronix.LogCollector.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RHSQLOpenHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME="rh_logger.db";
    private static final int DATABASE_VERSION=1;

    public static final String TABLE_NAME="logger";
    /**
     * UpdateService inserts into log and type and deletes by log; SQLite fills id itself.
     */
    private static final String CREATE_TABLE="create table logger (" +
            "id integer primary key autoincrement," +
            "log text" +
            ", type text)";




    public RHSQLOpenHelper(Context context) {
        this(context,DATABASE_NAME,null,DATABASE_VERSION);
    }

    /**
     * Private, so every instance gets the fixed name and version; a null factory means default
     * cursors.
     */
    private RHSQLOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {

        super(context, name, factory, version);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
