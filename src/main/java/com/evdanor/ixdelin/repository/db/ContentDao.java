/*
 * Maps ContentBean objects to the 22-column SQLite table CONTENT for greenDAO's AbstractDao, with
 * one ordinal-to-column scheme shared by Properties, CREATE TABLE, bindValues and readEntity. The
 * key is a primitive long stored in SERVER_ID, so it is always bound and never null. The entity's
 * selected flag lives in a column named HAS_READ. Because the key cannot be absent, hasKey throws
 * instead of answering.
 */
package com.evdanor.ixdelin.repository.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CONTENT".
 */
public class ContentDao extends AbstractDao<ContentBean, Long> {

    /**
     * Must match the table name written out in createTable and dropTable.
     */
    public static final String TABLENAME = "CONTENT";

    /**
     * Properties of entity ContentBean.
     */
    public static class Properties {
        /**
         * The key is a primitive long in column SERVER_ID, not _id, and it is a NOT NULL primary
         * key.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "SERVER_ID");
        public final static Property Media = new Property(1, String.class, "media", false, "MEDIA");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property FromUserName = new Property(3, String.class, "fromUserName", false, "FROM_USER_NAME");
        public final static Property Post = new Property(4, String.class, "post", false, "POST");
        /**
         * ORDER is an SQL keyword; the column name is double-quoted in the CREATE TABLE text, so
         * it is accepted.
         */
        public final static Property Order = new Property(5, int.class, "order", false, "ORDER");
        public final static Property TotalSets = new Property(6, int.class, "totalSets", false, "TOTAL_SETS");
        public final static Property Src = new Property(7, String.class, "src", false, "SRC");
        public final static Property FromUserId = new Property(8, String.class, "fromUserId", false, "FROM_USER_ID");
        public final static Property MediaType = new Property(9, String.class, "mediaType", false, "MEDIA_TYPE");
        public final static Property UserId = new Property(10, String.class, "userId", false, "USER_ID");
        /**
         * int fields such as familyId map to INTEGER NOT NULL columns.
         */
        public final static Property FamilyId = new Property(11, int.class, "familyId", false, "FAMILY_ID");
        public final static Property PackId = new Property(12, String.class, "packId", false, "PACK_ID");
        public final static Property Category = new Property(13, String.class, "category", false, "CATEGORY");
        public final static Property Subset = new Property(14, String.class, "subset", false, "SUBSET");
        public final static Property MediaCode = new Property(15, String.class, "mediaCode", false, "MEDIA_CODE");
        public final static Property VerticalPic = new Property(16, String.class, "verticalPic", false, "VERTICAL_PIC");
        public final static Property HorizontalPic = new Property(17, String.class, "horizontalPic", false, "HORIZONTAL_PIC");
        public final static Property ChannelCode = new Property(18, String.class, "channelCode", false, "CHANNEL_CODE");
        public final static Property ChannelLogo = new Property(19, String.class, "channelLogo", false, "CHANNEL_LOGO");
        public final static Property Number = new Property(20, String.class, "number", false, "NUMBER");
        /**
         * Field selected is stored in column HAS_READ, so queries on this flag must use that
         * column name or this constant.
         */
        public final static Property Selected = new Property(21, boolean.class, "selected", false, "HAS_READ");
    }

