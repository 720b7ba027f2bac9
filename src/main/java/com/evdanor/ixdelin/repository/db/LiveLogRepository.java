/*
 * Reads and writes LiveLogEntity rows through a shared DaoSession. save inserts a row, and loadAll
 * fetches by timestamp. loadByTimeRange queries one day asynchronously and reports to a callback
 * on the Android main thread, and delete removes a row by id.
 */
package com.evdanor.ixdelin.repository.db;

import com.evdanor.ixdelin.common.callback.ValueCallback;
import com.evdanor.ixdelin.entity.log.live.LiveLogEntity;

import com.ixdelin.util.DateUtils;

import rx.Subscription;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class LiveLogRepository {
    private final Database database;
    private final DaoSession daoSession;
    private int retryCount = 0;
    private int pendingCount = 0;
    public LiveLogRepository(Database database, DaoSession daoSession) {
        super();
        this.daoSession = daoSession;
        this.database = database;
    }
    public void save(LiveLogEntity liveLogEntity) {
        if (liveLogEntity != null) {
            // The lock is on the class object, so inserts from every instance of this repository
            // run one at a time.
            synchronized (LiveLogRepository.class) {
                daoSession.insert(liveLogEntity);
            }
        }
    }
    public List<LiveLogEntity> loadAll() {
        QueryBuilder<LiveLogEntity> query = daoSession.getLiveLogEntityDao().queryBuilder().orderAsc(LiveLogEntityDao.Properties.Timestamp).limit(1);
        if (query == null) {
            return null;
        }
        // Orderings accumulate, so rows sort by Timestamp ascending and then by Id descending, and
        // the limit(1) set above still applies: the list holds at most one entity, the oldest by
        // timestamp, with the highest id winning a tie.
        List<LiveLogEntity> liveLogEntityList = query.orderDesc(LiveLogEntityDao.Properties.Id).list();

        return liveLogEntityList;
    }

    /**
     * 根据日期查找
     */
    public Subscription loadByTimeRange(long date, ValueCallback<List<LiveLogEntity>> callback) {
        Subscription subscription;
        try {
            // Both bounds are inclusive, running from the start to the end of the given day as
            // DateUtils computes them, and matches are sorted by ascending id.
            subscription = daoSession.getLiveLogEntityDao().queryBuilder().
                    where(LiveLogEntityDao.Properties.Time.ge(DateUtils.getStartOfDay(date)), new WhereCondition[0]).
                    where(LiveLogEntityDao.Properties.Time.le(DateUtils.getEndOfDay(date)), new WhereCondition[0]).
                    orderAsc(LiveLogEntityDao.Properties.Id).
                    rx().list().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(liveLogEntities -> {
                if (null != callback) {
                    // An empty result is passed on as null, so callbacks must test for null rather
                    // than for an empty list.
                    if (null == liveLogEntities || liveLogEntities.isEmpty()) {
                        callback.accept(null);
                    } else {
                        callback.accept(liveLogEntities);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            subscription = null;
        }
        return subscription;
    }

    public void delete(LiveLogEntity model) {
        if (null != model) {
            daoSession.getLiveLogEntityDao().deleteByKey(model.getId());
        }
    }
}
