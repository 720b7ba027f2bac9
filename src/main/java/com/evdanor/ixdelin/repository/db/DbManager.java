/*
 * Holds the app-wide set of repositories over one database. init2 must run first: it sets
 * greenDAO's SQL logging and builds the open helper. After that, getInstance lazily creates a
 * single manager whose constructor opens a writable database, builds one DaoSession and hands both
 * to every repository. Callers get repositories only through getInstance, so all of them share the
 * one session's identity caches.
 */
package com.evdanor.ixdelin.repository.db;

import android.annotation.SuppressLint;
import android.content.Context;

import com.evdanor.ixdelin.common.exception.AppException;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class DbManager {
    @SuppressLint("StaticFieldLeak")
    private static volatile DbUpgradeHelper dbHelper;
    private ChannelRepository collectionRepository;
    private final ReservationRepository liveRepository;//预约数据库
    private HistoryRepository historyRepository;
    private VodCollectionRepository vodRepository;
    private SpecialSubCollectionRepository userRepository;
    private MessageRepository favoriteRepository;
    private ContentRepository contentRepository;
    private LiveLogRepository downloadRepository;
    private static DbManager instance;

    public static void init2(Context context, boolean isDebug, boolean isDebugLog) {
        // These flags are static on QueryBuilder, so they switch SQL and parameter logging for
        // every query in the process, not just for this database.
        QueryBuilder.LOG_SQL = isDebug;
        QueryBuilder.LOG_VALUES = isDebugLog;
        dbHelper = new DbUpgradeHelper(context, "app-db", null);
        // Turns off loading of the SQLCipher native libraries for this helper.
        dbHelper.setLoadSQLCipherNativeLibs(false);
    }

    private DbManager() {
        DaoSession daoSession = createDaoSession();
        Database database = getDatabase();
        collectionRepository = new ChannelRepository(database, daoSession);
        liveRepository = new ReservationRepository(database, daoSession);//预约
        historyRepository = new HistoryRepository(database, daoSession);//历史记录
        vodRepository = new VodCollectionRepository(database, daoSession);
        userRepository = new SpecialSubCollectionRepository(database, daoSession);
        favoriteRepository = new MessageRepository(database, daoSession);
        contentRepository = new ContentRepository(database, daoSession);
        downloadRepository = new LiveLogRepository(database, daoSession);
    }

    public static DbManager getInstance() {
        // Calling getInstance before init2 throws AppException instead of building repositories on
        // a missing helper.
        if (dbHelper == null) {
            throw new AppException("init() not be invoke");
        }
        // Double-checked creation: the outer test skips the lock once the manager exists, and the
        // inner test stops two threads that both saw null from each building a manager.
        if (instance == null) {
            synchronized (DbManager.class) {
                if (instance == null) {
                    instance = new DbManager();
                }
            }
        }
        return instance;
    }

    //region 仓库类调用
    public ChannelRepository getCollectionRepository() {
        return collectionRepository;
    }

    // 预约仓库
    public ReservationRepository getLiveRepository() {
        return liveRepository;
    }

    public HistoryRepository getHistoryRepository() {
        return historyRepository;
    }

    public VodCollectionRepository getVodRepository() {
        return vodRepository;
    }
    public SpecialSubCollectionRepository getUserRepository() {
        return userRepository;
    }

    public MessageRepository getFavoriteRepository() {
        return favoriteRepository;
    }

    public ContentRepository getContentRepository() {
        return contentRepository;
    }

    public LiveLogRepository getDownloadRepository() {
        return downloadRepository;
    }
    //endregion

    private DaoSession createDaoSession() {
        Database database = getDatabase();
        DaoMaster daoMaster = new DaoMaster(database);
        return daoMaster.newSession();
    }

    private Database getDatabase() {

        // Both the constructor and createDaoSession call this, and each call asks the same helper
        // for its writable database.
        return dbHelper.getWritableDb();
    }


}
