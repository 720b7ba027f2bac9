/*
 * Maps SpecialSubCollectionBean objects to the SPECIAL_SUB_COLLECTION_BEAN table for greenDAO. The
 * same twelve columns are described in several places: the Properties ordinals, the column order
 * in createTable, the bind positions in both bindValues overloads and the cursor offsets in both
 * readEntity methods. Any change must be made in all of them together. AbstractDao drives the
 * class: it binds an entity to run an insert or update, and it writes back the row id SQLite
 * generated through updateKeyAfterInsert. It also builds or refills entities from query cursors.
 */
package com.evdanor.ixdelin.repository.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanor.ixdelin.entity.SpecialSubCollectionBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SPECIAL_SUB_COLLECTION_BEAN".
*/
public class SpecialSubCollectionBeanDao extends AbstractDao<SpecialSubCollectionBean, Long> {

    /**
     * Must match the literal table name written into the CREATE and DROP statements below, which
     * do not read this constant.
     */
    public static final String TABLENAME = "SPECIAL_SUB_COLLECTION_BEAN";

    /**
     * Properties of entity SpecialSubCollectionBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's ordinal, equal to its cursor offset in readEntity and
         * one less than its bind position; the last is the SQL column name, here the _id primary
         * key.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared boolean but stored as an INTEGER holding 1 or 0.
         */
        public final static Property IsColType = new Property(1, boolean.class, "IsColType", false, "IS_COL_TYPE");
        public final static Property TempCode = new Property(2, String.class, "TempCode", false, "TEMP_CODE");
        public final static Property Level4 = new Property(3, String.class, "Level4", false, "LEVEL4");
        public final static Property UserId = new Property(4, String.class, "UserId", false, "USER_ID");
        public final static Property ColumId = new Property(5, String.class, "ColumId", false, "COLUM_ID");
        public final static Property ColumType = new Property(6, String.class, "ColumType", false, "COLUM_TYPE");
        public final static Property LiveType = new Property(7, int.class, "LiveType", false, "LIVE_TYPE");
        public final static Property DefaultPic = new Property(8, String.class, "DefaultPic", false, "DEFAULT_PIC");
        public final static Property Code = new Property(9, String.class, "Code", false, "CODE");
        public final static Property CategroyId = new Property(10, String.class, "CategroyId", false, "CATEGROY_ID");
        public final static Property Name = new Property(11, String.class, "Name", false, "NAME");
    }


    public SpecialSubCollectionBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement leaves an existing table untouched instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the boolean and int columns are NOT NULL; every String column accepts NULL,
        // matching the null checks in bindValues and readEntity. AUTOINCREMENT stops SQLite from
        // reusing the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"SPECIAL_SUB_COLLECTION_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"IS_COL_TYPE\" INTEGER NOT NULL ," + // 1: IsColType
                "\"TEMP_CODE\" TEXT," + // 2: TempCode
                "\"LEVEL4\" TEXT," + // 3: Level4
                "\"USER_ID\" TEXT," + // 4: UserId
                "\"COLUM_ID\" TEXT," + // 5: ColumId
                "\"COLUM_TYPE\" TEXT," + // 6: ColumType
                "\"LIVE_TYPE\" INTEGER NOT NULL ," + // 7: LiveType
                "\"DEFAULT_PIC\" TEXT," + // 8: DefaultPic
                "\"CODE\" TEXT," + // 9: Code
                "\"CATEGROY_ID\" TEXT," + // 10: CategroyId
                "\"NAME\" TEXT);"); // 11: Name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPECIAL_SUB_COLLECTION_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement for one entity through greenDAO's DatabaseStatement
     * wrapper, putting each field at its Properties ordinal plus one, so Name with ordinal 11
     * lands at position 12.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SpecialSubCollectionBean entity) {
        // The statement is reused between rows, and a parameter skipped because its value is null
        // would otherwise keep the previous entity's value; after clearing, it binds as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves position 1 NULL, so SQLite assigns the next AUTOINCREMENT value on
            // insert.
            stmt.bindLong(1, id);
        }
        // true is written as 1 and false as 0, which readEntity turns back with != 0.
        stmt.bindLong(2, entity.getIsColType() ? 1L: 0L);
 
        String TempCode = entity.getTempCode();
        if (TempCode != null) {
            stmt.bindString(3, TempCode);
        }
 
        String Level4 = entity.getLevel4();
        if (Level4 != null) {
            stmt.bindString(4, Level4);
        }
 
        String UserId = entity.getUserId();
        if (UserId != null) {
            stmt.bindString(5, UserId);
        }
 
        String ColumId = entity.getColumId();
        if (ColumId != null) {
            stmt.bindString(6, ColumId);
        }
 
        String ColumType = entity.getColumType();
        if (ColumType != null) {
            stmt.bindString(7, ColumType);
        }
        // LiveType has ordinal 7 and so binds at position 8; it is always bound because its column
        // is NOT NULL.
        stmt.bindLong(8, entity.getLiveType());
 
        String DefaultPic = entity.getDefaultPic();
        if (DefaultPic != null) {
            stmt.bindString(9, DefaultPic);
        }
 
        String Code = entity.getCode();
        if (Code != null) {
            stmt.bindString(10, Code);
        }
 
        String CategroyId = entity.getCategroyId();
        if (CategroyId != null) {
            stmt.bindString(11, CategroyId);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(12, Name);
        }
    }

    /**
     * Mirrors the overload above for Android's SQLiteStatement; the two must stay identical in
     * positions and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SpecialSubCollectionBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIsColType() ? 1L: 0L);
 
        String TempCode = entity.getTempCode();
        if (TempCode != null) {
            stmt.bindString(3, TempCode);
        }
 
        String Level4 = entity.getLevel4();
        if (Level4 != null) {
            stmt.bindString(4, Level4);
        }
 
        String UserId = entity.getUserId();
        if (UserId != null) {
            stmt.bindString(5, UserId);
        }
 
        String ColumId = entity.getColumId();
        if (ColumId != null) {
            stmt.bindString(6, ColumId);
        }
 
        String ColumType = entity.getColumType();
        if (ColumType != null) {
            stmt.bindString(7, ColumType);
        }
        stmt.bindLong(8, entity.getLiveType());
 
        String DefaultPic = entity.getDefaultPic();
        if (DefaultPic != null) {
            stmt.bindString(9, DefaultPic);
        }
 
        String Code = entity.getCode();
        if (Code != null) {
            stmt.bindString(10, Code);
        }
 
        String CategroyId = entity.getCategroyId();
        if (CategroyId != null) {
            stmt.bindString(11, CategroyId);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(12, Name);
        }
    }

    /** Reads the primary key at the given column offset. */
    public Long readKey(Cursor cursor, int offset) {
        // Only the _id column is read. offset is where this entity's columns begin in the cursor
        // row, for example 0 for a plain query of this table.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** Builds a new entity from the columns starting at the given offset. */
    public SpecialSubCollectionBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order. String and Long columns read as null when the
        // cell is NULL, while the NOT NULL columns are read directly. With offset 3, for example,
        // id comes from column 3 and Name from column 14.
        SpecialSubCollectionBean entity = new SpecialSubCollectionBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // IsColType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // TempCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Level4
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // UserId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ColumId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ColumType
            cursor.getInt(offset + 7), // LiveType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // DefaultPic
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Code
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // CategroyId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // Name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SpecialSubCollectionBean entity, int offset) {
        // Overwrites every field of an existing instance from the same offsets as the constructor
        // form, so a refreshed entity keeps no stale value; a NULL cell sets the field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsColType(cursor.getShort(offset + 1) != 0);
        entity.setTempCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLevel4(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setColumId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setColumType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLiveType(cursor.getInt(offset + 7));
        entity.setDefaultPic(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCategroyId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SpecialSubCollectionBean entity, long rowId) {
        // rowId is the value SQLite produced for the insert, which for an INTEGER PRIMARY KEY
        // column is the _id itself. For example, an entity inserted with a null id and assigned 42
        // then reports id 42, and hasKey returns true.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SpecialSubCollectionBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SpecialSubCollectionBean entity) {
        // Requires a non-null entity; returns true once an id has been set, for example by
        // updateKeyAfterInsert or readEntity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Reports to AbstractDao that this entity can be changed after construction, which matches
        // the setters used by the in-place readEntity and by updateKeyAfterInsert.
        return true;
    }
    
}
