package com.evdanor.ixdelin.repository.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.a.a.b.d_2;

public class DaoMaster extends org.a.a.b_2 {
    /**
     * 定义数据库版本
     */
    public static final int SCHEMA_VERSION = 8;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(org.a.a.a.a_2 db, boolean ifNotExists) {
        ChannelBeanDao.createTable(db, ifNotExists);
        ChannellistBeanDao.createTable(db, ifNotExists);
        ChannellistOnlyBeanDao.createTable(db, ifNotExists);
        HistoryBeanDao.createTable(db, ifNotExists);
        LiveLogEntityDao.createTable(db, ifNotExists);
        MsgDbBeanDao.createTable(db, ifNotExists);
        ProgramBeanDao.createTable(db, ifNotExists);
        ReservationBeanDao.createTable(db, ifNotExists);
        SpecialSubCollectionBeanDao.createTable(db, ifNotExists);
        VodCollectionBeanDao.createTable(db, ifNotExists);
        ContentDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(org.a.a.a.a_2 db, boolean ifExists) {
        ChannelBeanDao.dropTable(db, ifExists);
        ChannellistBeanDao.dropTable(db, ifExists);
        ChannellistOnlyBeanDao.dropTable(db, ifExists);
        HistoryBeanDao.dropTable(db, ifExists);
        LiveLogEntityDao.dropTable(db, ifExists);
        MsgDbBeanDao.dropTable(db, ifExists);
        ProgramBeanDao.dropTable(db, ifExists);
        ReservationBeanDao.dropTable(db, ifExists);
        SpecialSubCollectionBeanDao.dropTable(db, ifExists);
        VodCollectionBeanDao.dropTable(db, ifExists);
        ContentDao.dropTable(db, ifExists);
    }

    public DaoMaster(org.a.a.a.a_2 db) {
        super(db, SCHEMA_VERSION);
        a(ChannelBeanDao.class);
        a(ChannellistBeanDao.class);
        a(ChannellistOnlyBeanDao.class);
        a(HistoryBeanDao.class);
        a(LiveLogEntityDao.class);
        a(MsgDbBeanDao.class);
        a(ProgramBeanDao.class);
        a(ReservationBeanDao.class);
        a(SpecialSubCollectionBeanDao.class);
        a(VodCollectionBeanDao.class);
        a(ContentDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(a, d_2.Session, c);
    }


    /**
     * 继承数据库帮助类
     */
    public static abstract class DevOpenHelper extends org.a.a.a.b_2 {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        /**
         * 创建所有表格
         */
        @Override
        public void a(org.a.a.a.a_2 db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
}
