/*
 * Ties together the schema for all eleven entity DAOs. The constructor registers each DAO class
 * together with the version, so newSession can build sessions from the shared config map, and the
 * static helpers create or drop every table in the same order. DevOpenHelper runs createAllTables
 * when Android creates a fresh database. The DAO lists here must name the same classes as
 * DaoSession, or that session's config lookup for a missing class fails.
 */
package com.evdanor.ixdelin.repository.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * 定义数据库版本
     */
    public static final int SCHEMA_VERSION = 8;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists set to true the call issues CREATE TABLE IF NOT EXISTS, so it can run
        // again on a database that already has some of the tables.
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
    public static void dropAllTables(Database db, boolean ifExists) {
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

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ChannelBeanDao.class);
        registerDaoClass(ChannellistBeanDao.class);
        registerDaoClass(ChannellistOnlyBeanDao.class);
        registerDaoClass(HistoryBeanDao.class);
        registerDaoClass(LiveLogEntityDao.class);
        registerDaoClass(MsgDbBeanDao.class);
        registerDaoClass(ProgramBeanDao.class);
        registerDaoClass(ReservationBeanDao.class);
        registerDaoClass(SpecialSubCollectionBeanDao.class);
        registerDaoClass(VodCollectionBeanDao.class);
        registerDaoClass(ContentDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches loaded entities per session, so the same row read twice through
        // this session gives back the same object until its scope is cleared.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }


    /**
     * 继承数据库帮助类
     */
    public static abstract class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        /**
         * 创建所有表格
         */
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false, so creation assumes an empty database and fails if a table already
            // exists.
            createAllTables(db, false);
        }
    }
}