    public ContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, an existing table is left as it is.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SERVER_ID INTEGER PRIMARY KEY aliases SQLite's row id, so the server id doubles as the
        // row id.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTENT\" (" +
                "\"SERVER_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"MEDIA\" TEXT," + // 1: media
                "\"TITLE\" TEXT," + // 2: title
                "\"FROM_USER_NAME\" TEXT," + // 3: fromUserName
                "\"POST\" TEXT," + // 4: post
                "\"ORDER\" INTEGER NOT NULL ," + // 5: order
                "\"TOTAL_SETS\" INTEGER NOT NULL ," + // 6: totalSets
                "\"SRC\" TEXT," + // 7: src
                "\"FROM_USER_ID\" TEXT," + // 8: fromUserId
                "\"MEDIA_TYPE\" TEXT," + // 9: mediaType
                "\"USER_ID\" TEXT," + // 10: userId
                "\"FAMILY_ID\" INTEGER NOT NULL ," + // 11: familyId
                "\"PACK_ID\" TEXT," + // 12: packId
                "\"CATEGORY\" TEXT," + // 13: category
                "\"SUBSET\" TEXT," + // 14: subset
                "\"MEDIA_CODE\" TEXT," + // 15: mediaCode
                "\"VERTICAL_PIC\" TEXT," + // 16: verticalPic
                "\"HORIZONTAL_PIC\" TEXT," + // 17: horizontalPic
                "\"CHANNEL_CODE\" TEXT," + // 18: channelCode
                "\"CHANNEL_LOGO\" TEXT," + // 19: channelLogo
                "\"NUMBER\" TEXT," + // 20: number
                "\"HAS_READ\" INTEGER NOT NULL );"); // 21: selected
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists, dropping a missing table does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContentBean entity) {
        // Clearing first keeps a skipped null string from inheriting the previous entity's
        // binding.
        stmt.clearBindings();
        // The id is always bound: a bean left at the default 0 is stored under key 0, and a second
        // bean with the same id conflicts with the existing primary key.
        stmt.bindLong(1, entity.getId());
 
        String media = entity.getMedia();
        if (media != null) {
            // Nullable strings are bound only when set; a null leaves its parameter NULL after
            // clearBindings.
            stmt.bindString(2, media);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String fromUserName = entity.getFromUserName();
        if (fromUserName != null) {
            stmt.bindString(4, fromUserName);
        }
 
        String post = entity.getPost();
        if (post != null) {
            stmt.bindString(5, post);
        }
        // order and totalSets are primitive ints, bound even when 0, to match their NOT NULL
        // columns.
        stmt.bindLong(6, entity.getOrder());
        stmt.bindLong(7, entity.getTotalSets());
 
        String src = entity.getSrc();
        if (src != null) {
            stmt.bindString(8, src);
        }
 
        String fromUserId = entity.getFromUserId();
        if (fromUserId != null) {
            stmt.bindString(9, fromUserId);
        }
 
        String mediaType = entity.getMediaType();
        if (mediaType != null) {
            stmt.bindString(10, mediaType);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(11, userId);
        }
        // familyId is bound the same way, at index 12.
        stmt.bindLong(12, entity.getFamilyId());
 
        String packId = entity.getPackId();
        if (packId != null) {
            stmt.bindString(13, packId);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(14, category);
        }
 
        String subset = entity.getSubset();
        if (subset != null) {
            stmt.bindString(15, subset);
        }
 
        String mediaCode = entity.getMediaCode();
        if (mediaCode != null) {
            stmt.bindString(16, mediaCode);
        }
 
        String verticalPic = entity.getVerticalPic();
        if (verticalPic != null) {
            stmt.bindString(17, verticalPic);
        }
 
        String horizontalPic = entity.getHorizontalPic();
        if (horizontalPic != null) {
            stmt.bindString(18, horizontalPic);
        }
 
        String channelCode = entity.getChannelCode();
        if (channelCode != null) {
            stmt.bindString(19, channelCode);
        }
 
        String channelLogo = entity.getChannelLogo();
        if (channelLogo != null) {
            stmt.bindString(20, channelLogo);
        }
 
        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(21, number);
        }
        // selected is written as 1 or 0 into HAS_READ at index 22, the last column.
        stmt.bindLong(22, entity.isSelected() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ContentBean entity) {
        // Same mapping for the platform SQLiteStatement; both overloads must stay identical index
        // for index.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String media = entity.getMedia();
        if (media != null) {
            stmt.bindString(2, media);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String fromUserName = entity.getFromUserName();
        if (fromUserName != null) {
            stmt.bindString(4, fromUserName);
        }
 
        String post = entity.getPost();
        if (post != null) {
            stmt.bindString(5, post);
        }
        stmt.bindLong(6, entity.getOrder());
        stmt.bindLong(7, entity.getTotalSets());
 
        String src = entity.getSrc();
        if (src != null) {
            stmt.bindString(8, src);
        }
 
        String fromUserId = entity.getFromUserId();
        if (fromUserId != null) {
            stmt.bindString(9, fromUserId);
        }
 
        String mediaType = entity.getMediaType();
        if (mediaType != null) {
            stmt.bindString(10, mediaType);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(11, userId);
        }
        stmt.bindLong(12, entity.getFamilyId());
 
        String packId = entity.getPackId();
        if (packId != null) {
            stmt.bindString(13, packId);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(14, category);
        }
 
        String subset = entity.getSubset();
        if (subset != null) {
            stmt.bindString(15, subset);
        }
 
        String mediaCode = entity.getMediaCode();
        if (mediaCode != null) {
            stmt.bindString(16, mediaCode);
        }
 
        String verticalPic = entity.getVerticalPic();
        if (verticalPic != null) {
            stmt.bindString(17, verticalPic);
        }
 
        String horizontalPic = entity.getHorizontalPic();
        if (horizontalPic != null) {
            stmt.bindString(18, horizontalPic);
        }
 
        String channelCode = entity.getChannelCode();
        if (channelCode != null) {
            stmt.bindString(19, channelCode);
        }
 
        String channelLogo = entity.getChannelLogo();
        if (channelLogo != null) {
            stmt.bindString(20, channelLogo);
        }
 
        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(21, number);
        }
        stmt.bindLong(22, entity.isSelected() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // SERVER_ID is NOT NULL, so the key is read directly without a null check.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public ContentBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order, each read at offset plus its ordinal. The id
        // and the three int columns are read directly because their columns are NOT NULL.
        ContentBean entity = new ContentBean(
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // media
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fromUserName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // post
            cursor.getInt(offset + 5), // order
            cursor.getInt(offset + 6), // totalSets
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // src
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // fromUserId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // mediaType
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // userId
            cursor.getInt(offset + 11), // familyId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // packId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // category
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // subset
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // mediaCode
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // verticalPic
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // horizontalPic
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // channelCode
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // channelLogo
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // number
            cursor.getShort(offset + 21) != 0 // selected
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ContentBean entity, int offset) {
        // Refreshes an existing bean in place; each setter reads the same ordinal that the
        // constructor path uses.
        entity.setId(cursor.getLong(offset + 0));
        entity.setMedia(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFromUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPost(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // order, totalSets and familyId come back as plain ints, so a stored 0 looks the same as a
        // field that was never set.
        entity.setOrder(cursor.getInt(offset + 5));
        entity.setTotalSets(cursor.getInt(offset + 6));
        entity.setSrc(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFromUserId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMediaType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUserId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFamilyId(cursor.getInt(offset + 11));
        entity.setPackId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCategory(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSubset(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMediaCode(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setVerticalPic(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setHorizontalPic(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setChannelCode(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setChannelLogo(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setNumber(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // Any nonzero HAS_READ value reads back as selected.
        entity.setSelected(cursor.getShort(offset + 21) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ContentBean entity, long rowId) {
        // Because SERVER_ID aliases the row id, the returned row id equals the id that was bound,
        // and writing it back keeps the bean in step with its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ContentBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ContentBean entity) {
        // Every call throws, so nothing may ask this DAO whether a bean already has a key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
