/*
 * Persists ProgramBean objects in the PROGRAM_BEAN SQLite table through greenDAO's AbstractDao,
 * which calls these methods when it writes, reads and refreshes entities. The eleven columns share
 * one fixed order. A Properties ordinal equals the column's place in CREATE TABLE, its statement
 * bind index minus one, and its distance from the cursor offset. Nullable Long and String fields
 * are written only when non-null and read back through isNull checks. The primitive duration is
 * always written and read as a plain long. The generated _id comes from SQLite and is copied into
 * the entity after insert.
 */
package com.evdanor.ixdelin.repository.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanor.ixdelin.entity.ProgramBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PROGRAM_BEAN".
 */
public class ProgramBeanDao extends AbstractDao<ProgramBean, Long> {

    /**
     * Table name used by greenDAO; must match the literal in createTable and dropTable.
     */
    public static final String TABLENAME = "PROGRAM_BEAN";

    /**
     * Properties of entity ProgramBean.
     */
    public static class Properties {
        /**
         * Id is the single primary key, mapped to _id; the other properties are plain columns
         * whose ordinals 1 to 10 set their positions in every bind and cursor read.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A boxed Long, so the INTEGER column may hold NULL and a missing value stays null rather
         * than 0.
         */
        public final static Property ChannelSetPKId = new Property(1, Long.class, "channelSetPKId", false, "CHANNEL_SET_PKID");
        public final static Property ChannelSetClassId = new Property(2, String.class, "channelSetClassId", false, "CHANNEL_SET_CLASS_ID");
        public final static Property ChannelPKId = new Property(3, Long.class, "channelPKId", false, "CHANNEL_PKID");
        public final static Property ChannelId = new Property(4, String.class, "channelId", false, "CHANNEL_ID");
        /**
         * A primitive long, which is why DURATION is declared NOT NULL and never null-checked.
         */
        public final static Property Duration = new Property(5, long.class, "duration", false, "DURATION");
        public final static Property Programcode = new Property(6, String.class, "programcode", false, "PROGRAMCODE");
        public final static Property Programname = new Property(7, String.class, "programname", false, "PROGRAMNAME");
        public final static Property Starttime = new Property(8, String.class, "starttime", false, "STARTTIME");
        public final static Property Startdate = new Property(9, String.class, "startdate", false, "STARTDATE");
        public final static Property Scheduleid = new Property(10, String.class, "scheduleid", false, "SCHEDULEID");
    }

