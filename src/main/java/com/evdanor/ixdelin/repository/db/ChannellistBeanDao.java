package com.evdanor.ixdelin.repository.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanor.ixdelin.entity.ChannellistBean;

import java.util.List;

import org.a.a.a.c_2;
import org.a.a.d.f_2;
import org.a.a.d.g;
import org.a.a.d.i;

public class ChannellistBeanDao extends org.a.a.a_2 {

    public static final String TABLENAME = "CHANNELLIST_BEAN";

    private f_2<ChannellistBean> pIdQuery;

    public ChannellistBeanDao(org.a.a.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public Object a(Object entity) {
        return getKey((ChannellistBean) entity);
    }

    @Override
    protected Object a(Object entity, long rowId) {
        return updateKeyAfterInsert((ChannellistBean) entity, rowId);
    }

    @Override
    public void a(Cursor cursor, Object entity, int offset) {
        readEntity(cursor, (ChannellistBean) entity, offset);
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (ChannellistBean) entity);
    }

    @Override
    protected void a(c_2 stmt, Object entity) {
        bindValues(stmt, (ChannellistBean) entity);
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
        db.a("CREATE TABLE " + constraint + "\"CHANNELLIST_BEAN\" (" +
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

    public static void dropTable(org.a.a.a.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHANNELLIST_BEAN\"";
        db.a(sql);
    }

    protected final void bindValues(c_2 stmt, ChannellistBean entity) {
        stmt.c();

        Long id = entity.getId();
        if (id != null) {
            stmt.a(1, id);
        }

        Long pid = entity.getPId();
        if (pid != null) {
            stmt.a(2, pid);
        }

        String number = entity.getNumber();
        if (number != null) {
            stmt.a(3, number);
        }
        stmt.a(4, entity.getIsArea() ? 1L : 0L);
        stmt.a(5, entity.getInteract() ? 1L : 0L);

        String str = entity.getActivityId();
        if (str != null) {
            stmt.a(6, str);
        }

        str = entity.getChannelId();
        if (str != null) {
            stmt.a(7, str);
        }
        stmt.a(8, entity.getIscollect() ? 1L : 0L);
        stmt.a(9, entity.getIsPay() ? 1L : 0L);

        str = entity.getName();
        if (str != null) {
            stmt.a(10, str);
        }

        str = entity.getCaption();
        if (str != null) {
            stmt.a(11, str);
        }

        str = entity.getChannelicon();
        if (str != null) {
            stmt.a(12, str);
        }

        str = entity.getChannellogo();
        if (str != null) {
            stmt.a(13, str);
        }

        str = entity.getLiveUrl();
        if (str != null) {
            stmt.a(14, str);
        }

        str = entity.getBackUrl();
        if (str != null) {
            stmt.a(15, str);
        }

        str = entity.getMulticastUrl();
        if (str != null) {
            stmt.a(16, str);
        }
    }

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
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public ChannellistBean readEntity(Cursor cursor, int offset) {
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
    protected final boolean a() {
        return true;
    }

    /**
     * Lists the entries whose pId equals the given value; the query is built once and cached.
     */
    public List<ChannellistBean> queryByPId(Long pId) {
        synchronized (this) {
            if (pIdQuery == null) {
                g<ChannellistBean> queryBuilder = g();
                queryBuilder.a(Properties.PId.a(null), new i[0]);
                pIdQuery = queryBuilder.a();
            }
        }
        f_2<ChannellistBean> query = pIdQuery.b();
        query.c(0, pId);
        return query.c();
    }

    public static class Properties {
        public final static org.a.a.g Id = new org.a.a.g(0, Long.class, "id", true, "_id");
        public final static org.a.a.g PId = new org.a.a.g(1, Long.class, "pId", false, "P_ID");
        public final static org.a.a.g Number = new org.a.a.g(2, String.class, "number", false, "NUMBER");
        public final static org.a.a.g IsArea = new org.a.a.g(3, boolean.class, "isArea", false, "IS_AREA");
        public final static org.a.a.g Interact = new org.a.a.g(4, boolean.class, "interact", false, "INTERACT");
        public final static org.a.a.g ActivityId = new org.a.a.g(5, String.class, "activityId", false, "ACTIVITY_ID");
        public final static org.a.a.g ChannelId = new org.a.a.g(6, String.class, "channelId", false, "CHANNEL_ID");
        public final static org.a.a.g Iscollect = new org.a.a.g(7, boolean.class, "iscollect", false, "ISCOLLECT");
        public final static org.a.a.g IsPay = new org.a.a.g(8, boolean.class, "isPay", false, "IS_PAY");
        public final static org.a.a.g Name = new org.a.a.g(9, String.class, "name", false, "NAME");
        public final static org.a.a.g Caption = new org.a.a.g(10, String.class, "caption", false, "CAPTION");
        public final static org.a.a.g ChannelIcon = new org.a.a.g(11, String.class, "channelicon", false, "CHANNELICON");
        public final static org.a.a.g ChannelLogo = new org.a.a.g(12, String.class, "channellogo", false, "CHANNELLOGO");
        public final static org.a.a.g LiveUrl = new org.a.a.g(13, String.class, "liveUrl", false, "LIVE_URL");
        public final static org.a.a.g BackUrl = new org.a.a.g(14, String.class, "backUrl", false, "BACK_URL");
        public final static org.a.a.g MulticastUrl = new org.a.a.g(15, String.class, "multicastUrl", false, "MULTICAST_URL");
    }
}
