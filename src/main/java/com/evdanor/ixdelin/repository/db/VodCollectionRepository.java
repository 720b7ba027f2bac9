package com.evdanor.ixdelin.repository.db;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.evdanor.ixdelin.common.callback.ValueCallback;
import com.evdanor.ixdelin.entity.VodCollectionBean;
import com.ixdelin.util.AppLogger;

import rx.Subscription;

import java.util.Collections;
import java.util.List;

import org.a.a.d.g;

/**
 * 点播收藏table
 */
public class VodCollectionRepository {
    private final DaoSession sessionHolder;
    private final org.a.a.a.a_2 database;

    public VodCollectionRepository(org.a.a.a.a_2 database, DaoSession sessionHolder) {
        this.sessionHolder = sessionHolder;
        this.database = database;
    }

    public void saveVodCollections(List<VodCollectionBean> vodCollections) {
        if (vodCollections != null) {
            Collections.reverse(vodCollections);

            for (VodCollectionBean bean : vodCollections) {
                sessionHolder.getVodCollectionBeanDao().d(bean);
            }
        }
    }

    public Subscription loadVodCollections(int offset, int limit,
                                final ValueCallback<List<VodCollectionBean>> callback) {
        Subscription disposable = null;

        try {
            disposable =
                    sessionHolder.getVodCollectionBeanDao().g().b(VodCollectionBeanDao.Properties.id)
                                 .b(offset * limit).a(limit).d().a().a(rx.android.schedulers.AndroidSchedulers.mainThread()).b(t -> {
                        if (callback != null) {
                            if (t != null && !t.isEmpty()) {
                                callback.accept(t);
                            }
                            else {
                                callback.accept(null);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return disposable;
    }

    public void saveVodCollection(VodCollectionBean collection) {
        if (collection != null && collection.getCode() != null) {
            g<VodCollectionBean> queryBuilder =
                    sessionHolder.getVodCollectionBeanDao().g().a(
                            VodCollectionBeanDao.Properties.code.a(collection.getCode()));

            //收藏历史不存在，则添加
            if (queryBuilder.c().size() == 0) {
                AppLogger.debug("kaiwen,添加点播数据库1");
                sessionHolder.getVodCollectionBeanDao().d(collection);
            } else { //有同代码历史，则替换
                AppLogger.debug("kaiwen,添加点播数据库2");
                sessionHolder.getVodCollectionBeanDao()
                             .f(queryBuilder.c().get(0).getId());
                sessionHolder.getVodCollectionBeanDao()
                             .d(collection);
            }
        }
    }



    public void deleteVodCollection(VodCollectionBean collection) {
        if (collection != null && collection.getCode() != null) {
            g<VodCollectionBean> queryBuilder =
                    sessionHolder.getVodCollectionBeanDao().g().a(
                            VodCollectionBeanDao.Properties.code.a(collection.getCode()));
            if (queryBuilder.c().size() != 0) {
                sessionHolder.getVodCollectionBeanDao()
                             .f(queryBuilder.c().get(0).getId());
            }
        }
    }

    public void clearVodCollections() {
        g<VodCollectionBean> queryBuilder =
                sessionHolder.getVodCollectionBeanDao().g();

        if (queryBuilder != null) {
            List<VodCollectionBean> collectionList = queryBuilder.c();
            for (int i = 0; i < collectionList.size(); i++) {
                sessionHolder.getVodCollectionBeanDao()
                             .f(collectionList.get(i).getId());
            }
        }
    }

    public boolean existsVodCollection(@Nullable String code) {
        if (!TextUtils.isEmpty(code)) {
            g<VodCollectionBean> queryBuilder =
                    sessionHolder.getVodCollectionBeanDao().g().a(
                            VodCollectionBeanDao.Properties.code.a(code));

            if (queryBuilder.c() != null && queryBuilder.c().size() != 0) {
                return true;
            }
        }
        return false;
    }


    public void dropVodTable() {
        VodCollectionBeanDao.dropTable(database, true);
    }

    public void createVodTable() {
        VodCollectionBeanDao.createTable(database, true);
    }
}
