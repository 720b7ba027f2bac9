package com.evdanor.ixdelin.repository.db;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.evdanor.ixdelin.common.callback.ValueCallback;
import com.evdanor.ixdelin.entity.SpecialSubCollectionBean;
import com.ixdelin.util.AppLogger;

import rx.Subscription;

import java.util.List;

import org.a.a.d.g;

public class SpecialSubCollectionRepository {

    private final DaoSession sessionHolder;
    private final org.a.a.a.a_2 database;

    public SpecialSubCollectionRepository(org.a.a.a.a_2 database, DaoSession sessionHolder) {
        this.sessionHolder = sessionHolder;
        this.database = database;
    }

    public void saveSubCollections(List<SpecialSubCollectionBean> subCollections) {
        if (subCollections != null) {
            for (SpecialSubCollectionBean bean : subCollections) {
                sessionHolder.getSpecialSubCollectionBeanDao().d(bean);
            }
        }
    }

    public Subscription loadSubCollections(int offset, int limit,
                                ValueCallback<List<SpecialSubCollectionBean>> callback) {
        Subscription disposable = null;

        try {
            disposable =
                    sessionHolder.getSpecialSubCollectionBeanDao().g().b(SpecialSubCollectionBeanDao.Properties.id)
                                 .b(offset * limit).a(limit).d().a().a(rx.android.schedulers.AndroidSchedulers.mainThread()).b(t -> {
                        if (t != null && !t.isEmpty()) {
                            callback.accept(t);
                        }
                        else {
                            callback.accept(null);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return disposable;
    }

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


        g<SpecialSubCollectionBean> queryBuilder =
                sessionHolder.getSpecialSubCollectionBeanDao().g().a(
                        SpecialSubCollectionBeanDao.Properties.code.a(subCollection.getCode()));

        //收藏历史不存在，则添加
        if (queryBuilder.c().size() == 0) {
            sessionHolder.getSpecialSubCollectionBeanDao().d(subCollection);
        } else { //有同代码历史，则替换
            sessionHolder.getSpecialSubCollectionBeanDao()
                         .f(queryBuilder.c().get(0).getId());
            sessionHolder.getSpecialSubCollectionBeanDao()
                         .d(subCollection);
        }
    }

    public void deleteSubCollection(SpecialSubCollectionBean subCollection) {
        if (subCollection != null && subCollection.getCode() != null) {
            g<SpecialSubCollectionBean> queryBuilder =
                    sessionHolder.getSpecialSubCollectionBeanDao().g().a(
                            SpecialSubCollectionBeanDao.Properties.code.a(subCollection.getCode()));
            if (queryBuilder.c().size() != 0) {
                sessionHolder.getSpecialSubCollectionBeanDao()
                             .f(queryBuilder.c().get(0).getId());
            }
        }
    }

    public void clearSubCollections() {
        g<SpecialSubCollectionBean> queryBuilder =
                sessionHolder.getSpecialSubCollectionBeanDao().g();

        if (queryBuilder != null) {
            List<SpecialSubCollectionBean> collectionList = queryBuilder.c();
            for (int i = 0; i < collectionList.size(); i++) {
                sessionHolder.getSpecialSubCollectionBeanDao()
                             .f(collectionList.get(i).getId());
            }
        }
    }

    public boolean existsSubCollection(@Nullable String code) {
        if (!TextUtils.isEmpty(code)) {
            g<SpecialSubCollectionBean> queryBuilder =
                    sessionHolder.getSpecialSubCollectionBeanDao().g().a(
                            SpecialSubCollectionBeanDao.Properties.code.a(code));
            if (queryBuilder.c() != null && queryBuilder.c().size() != 0) {
                return true;
            }
        }
        return false;
    }


    public void dropTable() {
        SpecialSubCollectionBeanDao.dropTable(database, true);
    }

    public void createTable() {
        SpecialSubCollectionBeanDao.createTable(database, true);
    }

}
