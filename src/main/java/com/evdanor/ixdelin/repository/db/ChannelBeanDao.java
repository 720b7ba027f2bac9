package com.evdanor.ixdelin.repository.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanor.ixdelin.entity.ChannelBean;

import org.a.a.a.c_2;

public class ChannelBeanDao extends org.a.a.a_2 {

    public static final String TABLENAME = "CHANNEL_BEAN";

    private DaoSession daoSession;

    public ChannelBeanDao(org.a.a.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    public Object a(Object entity) {
        return getKey((ChannelBean) entity);
    }

    @Override
    protected Object a(Object entity, long rowId) {
        return updateKeyAfterInsert((ChannelBean) entity, rowId);
    }

    @Override
    public void a(Cursor cursor, Object entity, int offset) {
        readEntity(cursor, (ChannelBean) entity, offset);
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (ChannelBean) entity);
    }

    @Override
    protected void a(c_2 stmt, Object entity) {
        bindValues(stmt, (ChannelBean) entity);
    }

    @Override
    protected void b(Object entity) {
        attachEntity((ChannelBean) entity);
    }

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }

    public static void createTable(org.a.a.a.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.a("CREATE TABLE " + constraint + "\"CHANNEL_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +       // 0: id
                "\"CLASSID\" TEXT," +                   // 1: classid
                "\"CLASSNAME\" TEXT," +                 // 2: classname
                "\"CLASS_TYPE\" INTEGER NOT NULL );"); // 3: classType
    }

    public static void dropTable(org.a.a.a.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHANNEL_BEAN\"";
        db.a(sql);
    }

    protected final void bindValues(c_2 stmt, ChannelBean entity) {
        stmt.c();

        Long id = entity.getId();
        if (id != null) {
            stmt.a(1, id);
        }

        String classid = entity.getClassid();
        if (classid != null) {
            stmt.a(2, classid);
        }

        String classname = entity.getClassname();
        if (classname != null) {
            stmt.a(3, classname);
        }
        stmt.a(4, entity.getClassType());
    }

    protected final void bindValues(SQLiteStatement stmt, ChannelBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String classid = entity.getClassid();
        if (classid != null) {
            stmt.bindString(2, classid);
        }

        String classname = entity.getClassname();
        if (classname != null) {
            stmt.bindString(3, classname);
        }
        stmt.bindLong(4, entity.getClassType());
    }

    protected final void attachEntity(ChannelBean entity) {
        super.b(entity);
        entity.__setDaoSession(daoSession);
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public ChannelBean readEntity(Cursor cursor, int offset) {
        ChannelBean entity = new ChannelBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // classid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // classname
                cursor.getInt(offset + 3) // classType
        );
        return entity;
    }

    public void readEntity(Cursor cursor, ChannelBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClassid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setClassname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setClassType(cursor.getInt(offset + 3));
    }

    protected final Long updateKeyAfterInsert(ChannelBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    public Long getKey(ChannelBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean a() {
        return true;
    }

    public static class Properties {
        public final static org.a.a.g Id = new org.a.a.g(0, Long.class, "id", true, "_id");
        public final static org.a.a.g ClassId = new org.a.a.g(1, String.class, "classid", false, "CLASSID");
        public final static org.a.a.g ClassName = new org.a.a.g(2, String.class, "classname", false, "CLASSNAME");
        public final static org.a.a.g ClassType = new org.a.a.g(3, int.class, "classType", false, "CLASS_TYPE");
    }
}
