/*
 * Maps VodCollectionBean objects to the VOD_COLLECTION_BEAN table for greenDAO and converts them
 * to and from its fifteen columns. AbstractDao calls bindValues to fill insert and update
 * statements, updateKeyAfterInsert to copy SQLite's generated row id into the entity, and the
 * readEntity methods to turn cursor rows back into objects. Column order is fixed in four places
 * at once: the Properties ordinals, createTable, the bind positions (ordinal plus one) and the
 * cursor offsets. A column added or moved in one place must be matched in the others.
 */
package com.evdanor.ixdelin.repository.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanor.ixdelin.entity.VodCollectionBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VOD_COLLECTION_BEAN".
*/
public class VodCollectionBeanDao extends AbstractDao<VodCollectionBean, Long> {

    /**
     * Same name as the quoted literal in createTable and dropTable; those statements do not read
     * this constant.
     */
    public static final String TABLENAME = "VOD_COLLECTION_BEAN";

    /**
     * Properties of entity VodCollectionBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 maps the id field to the _id primary key; each ordinal below equals that
         * column's offset in readEntity and is one less than its bind position.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Stored as an INTEGER 1 or 0 in a NOT NULL column.
         */
        public final static Property IsColType = new Property(1, boolean.class, "IsColType", false, "IS_COL_TYPE");
        public final static Property UpdataNum = new Property(2, String.class, "UpdataNum", false, "UPDATA_NUM");
        public final static Property VerticalPic = new Property(3, String.class, "VerticalPic", false, "VERTICAL_PIC");
        public final static Property Level4 = new Property(4, String.class, "Level4", false, "LEVEL4");
        public final static Property ColumId = new Property(5, String.class, "ColumId", false, "COLUM_ID");
        public final static Property ColumType = new Property(6, String.class, "ColumType", false, "COLUM_TYPE");
        public final static Property Code = new Property(7, String.class, "Code", false, "CODE");
        public final static Property Name = new Property(8, String.class, "Name", false, "NAME");
        public final static Property UserId = new Property(9, String.class, "UserId", false, "USER_ID");
        /**
         * SrcType and LiveType are the int fields; both have NOT NULL columns and are read back
         * without a null check.
         */
        public final static Property SrcType = new Property(10, int.class, "SrcType", false, "SRC_TYPE");
        public final static Property HorizontalPic = new Property(11, String.class, "HorizontalPic", false, "HORIZONTAL_PIC");
        public final static Property LiveType = new Property(12, int.class, "LiveType", false, "LIVE_TYPE");
        public final static Property CategroyId = new Property(13, String.class, "CategroyId", false, "CATEGROY_ID");
        public final static Property Count = new Property(14, String.class, "Count", false, "COUNT");
    }


    public VodCollectionBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement leaves an existing table untouched rather than
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in ordinal order. The boolean and the two int columns are NOT NULL and
        // the rest accept NULL. AUTOINCREMENT keeps SQLite from reusing the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"VOD_COLLECTION_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"IS_COL_TYPE\" INTEGER NOT NULL ," + // 1: IsColType
                "\"UPDATA_NUM\" TEXT," + // 2: UpdataNum
                "\"VERTICAL_PIC\" TEXT," + // 3: VerticalPic
                "\"LEVEL4\" TEXT," + // 4: Level4
                "\"COLUM_ID\" TEXT," + // 5: ColumId
                "\"COLUM_TYPE\" TEXT," + // 6: ColumType
                "\"CODE\" TEXT," + // 7: Code
                "\"NAME\" TEXT," + // 8: Name
                "\"USER_ID\" TEXT," + // 9: UserId
                "\"SRC_TYPE\" INTEGER NOT NULL ," + // 10: SrcType
                "\"HORIZONTAL_PIC\" TEXT," + // 11: HorizontalPic
                "\"LIVE_TYPE\" INTEGER NOT NULL ," + // 12: LiveType
                "\"CATEGROY_ID\" TEXT," + // 13: CategroyId
                "\"COUNT\" TEXT);"); // 14: Count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VOD_COLLECTION_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Binds one entity into a greenDAO DatabaseStatement for insert or update; each field goes to
     * its ordinal plus one, so Count with ordinal 14 lands at position 15.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, VodCollectionBean entity) {
        // Clearing first matters because the statement is reused: a null field is skipped below
        // and must bind as NULL, not as the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With no id, position 1 stays NULL and SQLite picks the key during the insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIsColType() ? 1L: 0L);
 
        String UpdataNum = entity.getUpdataNum();
        if (UpdataNum != null) {
            stmt.bindString(3, UpdataNum);
        }
 
        String VerticalPic = entity.getVerticalPic();
        if (VerticalPic != null) {
            stmt.bindString(4, VerticalPic);
        }
 
        String Level4 = entity.getLevel4();
        if (Level4 != null) {
            stmt.bindString(5, Level4);
        }
 
        String ColumId = entity.getColumId();
        if (ColumId != null) {
            stmt.bindString(6, ColumId);
        }
 
        String ColumType = entity.getColumType();
        if (ColumType != null) {
            stmt.bindString(7, ColumType);
        }
 
        String Code = entity.getCode();
        if (Code != null) {
            stmt.bindString(8, Code);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(9, Name);
        }
 
        String UserId = entity.getUserId();
        if (UserId != null) {
            stmt.bindString(10, UserId);
        }
        // SrcType, ordinal 10, binds at position 11 and is always bound because its column is NOT
        // NULL; LiveType follows the same rule at position 13.
        stmt.bindLong(11, entity.getSrcType());
 
        String HorizontalPic = entity.getHorizontalPic();
        if (HorizontalPic != null) {
            stmt.bindString(12, HorizontalPic);
        }
        stmt.bindLong(13, entity.getLiveType());
 
        String CategroyId = entity.getCategroyId();
        if (CategroyId != null) {
            stmt.bindString(14, CategroyId);
        }
 
        String Count = entity.getCount();
        if (Count != null) {
            stmt.bindString(15, Count);
        }
    }

    /**
     * Duplicate of the overload above for Android's SQLiteStatement; any change to positions or
     * null handling has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VodCollectionBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIsColType() ? 1L: 0L);
 
        String UpdataNum = entity.getUpdataNum();
        if (UpdataNum != null) {
            stmt.bindString(3, UpdataNum);
        }
 
        String VerticalPic = entity.getVerticalPic();
        if (VerticalPic != null) {
            stmt.bindString(4, VerticalPic);
        }
 
        String Level4 = entity.getLevel4();
        if (Level4 != null) {
            stmt.bindString(5, Level4);
        }
 
        String ColumId = entity.getColumId();
        if (ColumId != null) {
            stmt.bindString(6, ColumId);
        }
 
        String ColumType = entity.getColumType();
        if (ColumType != null) {
            stmt.bindString(7, ColumType);
        }
 
        String Code = entity.getCode();
        if (Code != null) {
            stmt.bindString(8, Code);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(9, Name);
        }
 
        String UserId = entity.getUserId();
        if (UserId != null) {
            stmt.bindString(10, UserId);
        }
        stmt.bindLong(11, entity.getSrcType());
 
        String HorizontalPic = entity.getHorizontalPic();
        if (HorizontalPic != null) {
            stmt.bindString(12, HorizontalPic);
        }
        stmt.bindLong(13, entity.getLiveType());
 
        String CategroyId = entity.getCategroyId();
        if (CategroyId != null) {
            stmt.bindString(14, CategroyId);
        }
 
        String Count = entity.getCount();
        if (Count != null) {
            stmt.bindString(15, Count);
        }
    }

    /** Reads the primary key at the given column offset. */
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key column at offset; a NULL there returns null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** Builds a new entity from the columns starting at the given offset. */
    public VodCollectionBean readEntity(Cursor cursor, int offset) {
        // Arguments follow column order. The NOT NULL columns (IsColType, SrcType, LiveType) are
        // read without a null check, and nullable ones become null for NULL cells. With offset 0,
        // SrcType comes from column 10 and Count from column 14.
        VodCollectionBean entity = new VodCollectionBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // IsColType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // UpdataNum
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // VerticalPic
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Level4
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ColumId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ColumType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Code
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Name
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // UserId
            cursor.getInt(offset + 10), // SrcType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // HorizontalPic
            cursor.getInt(offset + 12), // LiveType
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // CategroyId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // Count
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VodCollectionBean entity, int offset) {
        // Refills an existing instance from the same offsets as the constructor form, overwriting
        // every field including the id, so nothing from its earlier state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsColType(cursor.getShort(offset + 1) != 0);
        entity.setUpdataNum(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVerticalPic(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLevel4(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setColumId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setColumType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSrcType(cursor.getInt(offset + 10));
        entity.setHorizontalPic(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLiveType(cursor.getInt(offset + 12));
        entity.setCategroyId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCount(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VodCollectionBean entity, long rowId) {
        // rowId comes from the SQLite insert and equals the new _id. Writing it back means an
        // entity inserted without an id and assigned, say, 7 then reports id 7 and has a key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VodCollectionBean entity) {
        // Tolerates null: a null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VodCollectionBean entity) {
        // Dereferences entity, so it must not be null; false means the entity's id is still null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Marks this entity as changeable after creation, consistent with the setters used by the
        // in-place readEntity and by updateKeyAfterInsert.
        return true;
    }
    
}
