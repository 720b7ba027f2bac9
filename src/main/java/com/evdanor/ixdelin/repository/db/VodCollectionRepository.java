/*
 * Stores VOD collection entries in a greenDAO table keyed by id and looked up by Code. Batch saves
 * insert without deduplication, while saveVodCollection replaces any row with the same Code.
 * loadVodCollections pages through rows in descending id order via Rx and delivers them on the
 * main thread. Delete, clear and existence checks run synchronously, and the table itself can be
 * dropped and recreated through the shared Database.
 */
package com.evdanor.ixdelin.repository.db;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.evdanor.ixdelin.common.callback.ValueCallback;
import com.evdanor.ixdelin.entity.VodCollectionBean;
import com.ixdelin.util.AppLogger;

import rx.Subscription;

import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 点播收藏table
 */
public class VodCollectionRepository {
    private final DaoSession sessionHolder;
    private final Database database;

    public VodCollectionRepository(Database database, DaoSession sessionHolder) {
        this.sessionHolder = sessionHolder;
        this.database = database;
    }

    /**
     * Reverses the caller's list in place before inserting, so the caller sees it reversed
     * afterwards and its original first element is inserted last. When ids grow with insertion,
     * that element then heads the descending-id order used by loadVodCollections. No Code check is
     * done.
     */
    public void saveVodCollections(List<VodCollectionBean> vodCollections) {
        if (vodCollections != null) {
            Collections.reverse(vodCollections);

            for (VodCollectionBean bean : vodCollections) {
                sessionHolder.getVodCollectionBeanDao().insert(bean);
            }
        }
    }

    /**
     * Skips offset*limit rows, so page 0 with limit 20 yields the 20 highest ids. A null callback
     * is tolerated, an empty page is delivered as null, and query errors are only printed.
     */
    public Subscription loadVodCollections(int offset, int limit,
                                final ValueCallback<List<VodCollectionBean>> callback) {
        Subscription disposable = null;

        try {
            disposable =
                    sessionHolder.getVodCollectionBeanDao().queryBuilder().orderDesc(VodCollectionBeanDao.Properties.id)
                                 .offset(offset * limit).limit(limit).rx().list().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(t -> {
                        if (callback != null) {
                            if (t != null && !t.isEmpty()) {
                                callback.accept(t);
                            }
                            else {
                                callback.accept(null);
                            }
                        }
                    }, Throwable::printStackTrace);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return disposable;
    }

    /**
     * Only Code is required. If a row with that Code exists, the first match is removed by key and
     * the new bean is inserted, so replacement is delete-then-insert.
     */
    public void saveVodCollection(VodCollectionBean collection) {
        if (collection != null && collection.getCode() != null) {
            QueryBuilder<VodCollectionBean> queryBuilder =
                    sessionHolder.getVodCollectionBeanDao().queryBuilder().where(
                            VodCollectionBeanDao.Properties.Code.eq(collection.getCode()));

            //收藏历史不存在，则添加
            if (queryBuilder.list().size() == 0) {
                AppLogger.debug("kaiwen,添加点播数据库1");
                sessionHolder.getVodCollectionBeanDao().insert(collection);
            } else { //有同代码历史，则替换
                AppLogger.debug("kaiwen,添加点播数据库2");
                sessionHolder.getVodCollectionBeanDao()
                             .deleteByKey(queryBuilder.list().get(0).getId());
                sessionHolder.getVodCollectionBeanDao()
                             .insert(collection);
            }
        }
    }



    /**
     * Deletes only the first row matching Code; nothing happens for a null bean or null code.
     */
    public void deleteVodCollection(VodCollectionBean collection) {
        if (collection != null && collection.getCode() != null) {
            QueryBuilder<VodCollectionBean> queryBuilder =
                    sessionHolder.getVodCollectionBeanDao().queryBuilder().where(
                            VodCollectionBeanDao.Properties.Code.eq(collection.getCode()));
            if (queryBuilder.list().size() != 0) {
                sessionHolder.getVodCollectionBeanDao()
                             .deleteByKey(queryBuilder.list().get(0).getId());
            }
        }
    }

    /**
     * Reads all rows, then deletes them one key at a time.
     */
    public void clearVodCollections() {
        QueryBuilder<VodCollectionBean> queryBuilder =
                sessionHolder.getVodCollectionBeanDao().queryBuilder();

        if (queryBuilder != null) {
            List<VodCollectionBean> collectionList = queryBuilder.list();
            for (int i = 0; i < collectionList.size(); i++) {
                sessionHolder.getVodCollectionBeanDao()
                             .deleteByKey(collectionList.get(i).getId());
            }
        }
    }

    /**
     * A null or empty code returns false without a query.
     */
    public boolean existsVodCollection(@Nullable String code) {
        if (!TextUtils.isEmpty(code)) {
            QueryBuilder<VodCollectionBean> queryBuilder =
                    sessionHolder.getVodCollectionBeanDao().queryBuilder().where(
                            VodCollectionBeanDao.Properties.Code.eq(code));

            if (queryBuilder.list() != null && queryBuilder.list().size() != 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * Drops the table with IF EXISTS, so this succeeds when there is no table. createVodTable,
     * with ifNotExists set to true, then rebuilds it empty.
     */
    public void dropVodTable() {
        VodCollectionBeanDao.dropTable(database, true);
    }

    public void createVodTable() {
        VodCollectionBeanDao.createTable(database, true);
    }
}
