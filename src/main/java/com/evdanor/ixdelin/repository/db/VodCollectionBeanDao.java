package com.evdanor.ixdelin.repository.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanor.ixdelin.entity.VodCollectionBean;

import org.a.a.a.c_2;
import org.a.a.g;

/**
 * DAO for table "VOD_COLLECTION_BEAN".
*/
public class VodCollectionBeanDao extends org.a.a.a_2<VodCollectionBean, Long> {

    public static final String TABLENAME = "VOD_COLLECTION_BEAN";

    /**
     * Properties of entity VodCollectionBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static g id = new g(0, Long.class, "id", true, "_id");
        public final static g IsColType = new g(1, boolean.class, "IsColType", false, "IS_COL_TYPE");
        public final static g UpdataNum = new g(2, String.class, "UpdataNum", false, "UPDATA_NUM");
        public final static g VerticalPic = new g(3, String.class, "VerticalPic", false, "VERTICAL_PIC");
        public final static g Level4 = new g(4, String.class, "Level4", false, "LEVEL4");
        public final static g ColumId = new g(5, String.class, "ColumId", false, "COLUM_ID");
        public final static g ColumType = new g(6, String.class, "ColumType", false, "COLUM_TYPE");
        public final static g Code = new g(7, String.class, "Code", false, "CODE");
        public final static g Name = new g(8, String.class, "Name", false, "NAME");
        public final static g UserId = new g(9, String.class, "UserId", false, "USER_ID");
        public final static g SrcType = new g(10, int.class, "SrcType", false, "SRC_TYPE");
        public final static g HorizontalPic = new g(11, String.class, "HorizontalPic", false, "HORIZONTAL_PIC");
        public final static g LiveType = new g(12, int.class, "LiveType", false, "LIVE_TYPE");
        public final static g CategroyId = new g(13, String.class, "CategroyId", false, "CATEGROY_ID");
        public final static g Count = new g(14, String.class, "Count", false, "COUNT");
    }


    public VodCollectionBeanDao(org.a.a.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.a.a.a.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.a("CREATE TABLE " + constraint + "\"VOD_COLLECTION_BEAN\" (" +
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
    public static void dropTable(org.a.a.a.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VOD_COLLECTION_BEAN\"";
        db.a(sql);
    }

    @Override
    protected final void a(c_2 stmt, VodCollectionBean entity) {
        stmt.c();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.a(1, id);
        }
        stmt.a(2, entity.getIsColType() ? 1L: 0L);
 
        String UpdataNum = entity.getUpdataNum();
        if (UpdataNum != null) {
            stmt.a(3, UpdataNum);
        }
 
        String VerticalPic = entity.getVerticalPic();
        if (VerticalPic != null) {
            stmt.a(4, VerticalPic);
        }
 
        String Level4 = entity.getLevel4();
        if (Level4 != null) {
            stmt.a(5, Level4);
        }
 
        String ColumId = entity.getColumId();
        if (ColumId != null) {
            stmt.a(6, ColumId);
        }
 
        String ColumType = entity.getColumType();
        if (ColumType != null) {
            stmt.a(7, ColumType);
        }
 
        String Code = entity.getCode();
        if (Code != null) {
            stmt.a(8, Code);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.a(9, Name);
        }
 
        String UserId = entity.getUserId();
        if (UserId != null) {
            stmt.a(10, UserId);
        }
        stmt.a(11, entity.getSrcType());
 
        String HorizontalPic = entity.getHorizontalPic();
        if (HorizontalPic != null) {
            stmt.a(12, HorizontalPic);
        }
        stmt.a(13, entity.getLiveType());
 
        String CategroyId = entity.getCategroyId();
        if (CategroyId != null) {
            stmt.a(14, CategroyId);
        }
 
        String Count = entity.getCount();
        if (Count != null) {
            stmt.a(15, Count);
        }
    }

    @Override
    protected final void a(SQLiteStatement stmt, VodCollectionBean entity) {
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

    @Override
    public Long c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    @Override
    public VodCollectionBean d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }

    /** Reads the primary key at the given column offset. */
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** Builds a new entity from the columns starting at the given offset. */
    public VodCollectionBean readEntity(Cursor cursor, int offset) {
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
    public void a(Cursor cursor, VodCollectionBean entity, int offset) {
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
    protected final Long a(VodCollectionBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long a(VodCollectionBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean a() {
        return true;
    }
    
}
