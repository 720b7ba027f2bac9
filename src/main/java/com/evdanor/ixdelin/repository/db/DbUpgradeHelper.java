/*
 * Opens the greenDAO database and, when the schema version changes, passes the upgrade to
 * MigrationHelper with MsgDbBeanDao as the table whose data is carried over; the listener lets it
 * drop and recreate every table through DaoMaster.
 */
package com.evdanor.ixdelin.repository.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;

public class DbUpgradeHelper extends DaoMaster.DevOpenHelper{
    public DbUpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Any pair of differing versions, older or newer, takes the migration path; equal versions
        // fall through to the parent's upgrade.
        if(oldVersion != newVersion){
            MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
                @Override
                public void onCreateAllTables(Database database, boolean b) {
                    DaoMaster.createAllTables(database,b);
                }

                @Override
                public void onDropAllTables(Database database, boolean b) {
                    DaoMaster.dropAllTables(database,b);
                }
            },MsgDbBeanDao.class);
        }else {
            super.onUpgrade(db, oldVersion, newVersion);
        }
    }
}
