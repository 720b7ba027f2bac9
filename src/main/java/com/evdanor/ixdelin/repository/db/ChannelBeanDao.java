/*
 * Maps ChannelBean objects to rows of the CHANNEL_BEAN SQLite table for greenDAO. createTable and
 * dropTable manage the schema, the bindValues overloads write an entity's four fields into a
 * statement, and readKey and the readEntity methods rebuild objects from a cursor. Column
 * positions are shared by all of them and by Properties: 0 is the id, 1 classid, 2 classname and 3
 * classType. Entities passing through attachEntity are handed the session held in this DAO.
 */
package com.evdanor.ixdelin.repository.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanor.ixdelin.entity.ChannelBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ChannelBeanDao extends AbstractDao<ChannelBean, Long> {

    public static final String TABLENAME = "CHANNEL_BEAN";

    /**
     * Session handed to every entity in attachEntity.
     */
    private DaoSession daoSession;

    public ChannelBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY, so SQLite treats it as the rowid alias; inserting with a
        // null id lets SQLite choose one, and without AUTOINCREMENT the id of a deleted row may be
        // chosen again.
        db.execSQL("CREATE TABLE " + constraint + "\"CHANNEL_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +       // 0: id
                "\"CLASSID\" TEXT," +                   // 1: classid
                "\"CLASSNAME\" TEXT," +                 // 2: classname
                "\"CLASS_TYPE\" INTEGER NOT NULL );"); // 3: classType
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHANNEL_BEAN\"";
        db.execSQL(sql);
    }

    protected final void bindValues(DatabaseStatement stmt, ChannelBean entity) {
        // The statement is reused across entities, so bindings are cleared first; a null id,
        // classid or classname then leaves that parameter NULL instead of keeping the previous
        // entity's value.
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
        // classType is a primitive and is always bound, matching its NOT NULL column.
        stmt.bindLong(4, entity.getClassType());
    }

    /**
     * Same bindings for a raw Android statement; both overloads must use the same indices, which
     * are the column positions plus one.
     */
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
        super.attachEntity(entity);
        // Gives the entity the session through its __setDaoSession method.
        entity.__setDaoSession(daoSession);
    }

    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor, so rows from wider queries can
        // be read; a NULL id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public ChannelBean readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset+3 in table order; classType uses getInt with no null
        // check because its column is NOT NULL.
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

    /**
     * Copies the row id into the entity; because _id aliases the rowid they are equal, e.g. an
     * entity inserted with a null id that lands in row 12 now has id 12.
     */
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
    public boolean hasKey(ChannelBean entity) {
        // The entity must be non-null here, unlike in getKey; a null id means the entity has no
        // row yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Ordinals and column names here must match createTable and the cursor offsets; queries are
     * built from these, for example ClassType.eq(...).
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClassId = new Property(1, String.class, "classid", false, "CLASSID");
        public final static Property ClassName = new Property(2, String.class, "classname", false, "CLASSNAME");
        public final static Property ClassType = new Property(3, int.class, "classType", false, "CLASS_TYPE");
    }
}
