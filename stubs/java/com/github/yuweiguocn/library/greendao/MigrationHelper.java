// Stands in for com.github.yuweiguocn.library.greendao.MigrationHelper from
// GreenDaoUpgradeHelper (github.com/yuweiguocn/GreenDaoUpgradeHelper), which no registry here serves.
// Only the members the app uses: DEBUG, ReCreateAllTableListener and migrate(Database, listener, daoClasses).
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;
import android.util.Log;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class MigrationHelper {

    public static boolean DEBUG = false;
    private static final String TAG = "MigrationHelper";

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    /**
     * Copies the rows of the given DAOs' tables to temp tables, drops and re-creates the tables
     * (through the listener, or else through each DAO's static dropTable/createTable), copies back
     * the columns that still exist and drops the temp tables.
     */
    @SafeVarargs
    public static void migrate(Database database, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        generateTempTables(database, daoClasses);
        if (listener != null) {
            listener.onDropAllTables(database, true);
            listener.onCreateAllTables(database, false);
        } else {
            reflectMethod(database, "dropTable", true, daoClasses);
            reflectMethod(database, "createTable", false, daoClasses);
        }
        restoreData(database, daoClasses);
    }

    private static void generateTempTables(Database db, Class<? extends AbstractDao<?, ?>>[] daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String tableName = new DaoConfig(db, daoClass).tablename;
            if (!isTableExists(db, false, tableName)) {
                printLog("table " + tableName + " does not exist, nothing to keep");
                continue;
            }
            String tempTableName = tableName + "_TEMP";
            db.execSQL("DROP TABLE IF EXISTS `" + tempTableName + "`;");
            db.execSQL("CREATE TEMPORARY TABLE `" + tempTableName + "` AS SELECT * FROM `" + tableName + "`;");
            printLog("copied " + tableName + " to " + tempTableName);
        }
    }

    private static void restoreData(Database db, Class<? extends AbstractDao<?, ?>>[] daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String tableName = new DaoConfig(db, daoClass).tablename;
            String tempTableName = tableName + "_TEMP";
            if (!isTableExists(db, true, tempTableName)) {
                continue;
            }
            List<String[]> newColumns = getTableInfo(db, tableName);
            List<String> tempColumns = new ArrayList<>();
            for (String[] info : getTableInfo(db, tempTableName)) {
                tempColumns.add(info[0]);
            }
            StringBuilder into = new StringBuilder();
            StringBuilder select = new StringBuilder();
            for (String[] info : newColumns) {
                String column = "`" + info[0] + "`";
                if (tempColumns.contains(info[0])) {
                    append(into, column);
                    append(select, column);
                } else if (info[1] != null) {
                    // a new NOT NULL column: fill it with its default, or with an empty value
                    append(into, column);
                    append(select, (info[2] != null ? info[2] : "''") + " AS " + column);
                }
            }
            if (into.length() != 0) {
                db.execSQL("REPLACE INTO `" + tableName + "` (" + into + ") SELECT " + select
                        + " FROM `" + tempTableName + "`;");
                printLog("restored " + tableName + " from " + tempTableName);
            }
            db.execSQL("DROP TABLE `" + tempTableName + "`");
        }
    }

    private static void append(StringBuilder builder, String part) {
        if (builder.length() != 0) {
            builder.append(',');
        }
        builder.append(part);
    }

    /** Each entry: {name, non-null marker ("1") or null, default value or null}. */
    private static List<String[]> getTableInfo(Database db, String tableName) {
        List<String[]> columns = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(`" + tableName + "`)", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            int notNullIndex = cursor.getColumnIndex("notnull");
            int defaultIndex = cursor.getColumnIndex("dflt_value");
            while (cursor.moveToNext()) {
                columns.add(new String[]{
                        cursor.getString(nameIndex),
                        cursor.getInt(notNullIndex) == 1 ? "1" : null,
                        cursor.isNull(defaultIndex) ? null : cursor.getString(defaultIndex)});
            }
        } finally {
            cursor.close();
        }
        return columns;
    }

    private static boolean isTableExists(Database db, boolean isTemp, String tableName) {
        String master = isTemp ? "sqlite_temp_master" : "sqlite_master";
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM `" + master + "` WHERE type = ? AND name = ?",
                new String[]{"table", tableName});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static void reflectMethod(Database db, String methodName, boolean isExists,
                                      Class<? extends AbstractDao<?, ?>>[] daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            try {
                Method method = daoClass.getDeclaredMethod(methodName, Database.class, boolean.class);
                method.invoke(null, db, isExists);
            } catch (Exception e) {
                throw new RuntimeException(methodName + " failed for " + daoClass.getName(), e);
            }
        }
    }

    private static void printLog(String info) {
        if (DEBUG) {
            Log.d(TAG, info);
        }
    }
}
