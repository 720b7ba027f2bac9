/*
 * Stores and loads ChannellistBean objects in the CHANNELLIST_BEAN table through greenDAO, with
 * sixteen columns whose order is shared by createTable, both bindValues overloads, both readEntity
 * methods and Properties. Strings and the nullable id and pId go to nullable columns, while the
 * four boolean flags are NOT NULL integers holding 1 or 0. queryByPId looks up all rows with a
 * given P_ID through one query that is built on first use, then reused by every caller through
 * per-thread copies. After an insert the entity's id is set from the row id.
 */
package com.evdanor.ixdelin.repository.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanor.ixdelin.entity.ChannellistBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ChannellistBeanDao extends AbstractDao<ChannellistBean, Long> {

    public static final String TABLENAME = "CHANNELLIST_BEAN";

    /**
     * Null until the first queryByPId call builds it under the DAO's lock; then kept for the DAO's
     * lifetime.
     */
    private Query<ChannellistBean> pIdQuery;

    public ChannellistBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Positions 0 to 15 here must match the bind indices, which are one higher, the cursor
        // offsets and the Properties ordinals; adding or moving a column means changing all of
        // them. _id as INTEGER PRIMARY KEY is the rowid alias, so a null id gets a value from
        // SQLite on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"CHANNELLIST_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +       // 0: id
                "\"P_ID\" INTEGER," +                       // 1: pId
                "\"NUMBER\" TEXT," +                       // 2: number
                "\"IS_AREA\" INTEGER NOT NULL ," +  // 3: isArea
                "\"INTERACT\" INTEGER NOT NULL ," + // 4: interact
                "\"ACTIVITY_ID\" TEXT," +
                "\"CHANNEL_ID\" TEXT," +
                "\"ISCOLLECT\" INTEGER NOT NULL ," +  // 7: iscollect
                "\"IS_PAY\" INTEGER NOT NULL ," + // 8: isPay
                "\"NAME\" TEXT," +
                "\"CAPTION\" TEXT," +
                "\"CHANNELICON\" TEXT," +
                "\"CHANNELLOGO\" TEXT," +
                "\"LIVE_URL\" TEXT," +
                "\"BACK_URL\" TEXT," +
                "\"MULTICAST_URL\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHANNELLIST_BEAN\"";
        db.execSQL(sql);
    }

    protected final void bindValues(DatabaseStatement stmt, ChannellistBean entity) {
        // The statement is reused, so bindings are cleared first; every field skipped below for
        // being null then binds as NULL rather than as the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long pid = entity.getPId();
        if (pid != null) {
            stmt.bindLong(2, pid);
        }

        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(3, number);
        }
        // SQLite has no boolean type, so flags become 1 for true and 0 for false; they are never
        // null because the getters return primitives.
        stmt.bindLong(4, entity.getIsArea() ? 1L : 0L);
        stmt.bindLong(5, entity.getInteract() ? 1L : 0L);

        // One local is reused for each remaining string field, and each is bound only when
        // non-null.
        String str = entity.getActivityId();
        if (str != null) {
            stmt.bindString(6, str);
        }

        str = entity.getChannelId();
        if (str != null) {
            stmt.bindString(7, str);
        }
        stmt.bindLong(8, entity.getIscollect() ? 1L : 0L);
        stmt.bindLong(9, entity.getIsPay() ? 1L : 0L);

        str = entity.getName();
        if (str != null) {
            stmt.bindString(10, str);
        }

        str = entity.getCaption();
        if (str != null) {
            stmt.bindString(11, str);
        }

        str = entity.getChannelicon();
        if (str != null) {
            stmt.bindString(12, str);
        }

        str = entity.getChannellogo();
        if (str != null) {
            stmt.bindString(13, str);
        }

        str = entity.getLiveUrl();
        if (str != null) {
            stmt.bindString(14, str);
        }

        str = entity.getBackUrl();
        if (str != null) {
            stmt.bindString(15, str);
        }

        str = entity.getMulticastUrl();
        if (str != null) {
            stmt.bindString(16, str);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload for an Android SQLiteStatement; the two must
     * bind identical indices or inserts through one path would shift columns.
     */
    protected final void bindValues(SQLiteStatement stmt, ChannellistBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long pid = entity.getPId();
        if (pid != null) {
            stmt.bindLong(2, pid);
        }

        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(3, number);
        }
        stmt.bindLong(4, entity.getIsArea() ? 1L : 0L);
        stmt.bindLong(5, entity.getInteract() ? 1L : 0L);

        String str = entity.getActivityId();
        if (str != null) {
            stmt.bindString(6, str);
        }

        str = entity.getChannelId();
        if (str != null) {
            stmt.bindString(7, str);
        }
        stmt.bindLong(8, entity.getIscollect() ? 1L : 0L);
        stmt.bindLong(9, entity.getIsPay() ? 1L : 0L);

        str = entity.getName();
        if (str != null) {
            stmt.bindString(10, str);
        }

        str = entity.getCaption();
        if (str != null) {
            stmt.bindString(11, str);
        }

        str = entity.getChannelicon();
        if (str != null) {
            stmt.bindString(12, str);
        }

        str = entity.getChannellogo();
        if (str != null) {
            stmt.bindString(13, str);
        }

        str = entity.getLiveUrl();
        if (str != null) {
            stmt.bindString(14, str);
        }

        str = entity.getBackUrl();
        if (str != null) {
            stmt.bindString(15, str);
        }

        str = entity.getMulticastUrl();
        if (str != null) {
            stmt.bindString(16, str);
        }
    }

    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of the id column, so rows from queries with leading columns
        // can be read; a NULL id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public ChannellistBean readEntity(Cursor cursor, int offset) {
        // Builds the entity from columns offset to offset+15 in table order; each flag is read
        // with getShort and counts as true for any nonzero value, so a stored 2 reads as true and
        // a stored 0 as false.
        ChannellistBean entity = new ChannellistBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // pid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // number
                cursor.getShort(offset + 3) != 0, // isArea
                cursor.getShort(offset + 4) != 0, // interact
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // activityId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // channelId
                cursor.getShort(offset + 7) != 0, // iscollect
                cursor.getShort(offset + 8) != 0, // isPay
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // name
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // caption
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // channelicon
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // channellogo
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // liveUrl
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // backUrl
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // multicastUrl
        );
        return entity;
    }

    public void readEntity(Cursor cursor, ChannellistBean entity, int offset) {
        // Overwrites every field of an existing entity from the same columns the constructor form
        // reads, so a cached object can be refreshed in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setNumber(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsArea(cursor.getShort(offset + 3) != 0);
        entity.setInteract(cursor.getShort(offset + 4) != 0);
        entity.setActivityId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setChannelId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIscollect(cursor.getShort(offset + 7) != 0);
        entity.setIsPay(cursor.getShort(offset + 8) != 0);
        entity.setName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCaption(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setChannelicon(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setChannellogo(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLiveUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBackUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMulticastUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    protected final Long updateKeyAfterInsert(ChannellistBean entity, long rowId) {
        // _id aliases the rowid, so the returned row id is the key; an entity inserted with a null
        // id that lands in row 5 now has id 5.
        entity.setId(rowId);
        return rowId;
    }

    public Long getKey(ChannellistBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChannellistBean entity) {
        // The entity must be non-null, unlike in getKey; a null id marks one not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates on these entities, matched by id.
        return true;
    }

    /**
     * Lists the entries whose pId equals the given value; the query is built once and cached.
     */
    public List<ChannellistBean> queryByPId(Long pId) {
        // Locking on the DAO lets only one thread build and store pIdQuery; later calls find it
        // set and skip the builder.
        synchronized (this) {
            if (pIdQuery == null) {
                QueryBuilder<ChannellistBean> queryBuilder = queryBuilder();
                // eq(null) only places a parameter slot for P_ID in the where clause; the real
                // value is set on each call below. The empty array adds no further conditions.
                queryBuilder.where(Properties.PId.eq(null), new WhereCondition[0]);
                pIdQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a copy owned by the calling thread, so setting its parameter does
        // not disturb calls running on other threads.
        Query<ChannellistBean> query = pIdQuery.forCurrentThread();
        // Index 0 is the single P_ID slot created in the where clause.
        query.setParameter(0, pId);
        // Runs the query and returns every matching row, or an empty list when none match.
        return query.list();
    }

    /**
     * Ordinals must follow the column order in createTable; PId is Long so rows with no parent
     * keep a null.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PId = new Property(1, Long.class, "pId", false, "P_ID");
        public final static Property Number = new Property(2, String.class, "number", false, "NUMBER");
        public final static Property IsArea = new Property(3, boolean.class, "isArea", false, "IS_AREA");
        public final static Property Interact = new Property(4, boolean.class, "interact", false, "INTERACT");
        public final static Property ActivityId = new Property(5, String.class, "activityId", false, "ACTIVITY_ID");
        public final static Property ChannelId = new Property(6, String.class, "channelId", false, "CHANNEL_ID");
        public final static Property Iscollect = new Property(7, boolean.class, "iscollect", false, "ISCOLLECT");
        public final static Property IsPay = new Property(8, boolean.class, "isPay", false, "IS_PAY");
        public final static Property Name = new Property(9, String.class, "name", false, "NAME");
        public final static Property Caption = new Property(10, String.class, "caption", false, "CAPTION");
        public final static Property ChannelIcon = new Property(11, String.class, "channelicon", false, "CHANNELICON");
        public final static Property ChannelLogo = new Property(12, String.class, "channellogo", false, "CHANNELLOGO");
        public final static Property LiveUrl = new Property(13, String.class, "liveUrl", false, "LIVE_URL");
        public final static Property BackUrl = new Property(14, String.class, "backUrl", false, "BACK_URL");
        public final static Property MulticastUrl = new Property(15, String.class, "multicastUrl", false, "MULTICAST_URL");
    }
}
