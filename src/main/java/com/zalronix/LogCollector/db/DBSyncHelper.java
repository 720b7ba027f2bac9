/*
 * Holds one class-wide lock object, made once in the static initializer; building an instance only
 * logs that object and the instance.
 */
package com.zalronix.LogCollector.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DBSyncHelper {

    private static final Object objSync;
    private SQLiteDatabase database;
    private final String TAG="DBSyncHelper";


    public DBSyncHelper(Context context) {
        Log.w(TAG, "sync=" + objSync + "  this=" + this);
    }

    static {
        objSync = new Object();
    }
}
