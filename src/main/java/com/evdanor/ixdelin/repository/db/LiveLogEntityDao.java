/*
 * Persists LiveLogEntity records in the LIVE_LOG_ENTITY table for greenDAO, one row per record
 * with eleven columns. createTable and dropTable manage the schema, the two bindValues overloads
 * write an entity's fields into a reused statement, and readKey and both readEntity methods
 * rebuild records from a cursor starting at a given offset. Column positions 0 to 10 are shared by
 * all of these and by Properties, so the bind indices are always one higher than the position.
 * After each insert the id is copied in from the row id.
 */
package com.evdanor.ixdelin.repository.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanor.ixdelin.entity.log.live.LiveLogEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LIVE_LOG_ENTITY".
 */
public class LiveLogEntityDao extends AbstractDao<LiveLogEntity, Long> {

    public static final String TABLENAME = "LIVE_LOG_ENTITY";

    /**
     * Properties of entity LiveLogEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property names keep the entity's field names as written, such as "DeviceID", while
         * column names are upper case with underscores; ordinals must match createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceId = new Property(1, String.class, "DeviceID", false, "DEVICE_ID");
        public final static Property DeviceRegionId = new Property(2, int.class, "DeviceRegionId", false, "DEVICE_REGION_ID");
        public final static Property Time = new Property(3, String.class, "Time", false, "TIME");
        public final static Property Timestamp = new Property(4, long.class, "Timestamp", false, "TIMESTAMP");
        public final static Property ServiceType = new Property(5, int.class, "ServiceType", false, "SERVICE_TYPE");
        public final static Property ChannelId = new Property(6, String.class, "ChannelID", false, "CHANNEL_ID");
        public final static Property ChannelName = new Property(7, String.class, "ChannelName", false, "CHANNEL_NAME");
        public final static Property EnterType = new Property(8, int.class, "EnterType", false, "ENTER_TYPE");
        public final static Property Status = new Property(9, int.class, "Status", false, "STATUS");
        public final static Property PlayStatus = new Property(10, int.class, "PlayStatus", false, "PLAY_STATUS");
    }


    public LiveLogEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row, so ids only grow; the
        // integer columns besides _id are NOT NULL because their fields are primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"LIVE_LOG_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DEVICE_ID\" TEXT," + // 1: DeviceID
                "\"DEVICE_REGION_ID\" INTEGER NOT NULL ," + // 2: DeviceRegionId
                "\"TIME\" TEXT," + // 3: Time
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 4: Timestamp
                "\"SERVICE_TYPE\" INTEGER NOT NULL ," + // 5: ServiceType
                "\"CHANNEL_ID\" TEXT," + // 6: ChannelID
                "\"CHANNEL_NAME\" TEXT," + // 7: ChannelName
                "\"ENTER_TYPE\" INTEGER NOT NULL ," + // 8: EnterType
                "\"STATUS\" INTEGER NOT NULL ," + // 9: Status
                "\"PLAY_STATUS\" INTEGER NOT NULL );"); // 10: PlayStatus
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVE_LOG_ENTITY\"";
        db.execSQL(sql);
    }

    protected final void bindValues(DatabaseStatement stmt, LiveLogEntity entity) {
        // The statement is reused, so bindings are cleared first; a null id, DeviceID, Time,
        // ChannelID or ChannelName then binds as NULL rather than the previous record's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String DeviceID = entity.getDeviceID();
        if (DeviceID != null) {
            stmt.bindString(2, DeviceID);
        }
        // DeviceRegionId is an int and is always bound; bindLong widens it to long.
        stmt.bindLong(3, entity.getDeviceRegionId());
 
        String Time = entity.getTime();
        if (Time != null) {
            stmt.bindString(4, Time);
        }
        // Time is stored as text and Timestamp as a number, in separate columns; both are written
        // on every insert.
        stmt.bindLong(5, entity.getTimestamp());
        stmt.bindLong(6, entity.getServiceType());
 
        String ChannelID = entity.getChannelID();
        if (ChannelID != null) {
            stmt.bindString(7, ChannelID);
        }
 
        String ChannelName = entity.getChannelName();
        if (ChannelName != null) {
            stmt.bindString(8, ChannelName);
        }
        // EnterType, Status and PlayStatus are primitives, so they are always bound and never
        // NULL.
        stmt.bindLong(9, entity.getEnterType());
        stmt.bindLong(10, entity.getStatus());
        stmt.bindLong(11, entity.getPlayStatus());
    }

    /**
     * Same bindings for an Android SQLiteStatement; both overloads must bind identical indices.
     */
    protected final void bindValues(SQLiteStatement stmt, LiveLogEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String DeviceID = entity.getDeviceID();
        if (DeviceID != null) {
            stmt.bindString(2, DeviceID);
        }
        stmt.bindLong(3, entity.getDeviceRegionId());
 
        String Time = entity.getTime();
        if (Time != null) {
            stmt.bindString(4, Time);
        }
        stmt.bindLong(5, entity.getTimestamp());
        stmt.bindLong(6, entity.getServiceType());
 
        String ChannelID = entity.getChannelID();
        if (ChannelID != null) {
            stmt.bindString(7, ChannelID);
        }
 
        String ChannelName = entity.getChannelName();
        if (ChannelName != null) {
            stmt.bindString(8, ChannelName);
        }
        stmt.bindLong(9, entity.getEnterType());
        stmt.bindLong(10, entity.getStatus());
        stmt.bindLong(11, entity.getPlayStatus());
    }
 
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor; a NULL id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public LiveLogEntity readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset+10 in table order; Timestamp uses getLong to keep 64-bit
        // values, and the NOT NULL int columns use getInt with no null check.
        LiveLogEntity entity = new LiveLogEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // DeviceID
            cursor.getInt(offset + 2), // DeviceRegionId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Time
            cursor.getLong(offset + 4), // Timestamp
            cursor.getInt(offset + 5), // ServiceType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ChannelID
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ChannelName
            cursor.getInt(offset + 8), // EnterType
            cursor.getInt(offset + 9), // Status
            cursor.getInt(offset + 10) // PlayStatus
        );
        return entity;
    }
     
    public void readEntity(Cursor cursor, LiveLogEntity entity, int offset) {
        // Overwrites every field of an existing entity from the same columns the constructor form
        // reads.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceRegionId(cursor.getInt(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTimestamp(cursor.getLong(offset + 4));
        entity.setServiceType(cursor.getInt(offset + 5));
        entity.setChannelID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setChannelName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEnterType(cursor.getInt(offset + 8));
        entity.setStatus(cursor.getInt(offset + 9));
        entity.setPlayStatus(cursor.getInt(offset + 10));
     }
    
    protected final Long updateKeyAfterInsert(LiveLogEntity entity, long rowId) {
        // _id aliases the rowid, so the row id is the key; a record inserted with a null id into
        // row 40 now has id 40.
        entity.setId(rowId);
        return rowId;
    }
    
    public Long getKey(LiveLogEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LiveLogEntity entity) {
        // The entity must be non-null, unlike in getKey; a null id means the record has no row
        // yet.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
    	// Returning true lets greenDAO update these records by id.
    	return true;
    }

}
