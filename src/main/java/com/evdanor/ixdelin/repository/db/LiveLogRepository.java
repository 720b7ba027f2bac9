package com.evdanor.ixdelin.repository.db;

import com.evdanor.ixdelin.common.callback.ValueCallback;
import com.evdanor.ixdelin.entity.log.live.LiveLogEntity;

import com.ixdelin.util.DateUtils;

import rx.Subscription;

import java.util.List;

import org.a.a.d.g;
import org.a.a.d.i;

public class LiveLogRepository {
    private final org.a.a.a.a_2 database;
    private final DaoSession daoSession;
    private int retryCount = 0;
    private int pendingCount = 0;
    public LiveLogRepository(org.a.a.a.a_2 database, DaoSession daoSession) {
        super();
        this.daoSession = daoSession;
        this.database = database;
    }
    public void save(LiveLogEntity liveLogEntity) {
        if (liveLogEntity != null) {
            synchronized (LiveLogRepository.class) {
                daoSession.a(liveLogEntity);
            }
        }
    }
    public List<LiveLogEntity> loadAll() {
        g<LiveLogEntity> query = daoSession.getLiveLogEntityDao().g().a(LiveLogEntityDao.Properties.OrderField).a(1);
        if (query == null) {
            return null;
        }
        List<LiveLogEntity> liveLogEntityList = query.b(LiveLogEntityDao.Properties.Id).c();

        return liveLogEntityList;
    }

    /**
     * 根据日期查找
     */
    public Subscription loadByTimeRange(long date, ValueCallback<List<LiveLogEntity>> callback) {
        Subscription subscription;
        try {
            subscription = daoSession.getLiveLogEntityDao().g().
                    a(LiveLogEntityDao.Properties.Time.d(DateUtils.getStartOfDay(date)), new i[0]).
                    a(LiveLogEntityDao.Properties.Time.e(DateUtils.getEndOfDay(date)), new i[0]).
                    a(LiveLogEntityDao.Properties.Id).
                    d().a().a(rx.android.schedulers.AndroidSchedulers.mainThread()).b(liveLogEntities -> {
                if (null != callback) {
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
            daoSession.getLiveLogEntityDao().f(model.getId());
        }
    }
}
