/*
 * Reads and writes content rows. Inserts go through the session's ContentDao after a per-row
 * existence check on id. The read flag and the deletions run as raw SQL on the shared Database,
 * which does not pass through the DAO's identity scope.
 */
package com.evdanor.ixdelin.repository.db;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class ContentRepository {
    private final DaoSession daoSession;
    private final Database database;

    public ContentRepository(Database database, DaoSession session) {
        this.daoSession = session;
        this.database = database;
    }

    public boolean hasContent(long id) {
        QueryBuilder<ContentBean> query = daoSession.getContentDao().queryBuilder();
        query.where(ContentDao.Properties.Id.eq(id));
        return query.list().size() > 0;
    }

    public void saveContents(List<ContentBean> list) {
        ContentDao dao = daoSession.getContentDao();
        // Each row runs a fresh query, so a later duplicate id in the same list is found as
        // already inserted and skipped. An empty list does nothing, and a null list throws.
        for (ContentBean row : list) {
            if (!hasContent(row.getId())) {
                dao.insert(row);
            }
        }
    }
    //加载数据
    public List<ContentBean> getContents() {
        return daoSession.getContentDao().queryBuilder().list();
    }

    //改变已读
    public void markAllRead() {
        // Sets the flag on every row in the table, because there is no WHERE clause.
        database.execSQL("update CONTENT SET HAS_READ=?", new Object[]{true});
    }

    //删除
    public void removeContent(long id) {
        database.execSQL("update CONTENT SET HAS_READ=? where SERVER_ID=?", new Object[]{false, id});
        database.execSQL("delete from CONTENT where SERVER_ID=?", new Object[]{id});
    }

    //全部删除
    public void clearContents() {
        database.execSQL("delete from CONTENT");
    }

}