    public ProgramBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when requested, making repeated creation harmless; without
        // it a second call fails because the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PROGRAM_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CHANNEL_SET_PKID\" INTEGER," + // 1: channelSetPKId
                "\"CHANNEL_SET_CLASS_ID\" TEXT," + // 2: channelSetClassId
                "\"CHANNEL_PKID\" INTEGER," + // 3: channelPKId
                "\"CHANNEL_ID\" TEXT," + // 4: channelId
                "\"DURATION\" INTEGER NOT NULL ," + // 5: duration
                "\"PROGRAMCODE\" TEXT," + // 6: programcode
                "\"PROGRAMNAME\" TEXT," + // 7: programname
                "\"STARTTIME\" TEXT," + // 8: starttime
                "\"STARTDATE\" TEXT," + // 9: startdate
                "\"SCHEDULEID\" TEXT);"); // 10: scheduleid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, execSQL fails if the table has already been removed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROGRAM_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Binds one entity into an insert or update statement; slot n holds ordinal n-1, so slot 6 is
     * duration and slot 11 is scheduleid.
     */
    protected final void bindValues(DatabaseStatement stmt, ProgramBean entity) {
        // Null fields are left unbound below, so old bindings must be cleared first or a reused
        // statement would keep the previous entity's values in those slots.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving the id unbound lets the AUTOINCREMENT column pick the next key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long channelSetPKId = entity.getChannelSetPKId();
        // Bound with bindLong since the column is INTEGER; null leaves it NULL.
        if (channelSetPKId != null) {
            stmt.bindLong(2, channelSetPKId);
        }
 
        String channelSetClassId = entity.getChannelSetClassId();
        if (channelSetClassId != null) {
            stmt.bindString(3, channelSetClassId);
        }
 
        Long channelPKId = entity.getChannelPKId();
        if (channelPKId != null) {
            stmt.bindLong(4, channelPKId);
        }
 
        String channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindString(5, channelId);
        }
        // Always bound, even when 0, because the column is NOT NULL.
        stmt.bindLong(6, entity.getDuration());
 
        String programcode = entity.getProgramcode();
        if (programcode != null) {
            stmt.bindString(7, programcode);
        }
 
        String programname = entity.getProgramname();
        if (programname != null) {
            stmt.bindString(8, programname);
        }
 
        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.bindString(9, starttime);
        }
 
        String startdate = entity.getStartdate();
        if (startdate != null) {
            stmt.bindString(10, startdate);
        }
 
        String scheduleid = entity.getScheduleid();
        if (scheduleid != null) {
            stmt.bindString(11, scheduleid);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for android.database.sqlite.SQLiteStatement; both
     * must bind the same slots in the same order.
     */
    protected final void bindValues(SQLiteStatement stmt, ProgramBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long channelSetPKId = entity.getChannelSetPKId();
        if (channelSetPKId != null) {
            stmt.bindLong(2, channelSetPKId);
        }
 
        String channelSetClassId = entity.getChannelSetClassId();
        if (channelSetClassId != null) {
            stmt.bindString(3, channelSetClassId);
        }
 
        Long channelPKId = entity.getChannelPKId();
        if (channelPKId != null) {
            stmt.bindLong(4, channelPKId);
        }
 
        String channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindString(5, channelId);
        }
        // Always bound, since the column is NOT NULL.
        stmt.bindLong(6, entity.getDuration());
 
        String programcode = entity.getProgramcode();
        if (programcode != null) {
            stmt.bindString(7, programcode);
        }
 
        String programname = entity.getProgramname();
        if (programname != null) {
            stmt.bindString(8, programname);
        }
 
        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.bindString(9, starttime);
        }
 
        String startdate = entity.getStartdate();
        if (startdate != null) {
            stmt.bindString(10, startdate);
        }
 
        String scheduleid = entity.getScheduleid();
        if (scheduleid != null) {
            stmt.bindString(11, scheduleid);
        }
    }

    /**
     * Reads just the key column at the entity's starting offset; NULL becomes null instead of 0.
     */
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public ProgramBean readEntity(Cursor cursor, int offset) {
        // Constructs a new entity from eleven columns beginning at offset; with offset 0, id is
        // column 0, duration column 5 and scheduleid column 10. Duration alone is read without an
        // isNull check, matching its NOT NULL column.
        ProgramBean entity = new ProgramBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // channelSetPKId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // channelSetClassId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // channelPKId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // channelId
            cursor.getLong(offset + 5), // duration
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // programcode
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // programname
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // starttime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // startdate
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // scheduleid
        );
        return entity;
    }
     
    /**
     * Refreshes an existing instance field by field, reading the same columns as the
     * constructor-based readEntity above.
     */
    public void readEntity(Cursor cursor, ProgramBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChannelSetPKId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setChannelSetClassId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChannelPKId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setChannelId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // No isNull check, matching the NOT NULL column and the primitive field.
        entity.setDuration(cursor.getLong(offset + 5));
        entity.setProgramcode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProgramname(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStarttime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStartdate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setScheduleid(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /**
     * Called once the insert has produced a rowid: an entity stored as row 12 gets id 12, and 12
     * is returned as its key.
     */
    protected final Long updateKeyAfterInsert(ProgramBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity and an entity not yet inserted both give null.
     */
    public Long getKey(ProgramBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProgramBean entity) {
        // Dereferences entity directly, so callers must pass a non-null one, unlike getKey.
        return entity.getId() != null;
    }

    /**
     * true tells the base class it may reload an existing entity in place through the
     * three-argument readEntity.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
