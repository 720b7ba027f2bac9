package com.evdanor.ixdelin.repository.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanor.ixdelin.entity.log.live.LiveLogEntity;

import org.a.a.a.c_2;

/**
 * DAO for table "LIVE_LOG_ENTITY".
 */
public class LiveLogEntityDao extends org.a.a.a_2 {

    public static final String TABLENAME = "LIVE_LOG_ENTITY";

    /**
     * Properties of entity LiveLogEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static org.a.a.g Id = new org.a.a.g(0, Long.class, "id", true, "_id");
        public final static org.a.a.g DeviceId = new org.a.a.g(1, String.class, "DeviceID", false, "DEVICE_ID");
        public final static org.a.a.g DeviceRegionId = new org.a.a.g(2, int.class, "DeviceRegionId", false, "DEVICE_REGION_ID");
        public final static org.a.a.g Time = new org.a.a.g(3, String.class, "Time", false, "TIME");
        public final static org.a.a.g Timestamp = new org.a.a.g(4, long.class, "Timestamp", false, "TIMESTAMP");
        public final static org.a.a.g ServiceType = new org.a.a.g(5, int.class, "ServiceType", false, "SERVICE_TYPE");
        public final static org.a.a.g ChannelId = new org.a.a.g(6, String.class, "ChannelID", false, "CHANNEL_ID");
        public final static org.a.a.g ChannelName = new org.a.a.g(7, String.class, "ChannelName", false, "CHANNEL_NAME");
        public final static org.a.a.g EnterType = new org.a.a.g(8, int.class, "EnterType", false, "ENTER_TYPE");
        public final static org.a.a.g Status = new org.a.a.g(9, int.class, "Status", false, "STATUS");
        public final static org.a.a.g PlayStatus = new org.a.a.g(10, int.class, "PlayStatus", false, "PLAY_STATUS");
    }


    public LiveLogEntityDao(org.a.a.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public Object a(Object entity) {
        return getKey((LiveLogEntity) entity);
    }

    @Override
    protected Object a(Object entity, long rowId) {
        return updateKeyAfterInsert((LiveLogEntity) entity, rowId);
    }

    @Override
    public void a(Cursor cursor, Object entity, int offset) {
        readEntity(cursor, (LiveLogEntity) entity, offset);
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (LiveLogEntity) entity);
    }

    @Override
    protected void a(c_2 stmt, Object entity) {
        bindValues(stmt, (LiveLogEntity) entity);
    }

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.a.a.a.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.a("CREATE TABLE " + constraint + "\"LIVE_LOG_ENTITY\" (" +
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
    public static void dropTable(org.a.a.a.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVE_LOG_ENTITY\"";
        db.a(sql);
    }

    protected final void bindValues(c_2 stmt, LiveLogEntity entity) {
        stmt.c();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.a(1, id);
        }
 
        String DeviceID = entity.getDeviceID();
        if (DeviceID != null) {
            stmt.a(2, DeviceID);
        }
        stmt.a(3, entity.getDeviceRegionId());
 
        String Time = entity.getTime();
        if (Time != null) {
            stmt.a(4, Time);
        }
        stmt.a(5, entity.getTimestamp());
        stmt.a(6, entity.getServiceType());
 
        String ChannelID = entity.getChannelID();
        if (ChannelID != null) {
            stmt.a(7, ChannelID);
        }
 
        String ChannelName = entity.getChannelName();
        if (ChannelName != null) {
            stmt.a(8, ChannelName);
        }
        stmt.a(9, entity.getEnterType());
        stmt.a(10, entity.getStatus());
        stmt.a(11, entity.getPlayStatus());
    }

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
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public LiveLogEntity readEntity(Cursor cursor, int offset) {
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
    protected final boolean a() {
    	return true;
    }

}
