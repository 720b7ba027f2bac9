package com.evdanor.ixdelin.repository.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DbUpgradeHelper extends DaoMaster.DatabaseOpenHelper{
    public DbUpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void a(org.a.a.a.a_2 db, int oldVersion, int newVersion) {
        if(oldVersion != newVersion){
            com.a.a.a.a.a_2.a(db, new com.a.a.a.a.a_2.a_3() {
                @Override
                public void a(org.a.a.a.a_2 database, boolean b) {
                    DaoMaster.createAllTables(database,b);
                }

                @Override
                public void b(org.a.a.a.a_2 database, boolean b) {
                    DaoMaster.dropAllTables(database,b);
                }
            },MsgDbBeanDao.class);
        }else {
            super.a(db, oldVersion, newVersion);
        }
    }
}
