/*
 * Stores special sub-collection entries in a greenDAO table keyed by id. The single-entry save
 * checks required fields and replaces any row with the same Code. loadSubCollections pages through
 * rows in descending id order via Rx and delivers them on the main thread. The remaining methods
 * check, delete or clear rows synchronously, and dropTable and createTable act on the schema
 * through the shared Database.
 */
package com.evdanor.ixdelin.repository.db;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.evdanor.ixdelin.common.callback.ValueCallback;
import com.evdanor.ixdelin.entity.SpecialSubCollectionBean;
import com.ixdelin.util.AppLogger;

import rx.Subscription;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class SpecialSubCollectionRepository {

    private final DaoSession sessionHolder;
    private final Database database;

    public SpecialSubCollectionRepository(Database database, DaoSession sessionHolder) {
        this.sessionHolder = sessionHolder;
        this.database = database;
    }

    /**
     * Inserts every element as is, with no Code check, so repeated codes can end up as separate
     * rows. A null list does nothing.
     */
    public void saveSubCollections(List<SpecialSubCollectionBean> subCollections) {
        if (subCollections != null) {
            for (SpecialSubCollectionBean bean : subCollections) {
                sessionHolder.getSpecialSubCollectionBeanDao().insert(bean);
            }
        }
    }

    /**
     * offset is a page index, not a row count: offset 2 with limit 10 skips 20 rows and returns
     * rows 21 to 30 in descending id order. An empty page reaches the callback as null, and query
     * errors are only printed. callback must be non-null.
     */
    public Subscription loadSubCollections(int offset, int limit,
                                ValueCallback<List<SpecialSubCollectionBean>> callback) {
        Subscription disposable = null;

        try {
            disposable =
                    sessionHolder.getSpecialSubCollectionBeanDao().queryBuilder().orderDesc(SpecialSubCollectionBeanDao.Properties.id)
                                 .offset(offset * limit).limit(limit).rx().list().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(t -> {
                        if (t != null && !t.isEmpty()) {
                            callback.accept(t);
                        }
                        else {
                            callback.accept(null);
                        }
                    }, Throwable::printStackTrace);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return disposable;
    }

    /**
     * Writes only when the bean and seven of its fields are non-null. The first null field found
     * is logged, and the method returns without touching the table.
     */
    public void saveSubCollection(SpecialSubCollectionBean subCollection) {

        if (subCollection == null) {
            AppLogger.debug("SpecialSubCollectionBean  bean null");
            return;
        }

        if (subCollection.getCode() == null) {
            AppLogger.debug("SpecialSubCollectionBean bean code null");
            return;
        }

        if (subCollection.getTempCode() == null) {
            AppLogger.debug("SpecialSubCollectionBean bean Tempcode null");
            return;
        }

        if (subCollection.getLevel4() == null) {
            AppLogger.debug("SpecialSubCollectionBean bean level4 null");
            return;
        }

        if (subCollection.getUserId() == null) {
            AppLogger.debug("SpecialSubCollectionBean bean userId null");
            return;
        }

        if (subCollection.getDefaultPic() == null) {
            AppLogger.debug("SpecialSubCollectionBean bean defalultPic null");
            return;
        }

        if (subCollection.getCategroyId() == null) {
            AppLogger.debug("SpecialSubCollectionBean bean categroyId null");
            return;
        }


        // Replacement is a delete followed by an insert, not an update. Only the first row with
        // this Code is removed, so any further duplicates inserted by saveSubCollections stay.
        QueryBuilder<SpecialSubCollectionBean> queryBuilder =
                sessionHolder.getSpecialSubCollectionBeanDao().queryBuilder().where(
                        SpecialSubCollectionBeanDao.Properties.Code.eq(subCollection.getCode()));

        //收藏历史不存在，则添加
        if (queryBuilder.list().size() == 0) {
            sessionHolder.getSpecialSubCollectionBeanDao().insert(subCollection);
        } else { //有同代码历史，则替换
            sessionHolder.getSpecialSubCollectionBeanDao()
                         .deleteByKey(queryBuilder.list().get(0).getId());
            sessionHolder.getSpecialSubCollectionBeanDao()
                         .insert(subCollection);
        }
    }

    /**
     * Removes only the first row whose Code matches; a null bean or null code does nothing.
     */
    public void deleteSubCollection(SpecialSubCollectionBean subCollection) {
        if (subCollection != null && subCollection.getCode() != null) {
            QueryBuilder<SpecialSubCollectionBean> queryBuilder =
                    sessionHolder.getSpecialSubCollectionBeanDao().queryBuilder().where(
                            SpecialSubCollectionBeanDao.Properties.Code.eq(subCollection.getCode()));
            if (queryBuilder.list().size() != 0) {
                sessionHolder.getSpecialSubCollectionBeanDao()
                             .deleteByKey(queryBuilder.list().get(0).getId());
            }
        }
    }

    /**
     * Loads every row, then deletes each one by key in its own statement.
     */
    public void clearSubCollections() {
        QueryBuilder<SpecialSubCollectionBean> queryBuilder =
                sessionHolder.getSpecialSubCollectionBeanDao().queryBuilder();

        if (queryBuilder != null) {
            List<SpecialSubCollectionBean> collectionList = queryBuilder.list();
            for (int i = 0; i < collectionList.size(); i++) {
                sessionHolder.getSpecialSubCollectionBeanDao()
                             .deleteByKey(collectionList.get(i).getId());
            }
        }
    }

    /**
     * Returns false for a null or empty code without querying.
     */
    public boolean existsSubCollection(@Nullable String code) {
        if (!TextUtils.isEmpty(code)) {
            QueryBuilder<SpecialSubCollectionBean> queryBuilder =
                    sessionHolder.getSpecialSubCollectionBeanDao().queryBuilder().where(
                            SpecialSubCollectionBeanDao.Properties.Code.eq(code));
            if (queryBuilder.list() != null && queryBuilder.list().size() != 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * With ifExists set to true this does not fail when the table is absent. Calling createTable
     * afterwards recreates the table empty.
     */
    public void dropTable() {
        SpecialSubCollectionBeanDao.dropTable(database, true);
    }

    public void createTable() {
        SpecialSubCollectionBeanDao.createTable(database, true);
    }

}
