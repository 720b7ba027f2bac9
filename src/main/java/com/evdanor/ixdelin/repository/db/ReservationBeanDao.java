/*
 * Converts ReservationBean objects to and from rows of the RESERVATION_BEAN SQLite table through
 * greenDAO's AbstractDao, which drives these hooks on insert, update, load and refresh. The eight
 * columns keep one order everywhere: Properties ordinal, CREATE TABLE position, bind index minus
 * one, and cursor offset plus ordinal. Nullable text fields are skipped when null on write and
 * null-checked on read. The primitive duration is always bound and read as a long. SQLite assigns
 * _id on insert, and updateKeyAfterInsert stores it back into the entity.
 */
package com.evdanor.ixdelin.repository.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanor.ixdelin.entity.ReservationBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RESERVATION_BEAN".
 */
public class ReservationBeanDao extends AbstractDao<ReservationBean, Long> {

    /**
     * Has to match the table name written out in createTable and dropTable.
     */
    public static final String TABLENAME = "RESERVATION_BEAN";

    /**
     * Properties of entity ReservationBean.
     */
    public static class Properties {
        /**
         * Id, the only primary key, maps to _id; ordinals 1 to 7 place the remaining columns for
         * every bind and read below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Programcode = new Property(1, String.class, "programcode", false, "PROGRAMCODE");
        public final static Property ChannelCode = new Property(2, String.class, "channelCode", false, "CHANNEL_CODE");
        /**
         * Primitive long, so DURATION is NOT NULL and has no null handling anywhere.
         */
        public final static Property Duration = new Property(3, long.class, "duration", false, "DURATION");
        public final static Property Programname = new Property(4, String.class, "programname", false, "PROGRAMNAME");
        public final static Property Starttime = new Property(5, String.class, "starttime", false, "STARTTIME");
        public final static Property Startdate = new Property(6, String.class, "startdate", false, "STARTDATE");
        public final static Property Scheduleid = new Property(7, String.class, "scheduleid", false, "SCHEDULEID");
    }

    public ReservationBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Adding IF NOT EXISTS on request turns a second creation into a no-op instead of an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"RESERVATION_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PROGRAMCODE\" TEXT," + // 1: programcode
                "\"CHANNEL_CODE\" TEXT," + // 2: channelCode
                "\"DURATION\" INTEGER NOT NULL ," + // 3: duration
                "\"PROGRAMNAME\" TEXT," + // 4: programname
                "\"STARTTIME\" TEXT," + // 5: starttime
                "\"STARTDATE\" TEXT," + // 6: startdate
                "\"SCHEDULEID\" TEXT);"); // 7: scheduleid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RESERVATION_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Binds an entity into an insert or update statement; slot n is ordinal n-1, so duration goes
     * to slot 4 and scheduleid to slot 8.
     */
    protected final void bindValues(DatabaseStatement stmt, ReservationBean entity) {
        // Needed because null fields below are skipped, and a reused statement would otherwise
        // keep the last entity's values in those slots.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound so SQLite's AUTOINCREMENT chooses it.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String programcode = entity.getProgramcode();
        if (programcode != null) {
            stmt.bindString(2, programcode);
        }
 
        String channelCode = entity.getChannelCode();
        if (channelCode != null) {
            stmt.bindString(3, channelCode);
        }
        // Always bound, even when 0, because the column is NOT NULL.
        stmt.bindLong(4, entity.getDuration());
 
        String programname = entity.getProgramname();
        if (programname != null) {
            stmt.bindString(5, programname);
        }
 
        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.bindString(6, starttime);
        }
 
        String startdate = entity.getStartdate();
        if (startdate != null) {
            stmt.bindString(7, startdate);
        }
 
        String scheduleid = entity.getScheduleid();
        if (scheduleid != null) {
            stmt.bindString(8, scheduleid);
        }
    }

    /**
     * SQLiteStatement counterpart of the overload above; both must bind identical slots.
     */
    protected final void bindValues(SQLiteStatement stmt, ReservationBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String programcode = entity.getProgramcode();
        if (programcode != null) {
            stmt.bindString(2, programcode);
        }
 
        String channelCode = entity.getChannelCode();
        if (channelCode != null) {
            stmt.bindString(3, channelCode);
        }
        stmt.bindLong(4, entity.getDuration());
 
        String programname = entity.getProgramname();
        if (programname != null) {
            stmt.bindString(5, programname);
        }
 
        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.bindString(6, starttime);
        }
 
        String startdate = entity.getStartdate();
        if (startdate != null) {
            stmt.bindString(7, startdate);
        }
 
        String scheduleid = entity.getScheduleid();
        if (scheduleid != null) {
            stmt.bindString(8, scheduleid);
        }
    }

    /**
     * Reads the key from the first column of this entity's block; NULL maps to null.
     */
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public ReservationBean readEntity(Cursor cursor, int offset) {
        // Creates an entity from eight columns starting at offset; with offset 4, id is column 4,
        // duration column 7 and scheduleid column 11.
        ReservationBean entity = new ReservationBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // programcode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // channelCode
            cursor.getLong(offset + 3), // duration
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // programname
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // starttime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // startdate
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // scheduleid
        );
        return entity;
    }
     
    /**
     * Refreshes an existing instance from the same columns, setting every field including the id.
     */
    public void readEntity(Cursor cursor, ReservationBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProgramcode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChannelCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Read without an isNull check, consistent with the NOT NULL column.
        entity.setDuration(cursor.getLong(offset + 3));
        entity.setProgramname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStarttime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStartdate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setScheduleid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /**
     * Copies the rowid from the insert into the entity; a row stored as 3 gives the entity id 3
     * and returns 3.
     */
    protected final Long updateKeyAfterInsert(ReservationBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity as well as for one without an id yet.
     */
    public Long getKey(ReservationBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReservationBean entity) {
        // Calls getId on entity without a null check, so null must not be passed.
        return entity.getId() != null;
    }

    /**
     * Enables in-place refresh of existing entities through the three-argument readEntity.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
