package com.evdanor.ixdelin.repository.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanor.ixdelin.entity.ReservationBean;

import org.a.a.a.c_2;
import org.a.a.g;

/**
 * DAO for table "RESERVATION_BEAN".
 */
public class ReservationBeanDao extends org.a.a.a_2 {

    public static final String TABLENAME = "RESERVATION_BEAN";

    /**
     * Properties of entity ReservationBean.
     */
    public static class Properties {
        public final static g Id = new g(0, Long.class, "id", true, "_id");
        public final static g Programcode = new g(1, String.class, "programcode", false, "PROGRAMCODE");
        public final static g ChannelCode = new g(2, String.class, "channelCode", false, "CHANNEL_CODE");
        public final static g Duration = new g(3, long.class, "duration", false, "DURATION");
        public final static g Programname = new g(4, String.class, "programname", false, "PROGRAMNAME");
        public final static g Starttime = new g(5, String.class, "starttime", false, "STARTTIME");
        public final static g Startdate = new g(6, String.class, "startdate", false, "STARTDATE");
        public final static g Scheduleid = new g(7, String.class, "scheduleid", false, "SCHEDULEID");
    }

    // Untyped overrides of the base DAO, forwarding to the typed methods below.
    @Override
    public Object a(Object o) {
        return getKey((ReservationBean) o);
    }

    @Override
    protected Object a(Object o, long l) {
        return setKey((ReservationBean) o, l);
    }

    @Override
    public void a(Cursor cursor, Object o, int i) {
        readEntity(cursor, (ReservationBean) o, i);
    }

    @Override
    protected void a(SQLiteStatement statement, Object o) {
        bindValues(statement, (ReservationBean) o);
    }

    @Override
    protected void a(c_2 stmt, Object o) {
        bindValues(stmt, (ReservationBean) o);
    }

    @Override
    public Object c(Cursor cursor, int i) {
        return readKey(cursor, i);
    }

    @Override
    public Object d(Cursor cursor, int i) {
        return readEntity(cursor, i);
    }

    public ReservationBeanDao(org.a.a.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.a.a.a.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.a("CREATE TABLE " + constraint + "\"RESERVATION_BEAN\" (" +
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
    public static void dropTable(org.a.a.a.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RESERVATION_BEAN\"";
        db.a(sql);
    }

    protected final void bindValues(c_2 stmt, ReservationBean entity) {
        stmt.c();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.a(1, id);
        }
 
        String programcode = entity.getProgramcode();
        if (programcode != null) {
            stmt.a(2, programcode);
        }
 
        String channelCode = entity.getChannelCode();
        if (channelCode != null) {
            stmt.a(3, channelCode);
        }
        stmt.a(4, entity.getDuration());
 
        String programname = entity.getProgramname();
        if (programname != null) {
            stmt.a(5, programname);
        }
 
        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.a(6, starttime);
        }
 
        String startdate = entity.getStartdate();
        if (startdate != null) {
            stmt.a(7, startdate);
        }
 
        String scheduleid = entity.getScheduleid();
        if (scheduleid != null) {
            stmt.a(8, scheduleid);
        }
    }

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

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public ReservationBean readEntity(Cursor cursor, int offset) {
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
     
    public void readEntity(Cursor cursor, ReservationBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProgramcode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChannelCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDuration(cursor.getLong(offset + 3));
        entity.setProgramname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStarttime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStartdate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setScheduleid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    protected final Long setKey(ReservationBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    public Long getKey(ReservationBean entity) {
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
