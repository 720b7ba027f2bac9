/*
 * Stores and queries play history in one table, where the reads treat liveType 0 and liveType 1 as
 * two separate lists. The list reads get newest-first order by sorting on id in descending order.
 * The three reads that return a Subscription run as RxJava queries, deliver their results on the
 * Android main thread through a ValueCallback, and pass an empty result on as null. saveHistory
 * keeps one row per program code and caps each type at 100 rows, and the lookup helpers return a
 * value only when exactly one row matches a code.
 */
package com.evdanor.ixdelin.repository.db;

import android.text.TextUtils;

import com.evdanor.ixdelin.common.callback.ValueCallback;
import com.evdanor.ixdelin.entity.HistoryBean;
import com.ixdelin.util.AppLogger;

import rx.Subscription;

import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class HistoryRepository {
    //历史记录进几个0 几个1
    private int zeroTypeCount = 0;
    /**
     * Grows by one for each row of the matching type that saveHistories inserts; saveHistory
     * leaves both counters unchanged.
     */
    private int oneTypeCount = 0;

    //私有数据库会话 及对应database
    private final DaoSession daoSession;
    private final Database database;

    public HistoryRepository(Database database, DaoSession session) {
        this.daoSession = session;
        this.database = database;
    }


    /**
     * 保存多条历史记录到数据库
     *
     * @param list
     */
    public void saveHistories(List<HistoryBean> list) {
        if (list != null) {
            // Locks on the class object, which every instance and loadRecentHistory share, so two
            // batch saves never run at the same time.
            synchronized (HistoryRepository.class) {
                // Reverses the caller's list in place before inserting, so the last element goes
                // in first and the caller sees the list reversed afterwards.
                Collections.reverse(list);
                for (HistoryBean row : list) {
                    // Rows whose liveType is neither 0 nor 1 are skipped without being inserted or
                    // counted.
                    if (row.getLiveType() == 0) {
                        zeroTypeCount++;
                        daoSession.getHistoryDao().insert(row);
                    } else if (row.getLiveType() == 1) {
                        oneTypeCount++;
                        daoSession.getHistoryDao().insert(row);
                    }
                }
            }
        }
    }

    /**
     * 分页获取历史记录
     *
     * @param skip        页码，跳过 skip * take 条数据
     * @param take        获取后n条数据
     * @param valueCallback
     */
    public Subscription loadHistoryPage(int skip, int take, ValueCallback<List<HistoryBean>> valueCallback) {
        Subscription subscription = null;

        try {
            // Page numbers start at 0: skip 2 with take 10 gives offset 20 and returns rows 21 to
            // 30 of the type-0 list, newest first.
            subscription = daoSession.getHistoryDao().queryBuilder().
                    where(HistoryBeanDao.Properties.LiveType.eq(0)).
                    orderDesc(HistoryBeanDao.Properties.Id).
                    offset(skip * take).
                    limit(take).
                    rx().list().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(list -> {
                        if (valueCallback != null) {
                            // A null or empty page reaches the callback as null, so callers test
                            // for null rather than for size. With no callback, the result is
                            // dropped.
                            if (list != null && !list.isEmpty()) {
                                valueCallback.accept(list);
                            } else {
                                valueCallback.accept(null);
                            }
                        }
                    });
        } catch (Exception e) {
            // Only failures raised while building or subscribing the query land here, and the
            // method then returns null instead of a Subscription.
            e.printStackTrace();
        }
        return subscription;
    }

    /*回看历史 最近*/
    public Subscription loadRecentHistory(ValueCallback<List<HistoryBean>> valueCallback) {
        Subscription subscription=null;
        synchronized (HistoryRepository.class) {
            try{
                subscription= daoSession.getHistoryDao().queryBuilder().
                        where(HistoryBeanDao.Properties.LiveType.eq(0)).
                        orderDesc(HistoryBeanDao.Properties.Id).
                        limit(3).
                        rx().
                        list().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(list -> {
                            if (valueCallback != null) {
                                if (list != null && !list.isEmpty()) {
                                    valueCallback.accept(list);
                                } else {
                                    valueCallback.accept(null);
                                }
                            }
                        });
            }catch (Exception e){
                // Both Exception and Error are logged and swallowed, which leaves the method to
                // return null.
                AppLogger.debug("Exception");
            }catch (Error e){
                AppLogger.debug("Error");
            }
        }
        return subscription;
    }

    public Subscription loadLiveHistoryPage(int skip, int take, ValueCallback<List<HistoryBean>> valueCallback) {
        Subscription subscription = null;

        try {
            // Uses the same offset arithmetic as loadHistoryPage, but over the type-1 rows, and
            // passes an empty page on as null.
            subscription = daoSession.getHistoryDao().queryBuilder().
                    where(HistoryBeanDao.Properties.LiveType.eq(1)).
                    orderDesc(HistoryBeanDao.Properties.Id).
                    offset(skip * take).
                    limit(take).
                    rx().list().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(list -> {
                        if (list == null || list.size() == 0) {
                            valueCallback.accept(null);
                        } else {
                            valueCallback.accept(list);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return subscription;
    }

    /*点播历史记录，最新的在前*/
    public List<HistoryBean> queryAll() {
        // Runs synchronously on the calling thread and returns every type-0 row, newest first, or
        // an empty list when there are none.
        return daoSession.getHistoryDao().queryBuilder().
                where(HistoryBeanDao.Properties.LiveType.eq(0)).
                orderDesc(HistoryBeanDao.Properties.Id).
                list();
    }

    /*1排序最后一个*/
    public List<HistoryBean> getRecentHistory() {
        try {
            QueryBuilder<HistoryBean> query = daoSession.getHistoryDao().queryBuilder().
                    where(HistoryBeanDao.Properties.LiveType.eq(1)).
                    orderDesc(HistoryBeanDao.Properties.Id).
                    limit(1);
            // Returns null when no type-1 row exists; otherwise returns a list that holds only the
            // newest one.
            if (query == null || query.list().size() == 0) {
                return null;
            }
            return query.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 保存单条历史记录到数据库
     *
     * @param p
     */
    public void saveHistory(HistoryBean p) {
        if (p != null && !TextUtils.isEmpty(p.getProgramCode()) && !TextUtils.isEmpty(Integer.toString(p.getLiveType()))) {
            if (p.getProgramCode() != null) {
                // Finds every row with the same program code, whatever its liveType.
                QueryBuilder<HistoryBean> query = daoSession.getHistoryDao().queryBuilder().where(HistoryBeanDao.Properties.ProgramCode.eq(p.getProgramCode()));
                if (query == null) {
                    return;
                }
                List<HistoryBean> list = query.list();
                if (list == null) {
                    return;
                }
                //判断是否存在
                if (list.size() == 0) {
                    // Reached only for a new code. It counts the rows of the same type, and at 100
                    // or more it deletes the first row the unordered query returns before
                    // inserting. For example, 100 type-0 rows become 99 and then 100 again.
                    List<HistoryBean> list2 = daoSession.getHistoryDao().queryBuilder().where(HistoryBeanDao.Properties.LiveType.eq(p.getLiveType())).list();
                    //同类型最多保留100条
                    if (list2 != null && list2.size() >= 100) // 剔除多余数据
                    {
                        daoSession.getHistoryDao().deleteByKey(list2.get(0).getId());
                    }
                    daoSession.getHistoryDao().insert(p);
                } else {
                    //存在则删除
                    for (int i = 0; i < list.size(); i++) {
                        HistoryBean history = list.get(i);
                        // Every existing row for this code is removed before the insert, so
                        // repeated saves of one program leave a single row for it.
                        daoSession.getHistoryDao().deleteByKey(history.getId());
                    }
                    //插入
                    daoSession.getHistoryDao().insert(p);
                }
            }
        }

    }

    /**
     * 根据节目删除历史记录
     *
     * @param p
     */
    public void removeHistoryByProgram(HistoryBean p) {
        // Deletes each row that matches the program code, one key at a time; a null bean or a null
        // code does nothing.
        if (p != null && p.getProgramCode() != null) {
            QueryBuilder<HistoryBean> query = daoSession.getHistoryDao().queryBuilder().where(HistoryBeanDao.Properties.ProgramCode.eq(p.getProgramCode()));
            if (query == null) {
                return;
            }
            List<HistoryBean> list = query.list();
            if (list == null) {
                return;
            }

            for (int i = 0; i < list.size(); i++) {
                daoSession.getHistoryDao().deleteByKey(list.get(i).getId());
            }
        }


    }

    /*清除点播历史记录*/
    public void clearVodHistory() {
        // Deletes only type-0 rows, with one deleteByKey per row, and leaves the type-1 history in
        // place.
        QueryBuilder<HistoryBean> _vodQuery = daoSession.getHistoryDao().queryBuilder();
        _vodQuery.where(HistoryBeanDao.Properties.LiveType.eq(0));
        if (_vodQuery != null) {
            List<HistoryBean> _vodcollection = _vodQuery.list();
            for (int i = 0; i < _vodcollection.size(); i++) {
                daoSession.getHistoryDao().deleteByKey(_vodcollection.get(i).getId());
            }
        }
    }


    /**
     * 根据节目code查询播放时间
     */
    public int getPlayTime2(String _code) {
        int _playtime = -1;
        if (_code != null) {
            QueryBuilder<HistoryBean> _vodQuery = daoSession.getHistoryDao().queryBuilder();
            _vodQuery.where(HistoryBeanDao.Properties.ProgramCode.eq(_code));
            if (_vodQuery != null) {
                List<HistoryBean> _vodcollection = _vodQuery.list();
                // No match and more than one match both give -1, so -1 means there is no single
                // stored play time for the code.
                if (_vodcollection != null && _vodcollection.size() == 1) {
                    _playtime = _vodcollection.get(0).getPlayTime();
                } else {
                    return _playtime;
                }
            }
        }
        return _playtime;
    }


    /**
     * 根据节目code查询节目
     */
    public HistoryBean findHistoryByProgram(String _code) {
        HistoryBean _history = null;
        if (_code != null) {//getHistoryDao必须要有g()才能获取数据
            QueryBuilder<HistoryBean> _vodQuery = daoSession.getHistoryDao().queryBuilder();
            _vodQuery.where(HistoryBeanDao.Properties.ProgramCode.eq(_code));
            if (_vodQuery != null) {
                List<HistoryBean> _vodcollection = _vodQuery.list();//读取数据
                // As in getPlayTime2, null comes back both when nothing matches and when the code
                // matches more than one row.
                if (_vodcollection != null && _vodcollection.size() == 1) {
                    _history = _vodcollection.get(0);
                } else {
                    return _history;
                }
            }
        }
        return _history;
    }

    public void dropHistoryTable() {
        // Passing true turns the drop into a no-op when the table is missing. The session's cached
        // history entities are not cleared here.
        HistoryBeanDao.dropTable(database, true);
    }

    public void createHistoryTable() {
        // Passing true adds IF NOT EXISTS, so calling this on an existing table leaves the table
        // and its rows alone.
        HistoryBeanDao.createTable(database, true);
    }
}
