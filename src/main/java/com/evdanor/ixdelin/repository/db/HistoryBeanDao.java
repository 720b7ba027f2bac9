/*
 * Maps HistoryBean objects to rows of the HISTORY_BEAN SQLite table through greenDAO's
 * AbstractDao, keyed by a Long row id. Properties describes each column, and createTable and
 * dropTable manage the schema. The two bindValues overloads copy an entity's fields into statement
 * parameters for insert and update, while readKey and the readEntity pair turn cursor rows back
 * into entities. Every part shares one column order: the field with property ordinal n is column n
 * in CREATE TABLE, statement parameter n+1 and cursor column offset+n. Adding, removing or
 * reordering a field therefore means changing all of these together.
 */
package com.evdanor.ixdelin.repository.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanor.ixdelin.entity.HistoryBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HISTORY_BEAN".
 */
public class HistoryBeanDao extends AbstractDao<HistoryBean, Long> {

    /**
     * Table name for greenDAO; createTable and dropTable write the same name as a literal, so a
     * rename must touch both of them too.
     */
    public static final String TABLENAME = "HISTORY_BEAN";

    /**
     * Properties of entity HistoryBean.
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, entity property name, primary-key flag and
         * column name, and its ordinal must equal the column's position in createTable. Id is the
         * only key, stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UpdataNum = new Property(1, String.class, "UpdataNum", false, "UPDATA_NUM");
        public final static Property VerticalPic = new Property(2, String.class, "VerticalPic", false, "VERTICAL_PIC");
        public final static Property ProgramCode = new Property(3, String.class, "ProgramCode", false, "PROGRAM_CODE");
        /**
         * Properties typed int map to NOT NULL INTEGER columns, while Long and String ones map to
         * nullable columns; the bind and read code below follows this split.
         */
        public final static Property LiveType = new Property(4, int.class, "LiveType", false, "LIVE_TYPE");
        public final static Property SrcType = new Property(5, int.class, "SrcType", false, "SRC_TYPE");
        public final static Property HorizontalPic = new Property(6, String.class, "HorizontalPic", false, "HORIZONTAL_PIC");
        public final static Property PlayTime = new Property(7, int.class, "PlayTime", false, "PLAY_TIME");
        public final static Property Duration = new Property(8, int.class, "Duration", false, "DURATION");
        public final static Property Name = new Property(9, String.class, "Name", false, "NAME");
        public final static Property CategroyId = new Property(10, String.class, "CategroyId", false, "CATEGROY_ID");
        public final static Property Level4 = new Property(11, String.class, "Level4", false, "LEVEL4");
        public final static Property CurrentNum = new Property(12, int.class, "CurrentNum", false, "CURRENT_NUM");
        public final static Property ColumType = new Property(13, String.class, "ColumType", false, "COLUM_TYPE");
        public final static Property ColumId = new Property(14, String.class, "ColumId", false, "COLUM_ID");
        public final static Property MediaId = new Property(15, String.class, "MediaId", false, "MEDIA_ID");
        public final static Property GuId = new Property(16, String.class, "GuId", false, "GU_ID");
        public final static Property ShowName = new Property(17, String.class, "ShowName", false, "SHOW_NAME");
        public final static Property Count = new Property(18, String.class, "Count", false, "COUNT");
    }

    /**
     * Passes the column configuration and owning session straight to AbstractDao; this class keeps
     * no state of its own.
     */
    public HistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column names are double-quoted so SQLite takes them literally. _id is INTEGER PRIMARY
        // KEY AUTOINCREMENT, so an insert with no id bound gets a fresh row id that is never
        // reused from a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UPDATA_NUM\" TEXT," + // 1: UpdataNum
                "\"VERTICAL_PIC\" TEXT," + // 2: VerticalPic
                "\"PROGRAM_CODE\" TEXT," + // 3: ProgramCode
                "\"LIVE_TYPE\" INTEGER NOT NULL ," + // 4: LiveType
                "\"SRC_TYPE\" INTEGER NOT NULL ," + // 5: SrcType
                "\"HORIZONTAL_PIC\" TEXT," + // 6: HorizontalPic
                "\"PLAY_TIME\" INTEGER NOT NULL ," + // 7: PlayTime
                "\"DURATION\" INTEGER NOT NULL ," + // 8: Duration
                "\"NAME\" TEXT," + // 9: Name
                "\"CATEGROY_ID\" TEXT," + // 10: CategroyId
                "\"LEVEL4\" TEXT," + // 11: Level4
                "\"CURRENT_NUM\" INTEGER NOT NULL ," + // 12: CurrentNum
                "\"COLUM_TYPE\" TEXT," + // 13: ColumType
                "\"COLUM_ID\" TEXT," + // 14: ColumId
                "\"MEDIA_ID\" TEXT," + // 15: MediaId
                "\"GU_ID\" TEXT," + // 16: GuId
                "\"SHOW_NAME\" TEXT," + // 17: ShowName
                "\"COUNT\" TEXT);"); // 18: Count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that does not exist makes execSQL fail; with it the
        // call is harmless.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryBean entity) {
        // Clearing first is needed because null fields are skipped below. Without the reset, a
        // reused statement would keep the previous entity's value in that slot instead of writing
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, and so NULL, which lets the AUTOINCREMENT column
        // assign a new row id; a non-null id writes that exact key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String UpdataNum = entity.getUpdataNum();
        if (UpdataNum != null) {
            stmt.bindString(2, UpdataNum);
        }
 
        String VerticalPic = entity.getVerticalPic();
        if (VerticalPic != null) {
            stmt.bindString(3, VerticalPic);
        }
 
        String ProgramCode = entity.getProgramCode();
        if (ProgramCode != null) {
            stmt.bindString(4, ProgramCode);
        }
        // int fields are bound unconditionally because they cannot be null and their columns are
        // NOT NULL; an entity left at defaults writes 0 here.
        stmt.bindLong(5, entity.getLiveType());
        stmt.bindLong(6, entity.getSrcType());
 
        String HorizontalPic = entity.getHorizontalPic();
        if (HorizontalPic != null) {
            stmt.bindString(7, HorizontalPic);
        }
        // Parameters are 1-based: PlayTime has ordinal 7 and binds parameter 8, and Duration, with
        // ordinal 8, binds parameter 9.
        stmt.bindLong(8, entity.getPlayTime());
        stmt.bindLong(9, entity.getDuration());
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(10, Name);
        }
 
        String CategroyId = entity.getCategroyId();
        if (CategroyId != null) {
            stmt.bindString(11, CategroyId);
        }
 
        String Level4 = entity.getLevel4();
        if (Level4 != null) {
            stmt.bindString(12, Level4);
        }
        stmt.bindLong(13, entity.getCurrentNum());
 
        String ColumType = entity.getColumType();
        if (ColumType != null) {
            stmt.bindString(14, ColumType);
        }
 
        String ColumId = entity.getColumId();
        if (ColumId != null) {
            stmt.bindString(15, ColumId);
        }
 
        String MediaId = entity.getMediaId();
        if (MediaId != null) {
            stmt.bindString(16, MediaId);
        }
 
        String GuId = entity.getGuId();
        if (GuId != null) {
            stmt.bindString(17, GuId);
        }
 
        String ShowName = entity.getShowName();
        if (ShowName != null) {
            stmt.bindString(18, ShowName);
        }
 
        // Count, ordinal 18, is the last of the nineteen columns and binds parameter 19.
        String Count = entity.getCount();
        if (Count != null) {
            stmt.bindString(19, Count);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, but for a raw Android SQLiteStatement. The
     * two bodies must stay identical, or rows written through one path would store different
     * columns from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String UpdataNum = entity.getUpdataNum();
        if (UpdataNum != null) {
            stmt.bindString(2, UpdataNum);
        }
 
        String VerticalPic = entity.getVerticalPic();
        if (VerticalPic != null) {
            stmt.bindString(3, VerticalPic);
        }
 
        String ProgramCode = entity.getProgramCode();
        if (ProgramCode != null) {
            stmt.bindString(4, ProgramCode);
        }
        stmt.bindLong(5, entity.getLiveType());
        stmt.bindLong(6, entity.getSrcType());
 
        String HorizontalPic = entity.getHorizontalPic();
        if (HorizontalPic != null) {
            stmt.bindString(7, HorizontalPic);
        }
        stmt.bindLong(8, entity.getPlayTime());
        stmt.bindLong(9, entity.getDuration());
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(10, Name);
        }
 
        String CategroyId = entity.getCategroyId();
        if (CategroyId != null) {
            stmt.bindString(11, CategroyId);
        }
 
        String Level4 = entity.getLevel4();
        if (Level4 != null) {
            stmt.bindString(12, Level4);
        }
        stmt.bindLong(13, entity.getCurrentNum());
 
        String ColumType = entity.getColumType();
        if (ColumType != null) {
            stmt.bindString(14, ColumType);
        }
 
        String ColumId = entity.getColumId();
        if (ColumId != null) {
            stmt.bindString(15, ColumId);
        }
 
        String MediaId = entity.getMediaId();
        if (MediaId != null) {
            stmt.bindString(16, MediaId);
        }
 
        String GuId = entity.getGuId();
        if (GuId != null) {
            stmt.bindString(17, GuId);
        }
 
        String ShowName = entity.getShowName();
        if (ShowName != null) {
            stmt.bindString(18, ShowName);
        }
 
        String Count = entity.getCount();
        if (Count != null) {
            stmt.bindString(19, Count);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0 because id has ordinal 0; the isNull check keeps a NULL _id
        // as Java null instead of passing it to getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HistoryBean readEntity(Cursor cursor, int offset) {
        // Builds the entity through its all-fields constructor, passing values in ordinal order
        // from offset onward. Nullable columns go through isNull so that SQL NULL becomes Java
        // null, while the NOT NULL int columns are read directly.
        HistoryBean entity = new HistoryBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UpdataNum
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // VerticalPic
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ProgramCode
            cursor.getInt(offset + 4), // LiveType
            cursor.getInt(offset + 5), // SrcType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // HorizontalPic
            cursor.getInt(offset + 7), // PlayTime
            cursor.getInt(offset + 8), // Duration
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Name
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // CategroyId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // Level4
            cursor.getInt(offset + 12), // CurrentNum
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ColumType
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // ColumId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // MediaId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // GuId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // ShowName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // Count
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HistoryBean entity, int offset) {
        // Refills an existing entity in place with the same column-to-field mapping as the
        // constructor version; every field, id included, is overwritten, so no value from the
        // entity's earlier contents survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUpdataNum(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVerticalPic(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProgramCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // getInt is used without an isNull check because createTable declares this column NOT
        // NULL.
        entity.setLiveType(cursor.getInt(offset + 4));
        entity.setSrcType(cursor.getInt(offset + 5));
        entity.setHorizontalPic(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPlayTime(cursor.getInt(offset + 7));
        entity.setDuration(cursor.getInt(offset + 8));
        entity.setName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCategroyId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLevel4(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCurrentNum(cursor.getInt(offset + 12));
        entity.setColumType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setColumId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMediaId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setGuId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setShowName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCount(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HistoryBean entity, long rowId) {
        // Receives the row id SQLite assigned on insert and writes it into the entity, so a later
        // update or delete of the same object targets that row. For example, the first insert into
        // a never-used table sets id to 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HistoryBean entity) {
        // A null entity yields a null key here, whereas hasKey below dereferences its argument and
        // so needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistoryBean entity) {
        // An entity counts as keyed only once its id is set; a new HistoryBean whose id is still
        // null reports false.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to issue UPDATE statements for this table.
        return true;
    }
    
}
