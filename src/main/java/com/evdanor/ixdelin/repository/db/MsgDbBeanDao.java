/*
 * Maps MsgDbBean objects to and from rows of the MSG_DB_BEAN SQLite table through greenDAO's
 * AbstractDao, which calls these hooks when it inserts, updates, loads and refreshes entities.
 * Everything rests on one shared column order. Each Properties ordinal must match the column's
 * position in CREATE TABLE, its bind index (ordinal plus one) and its cursor position (offset plus
 * ordinal). Values go out through the two bindValues overloads, one per statement type, and come
 * back through readKey and the two readEntity methods. SQLite chooses the row id, and
 * updateKeyAfterInsert writes it back into the entity.
 */
package com.evdanor.ixdelin.repository.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanor.ixdelin.entity.MsgDbBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MSG_DB_BEAN".
 */
public class MsgDbBeanDao extends AbstractDao<MsgDbBean, Long> {

    /**
     * Must stay equal to the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "MSG_DB_BEAN";

    /**
     * Properties of entity MsgDbBean.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, property name, primary-key flag and column name.
         * Id is the only key and lives in _id, and ordinals 0 to 8 fix the column positions used
         * by every bind and read below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClassName = new Property(1, String.class, "ClassName", false, "CLASS_NAME");
        public final static Property PushTime = new Property(2, String.class, "PushTime", false, "PUSH_TIME");
        public final static Property LinkData = new Property(3, String.class, "LinkData", false, "LINK_DATA");
        public final static Property Content = new Property(4, String.class, "Content", false, "CONTENT");
        public final static Property Name = new Property(5, String.class, "Name", false, "NAME");
        public final static Property BtnText = new Property(6, String.class, "BtnText", false, "BTN_TEXT");
        /**
         * A primitive boolean, so the column is declared NOT NULL and stored as an integer.
         */
        public final static Property IsRead = new Property(7, boolean.class, "IsRead", false, "IS_READ");
        public final static Property JumpType = new Property(8, String.class, "JumpType", false, "JUMP_TYPE");
    }

    public MsgDbBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MSG_DB_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CLASS_NAME\" TEXT," + // 1: ClassName
                "\"PUSH_TIME\" TEXT," + // 2: PushTime
                "\"LINK_DATA\" TEXT," + // 3: LinkData
                "\"CONTENT\" TEXT," + // 4: Content
                "\"NAME\" TEXT," + // 5: Name
                "\"BTN_TEXT\" TEXT," + // 6: BtnText
                "\"IS_READ\" INTEGER NOT NULL ," + // 7: IsRead
                "\"JUMP_TYPE\" TEXT);"); // 8: JumpType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail; with true it is
        // a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MSG_DB_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement for greenDAO's Database wrapper; bind index n always
     * carries the property whose ordinal is n-1.
     */
    protected final void bindValues(DatabaseStatement stmt, MsgDbBean entity) {
        // Statements are reused from entity to entity and null fields are skipped below, so
        // clearing first stops a value from the previous entity lingering in a slot that should be
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 unbound (NULL), which lets the AUTOINCREMENT key be assigned by
        // SQLite.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String ClassName = entity.getClassName();
        if (ClassName != null) {
            stmt.bindString(2, ClassName);
        }
 
        String PushTime = entity.getPushTime();
        if (PushTime != null) {
            stmt.bindString(3, PushTime);
        }
 
        String LinkData = entity.getLinkData();
        if (LinkData != null) {
            stmt.bindString(4, LinkData);
        }
 
        String Content = entity.getContent();
        if (Content != null) {
            stmt.bindString(5, Content);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(6, Name);
        }
 
        String BtnText = entity.getBtnText();
        if (BtnText != null) {
            stmt.bindString(7, BtnText);
        }
        // Bound unconditionally because the column is NOT NULL: true is written as 1, false as 0.
        stmt.bindLong(8, entity.getIsRead() ? 1L: 0L);
 
        String JumpType = entity.getJumpType();
        if (JumpType != null) {
            stmt.bindString(9, JumpType);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, but for a raw Android SQLiteStatement; a
     * column change has to be made in both.
     */
    protected final void bindValues(SQLiteStatement stmt, MsgDbBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String ClassName = entity.getClassName();
        if (ClassName != null) {
            stmt.bindString(2, ClassName);
        }
 
        String PushTime = entity.getPushTime();
        if (PushTime != null) {
            stmt.bindString(3, PushTime);
        }
 
        String LinkData = entity.getLinkData();
        if (LinkData != null) {
            stmt.bindString(4, LinkData);
        }
 
        String Content = entity.getContent();
        if (Content != null) {
            stmt.bindString(5, Content);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(6, Name);
        }
 
        String BtnText = entity.getBtnText();
        if (BtnText != null) {
            stmt.bindString(7, BtnText);
        }
        stmt.bindLong(8, entity.getIsRead() ? 1L: 0L);
 
        String JumpType = entity.getJumpType();
        if (JumpType != null) {
            stmt.bindString(9, JumpType);
        }
    }

    /**
     * offset is the first column of this entity in the cursor, which may carry other columns
     * before it; a NULL key yields null rather than 0.
     */
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public MsgDbBean readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity from nine consecutive columns; with offset 2, id comes from column
        // 2 and JumpType from column 10. IsRead is read as a short, so any non-zero stored value
        // means true.
        MsgDbBean entity = new MsgDbBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ClassName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // PushTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // LinkData
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Content
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // BtnText
            cursor.getShort(offset + 7) != 0, // IsRead
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // JumpType
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance from the same columns in the same order as
     * the constructor call above.
     */
    public void readEntity(Cursor cursor, MsgDbBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClassName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPushTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLinkData(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBtnText(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Non-zero means read; the column has no NULL check because it is declared NOT NULL.
        entity.setIsRead(cursor.getShort(offset + 7) != 0);
        entity.setJumpType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /**
     * Receives the rowid SQLite assigned; an entity inserted with a null id and stored as row 7
     * gets id 7, and 7 is returned.
     */
    protected final Long updateKeyAfterInsert(MsgDbBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Yields null both for a null entity and for one that has not been inserted yet.
     */
    public Long getKey(MsgDbBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MsgDbBean entity) {
        // Unlike getKey, this dereferences entity, so the argument must not be null.
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base class refresh existing instances through the three-argument
     * readEntity.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
