/*
 * Maps ChannellistOnlyBean objects to a 15-column SQLite table for greenDAO's AbstractDao.
 * Properties, the CREATE TABLE text, both bindValues overloads and both readEntity methods all use
 * one column order, so a column added or moved in one place must be changed in all of them. The
 * key is a nullable Long stored in _id, and an entity inserted without one receives its row id
 * through updateKeyAfterInsert.
 */
package com.evdanor.ixdelin.repository.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanor.ixdelin.entity.ChannellistOnlyBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHANNELLIST_ONLY_BEAN".
 */
public class ChannellistOnlyBeanDao extends AbstractDao<ChannellistOnlyBean, Long> {

    /**
     * Must match the literal table name written out in createTable and dropTable.
     */
    public static final String TABLENAME = "CHANNELLIST_ONLY_BEAN";

    /**
     * Properties of entity ChannellistOnlyBean.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key; the boxed Long allows null, so the database can assign the
         * id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each Property gives the ordinal, Java type, field name, key flag and column name;
         * readEntity reads a field from the cursor at offset plus its ordinal.
         */
        public final static Property PId = new Property(1, Long.class, "pId", false, "P_ID");
        public final static Property Number = new Property(2, String.class, "number", false, "NUMBER");
        /**
         * Primitive booleans are stored as INTEGER NOT NULL columns that hold 1 or 0.
         */
        public final static Property Interact = new Property(3, boolean.class, "interact", false, "INTERACT");
        public final static Property ActivityId = new Property(4, String.class, "activityId", false, "ACTIVITY_ID");
        public final static Property ChannelId = new Property(5, String.class, "channelId", false, "CHANNEL_ID");
        public final static Property Iscollect = new Property(6, boolean.class, "iscollect", false, "ISCOLLECT");
        public final static Property IsPay = new Property(7, boolean.class, "isPay", false, "IS_PAY");
        public final static Property Name = new Property(8, String.class, "name", false, "NAME");
        public final static Property Caption = new Property(9, String.class, "caption", false, "CAPTION");
        /**
         * The field is spelled channelicon while the constant is ChannelIcon, so queries should go
         * through the constant or the CHANNELICON column name.
         */
        public final static Property ChannelIcon = new Property(10, String.class, "channelicon", false, "CHANNELICON");
        public final static Property ChannelLogo = new Property(11, String.class, "channellogo", false, "CHANNELLOGO");
        public final static Property LiveUrl = new Property(12, String.class, "liveUrl", false, "LIVE_URL");
        public final static Property BackUrl = new Property(13, String.class, "backUrl", false, "BACK_URL");
        public final static Property MulticastUrl = new Property(14, String.class, "multicastUrl", false, "MULTICAST_URL");
    }

    public ChannellistOnlyBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, the statement does nothing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, which in SQLite aliases the row id, so a row inserted with
        // no bound id gets the next free one.
        db.execSQL("CREATE TABLE " + constraint + "\"CHANNELLIST_ONLY_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"P_ID\" INTEGER," + // 1: pId
                "\"NUMBER\" TEXT," + // 2: number
                "\"INTERACT\" INTEGER NOT NULL ," + // 3: interact
                "\"ACTIVITY_ID\" TEXT," + // 4: activityId
                "\"CHANNEL_ID\" TEXT," + // 5: channelId
                "\"ISCOLLECT\" INTEGER NOT NULL ," + // 6: iscollect
                "\"IS_PAY\" INTEGER NOT NULL ," + // 7: isPay
                "\"NAME\" TEXT," + // 8: name
                "\"CAPTION\" TEXT," + // 9: caption
                "\"CHANNELICON\" TEXT," + // 10: channelicon
                "\"CHANNELLOGO\" TEXT," + // 11: channellogo
                "\"LIVE_URL\" TEXT," + // 12: liveUrl
                "\"BACK_URL\" TEXT," + // 13: backUrl
                "\"MULTICAST_URL\" TEXT);"); // 14: multicastUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists, dropping a missing table does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHANNELLIST_ONLY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChannellistOnlyBean entity) {
        // Bindings are cleared first because null fields below are skipped rather than bound; left
        // unbound, they read as NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indices are 1-based, so each index is the Property ordinal plus 1.
            stmt.bindLong(1, id);
        }
 
        Long pId = entity.getPId();
        if (pId != null) {
            // Every nullable field is bound only when non-null; otherwise its parameter stays NULL
            // after clearBindings.
            stmt.bindLong(2, pId);
        }
 
        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(3, number);
        }
        // Booleans are bound every time, as 1 or 0, to match their NOT NULL columns.
        stmt.bindLong(4, entity.getInteract() ? 1L: 0L);
 
        String activityId = entity.getActivityId();
        if (activityId != null) {
            stmt.bindString(5, activityId);
        }
 
        String channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindString(6, channelId);
        }
        stmt.bindLong(7, entity.getIscollect() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsPay() ? 1L: 0L);
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }
 
        String caption = entity.getCaption();
        if (caption != null) {
            stmt.bindString(10, caption);
        }
 
        String channelicon = entity.getChannelicon();
        if (channelicon != null) {
            stmt.bindString(11, channelicon);
        }
 
        String channellogo = entity.getChannellogo();
        if (channellogo != null) {
            stmt.bindString(12, channellogo);
        }
 
        String liveUrl = entity.getLiveUrl();
        if (liveUrl != null) {
            stmt.bindString(13, liveUrl);
        }
 
        String backUrl = entity.getBackUrl();
        if (backUrl != null) {
            stmt.bindString(14, backUrl);
        }
 
        String multicastUrl = entity.getMulticastUrl();
        if (multicastUrl != null) {
            stmt.bindString(15, multicastUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChannellistOnlyBean entity) {
        // Same mapping as the DatabaseStatement overload, for the platform statement type; the two
        // must be changed together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long pId = entity.getPId();
        if (pId != null) {
            stmt.bindLong(2, pId);
        }
 
        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(3, number);
        }
        // Example: interact true binds 1 at index 4, into column INTERACT.
        stmt.bindLong(4, entity.getInteract() ? 1L: 0L);
 
        String activityId = entity.getActivityId();
        if (activityId != null) {
            stmt.bindString(5, activityId);
        }
 
        String channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindString(6, channelId);
        }
        stmt.bindLong(7, entity.getIscollect() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsPay() ? 1L: 0L);
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }
 
        String caption = entity.getCaption();
        if (caption != null) {
            stmt.bindString(10, caption);
        }
 
        String channelicon = entity.getChannelicon();
        if (channelicon != null) {
            stmt.bindString(11, channelicon);
        }
 
        String channellogo = entity.getChannellogo();
        if (channellogo != null) {
            stmt.bindString(12, channellogo);
        }
 
        String liveUrl = entity.getLiveUrl();
        if (liveUrl != null) {
            stmt.bindString(13, liveUrl);
        }
 
        String backUrl = entity.getBackUrl();
        if (backUrl != null) {
            stmt.bindString(14, backUrl);
        }
 
        String multicastUrl = entity.getMulticastUrl();
        if (multicastUrl != null) {
            stmt.bindString(15, multicastUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ChannellistOnlyBean readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, each read at offset plus its ordinal; the Long columns
        // check isNull first, so a NULL becomes null rather than 0.
        ChannellistOnlyBean entity = new ChannellistOnlyBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // pId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // number
            cursor.getShort(offset + 3) != 0, // interact
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // activityId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // channelId
            cursor.getShort(offset + 6) != 0, // iscollect
            cursor.getShort(offset + 7) != 0, // isPay
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // name
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // caption
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // channelicon
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // channellogo
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // liveUrl
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // backUrl
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // multicastUrl
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChannellistOnlyBean entity, int offset) {
        // Refreshes an existing instance in place, using the same column layout as the constructor
        // path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setNumber(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Any nonzero stored value reads back as true.
        entity.setInteract(cursor.getShort(offset + 3) != 0);
        entity.setActivityId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChannelId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIscollect(cursor.getShort(offset + 6) != 0);
        entity.setIsPay(cursor.getShort(offset + 7) != 0);
        entity.setName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCaption(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setChannelicon(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setChannellogo(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLiveUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBackUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMulticastUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ChannellistOnlyBean entity, long rowId) {
        // Since _id aliases the row id, the row id assigned on insert becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ChannellistOnlyBean entity) {
        // A null entity has no key, so null is returned instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChannellistOnlyBean entity) {
        // An entity with a null id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
