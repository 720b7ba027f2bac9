package com.evdanor.ixdelin.repository.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanor.ixdelin.entity.ProgramBean;

import org.a.a.a.c_2;
import org.a.a.g;

/**
 * DAO for table "PROGRAM_BEAN".
 */
public class ProgramBeanDao extends org.a.a.a_2 {

    public static final String TABLENAME = "PROGRAM_BEAN";

    /**
     * Properties of entity ProgramBean.
     */
    public static class Properties {
        public final static g Id = new g(0, Long.class, "id", true, "_id");
        public final static g ChannelSetPKId = new g(1, Long.class, "channelSetPKId", false, "CHANNEL_SET_PKID");
        public final static g ChannelSetClassId = new g(2, String.class, "channelSetClassId", false, "CHANNEL_SET_CLASS_ID");
        public final static g ChannelPKId = new g(3, Long.class, "channelPKId", false, "CHANNEL_PKID");
        public final static g ChannelId = new g(4, String.class, "channelId", false, "CHANNEL_ID");
        public final static g Duration = new g(5, long.class, "duration", false, "DURATION");
        public final static g Programcode = new g(6, String.class, "programcode", false, "PROGRAMCODE");
        public final static g Programname = new g(7, String.class, "programname", false, "PROGRAMNAME");
        public final static g Starttime = new g(8, String.class, "starttime", false, "STARTTIME");
        public final static g Startdate = new g(9, String.class, "startdate", false, "STARTDATE");
        public final static g Scheduleid = new g(10, String.class, "scheduleid", false, "SCHEDULEID");
    }

    // Untyped overrides of the base DAO, forwarding to the typed methods below.
    @Override
    public Object a(Object o) {
        return getKey((ProgramBean) o);
    }

    @Override
    protected Object a(Object o, long l) {
        return setKey((ProgramBean) o, l);
    }

    @Override
    public void a(Cursor cursor, Object o, int i) {
        readEntity(cursor, (ProgramBean) o, i);
    }

    @Override
    protected void a(SQLiteStatement statement, Object o) {
        bindValues(statement, (ProgramBean) o);
    }

    @Override
    protected void a(c_2 stmt, Object o) {
        bindValues(stmt, (ProgramBean) o);
    }

    @Override
    public Object c(Cursor cursor, int i) {
        return readKey(cursor, i);
    }

    @Override
    public Object d(Cursor cursor, int i) {
        return readEntity(cursor, i);
    }

    public ProgramBeanDao(org.a.a.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.a.a.a.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.a("CREATE TABLE " + constraint + "\"PROGRAM_BEAN\" (" +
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
    public static void dropTable(org.a.a.a.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROGRAM_BEAN\"";
        db.a(sql);
    }

    protected final void bindValues(c_2 stmt, ProgramBean entity) {
        stmt.c();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.a(1, id);
        }
 
        Long channelSetPKId = entity.getChannelSetPKId();
        if (channelSetPKId != null) {
            stmt.a(2, channelSetPKId);
        }
 
        String channelSetClassId = entity.getChannelSetClassId();
        if (channelSetClassId != null) {
            stmt.a(3, channelSetClassId);
        }
 
        Long channelPKId = entity.getChannelPKId();
        if (channelPKId != null) {
            stmt.a(4, channelPKId);
        }
 
        String channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.a(5, channelId);
        }
        stmt.a(6, entity.getDuration());
 
        String programcode = entity.getProgramcode();
        if (programcode != null) {
            stmt.a(7, programcode);
        }
 
        String programname = entity.getProgramname();
        if (programname != null) {
            stmt.a(8, programname);
        }
 
        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.a(9, starttime);
        }
 
        String startdate = entity.getStartdate();
        if (startdate != null) {
            stmt.a(10, startdate);
        }
 
        String scheduleid = entity.getScheduleid();
        if (scheduleid != null) {
            stmt.a(11, scheduleid);
        }
    }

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

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public ProgramBean readEntity(Cursor cursor, int offset) {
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
     
    public void readEntity(Cursor cursor, ProgramBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChannelSetPKId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setChannelSetClassId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChannelPKId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setChannelId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDuration(cursor.getLong(offset + 5));
        entity.setProgramcode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProgramname(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStarttime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStartdate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setScheduleid(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    protected final Long setKey(ProgramBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    public Long getKey(ProgramBean entity) {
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
