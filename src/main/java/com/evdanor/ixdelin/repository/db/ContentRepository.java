package com.evdanor.ixdelin.repository.db;

import java.util.List;

import org.a.a.d.g;

public class ContentRepository {
    private final DaoSession daoSession;
    private final org.a.a.a.a_2 database;

    public ContentRepository(org.a.a.a.a_2 database, DaoSession session) {
        this.daoSession = session;
        this.database = database;
    }

    public boolean hasContent(long id) {
        g<ContentBean> query = daoSession.getContentDao().g();
        query.a(ContentDao.Properties.Id.a(id));
        return query.c().size() > 0;
    }

    public void saveContents(List<ContentBean> list) {
        ContentDao dao = daoSession.getContentDao();
        for (ContentBean row : list) {
            if (!hasContent(row.getId())) {
                dao.d(row);
            }
        }
    }
    //加载数据
    public List<ContentBean> getContents() {
        return daoSession.getContentDao().g().c();
    }

    //改变已读
    public void markAllRead() {
        database.a("update CONTENT SET HAS_READ=?", new Object[]{true});
    }

    //删除
    public void removeContent(long id) {
        database.a("update CONTENT SET HAS_READ=? where SERVER_ID=?", new Object[]{false, id});
        database.a("delete from CONTENT where SERVER_ID=?", new Object[]{id});
    }

    //全部删除
    public void clearContents() {
        database.a("delete from CONTENT");
    }

}
