/*
 * Builds one working session over the database. Each of the eleven DAO configs is cloned from the
 * master's map, given its own identity scope of the requested type, wrapped in a DAO and
 * registered against its entity class. Repositories reach their tables through the getters, and
 * every DAO of one session shares that session. Raw SQL run on the Database bypasses these caches,
 * so clearAllConfigs is the way to drop cached entities that such SQL may have changed.
 */
package com.evdanor.ixdelin.repository.db;

import com.evdanor.ixdelin.entity.ChannelBean;
import com.evdanor.ixdelin.entity.ChannellistBean;
import com.evdanor.ixdelin.entity.ChannellistOnlyBean;
import com.evdanor.ixdelin.entity.HistoryBean;
import com.evdanor.ixdelin.entity.MsgDbBean;
import com.evdanor.ixdelin.entity.ProgramBean;
import com.evdanor.ixdelin.entity.ReservationBean;
import com.evdanor.ixdelin.entity.SpecialSubCollectionBean;
import com.evdanor.ixdelin.entity.VodCollectionBean;
import com.evdanor.ixdelin.entity.log.live.LiveLogEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final ChannelBeanDao channelDao;
    private final ChannellistBeanDao channellistDao;
    private final ChannellistOnlyBeanDao channellistOnlyDao;
    private final HistoryBeanDao historyDao;
    private final LiveLogEntityDao liveLogDao;
    private final MsgDbBeanDao msgDbDao;
    private final ProgramBeanDao programDao;
    private final ReservationBeanDao reservationDao;
    private final SpecialSubCollectionBeanDao specialSubCollectionDao;
    private final VodCollectionBeanDao vodCollectionDao;
    private final ContentDao contentDao;

    /**
     * Kept as fields so clearAllConfigs can reach each DAO's identity scope after construction.
     */
    private final DaoConfig channelConfig;
    private final DaoConfig channellistConfig;
    private final DaoConfig channellistOnlyConfig;
    private final DaoConfig historyConfig;
    private final DaoConfig liveLogConfig;
    private final DaoConfig msgDbConfig;
    private final DaoConfig programConfig;
    private final DaoConfig reservationConfig;
    private final DaoConfig specialSubCollectionConfig;
    private final DaoConfig vodCollectionConfig;
    private final DaoConfig contentConfig;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from the master's shared config and
        // from other sessions. For any DAO class the master did not register, get returns null and
        // clone then throws.
        channelConfig = daoConfigMap.get(ChannelBeanDao.class).clone();
        channelConfig.initIdentityScope(type);

        channellistConfig = daoConfigMap.get(ChannellistBeanDao.class).clone();
        channellistConfig.initIdentityScope(type);

        channellistOnlyConfig = daoConfigMap.get(ChannellistOnlyBeanDao.class).clone();
        channellistOnlyConfig.initIdentityScope(type);

        historyConfig = daoConfigMap.get(HistoryBeanDao.class).clone();
        historyConfig.initIdentityScope(type);

        liveLogConfig = daoConfigMap.get(LiveLogEntityDao.class).clone();
        liveLogConfig.initIdentityScope(type);

        msgDbConfig = daoConfigMap.get(MsgDbBeanDao.class).clone();
        msgDbConfig.initIdentityScope(type);

        programConfig = daoConfigMap.get(ProgramBeanDao.class).clone();
        programConfig.initIdentityScope(type);

        reservationConfig = daoConfigMap.get(ReservationBeanDao.class).clone();
        reservationConfig.initIdentityScope(type);

        specialSubCollectionConfig = daoConfigMap.get(SpecialSubCollectionBeanDao.class).clone();
        specialSubCollectionConfig.initIdentityScope(type);

        vodCollectionConfig = daoConfigMap.get(VodCollectionBeanDao.class).clone();
        vodCollectionConfig.initIdentityScope(type);

        contentConfig = daoConfigMap.get(ContentDao.class).clone();
        contentConfig.initIdentityScope(type);

        // Each DAO reads the identity scope from its config when it is constructed, so
        // initIdentityScope has to run on every config before this point. A DAO built earlier
        // would hold no cache.
        channelDao = new ChannelBeanDao(channelConfig, this);
        channellistDao = new ChannellistBeanDao(channellistConfig, this);
        channellistOnlyDao = new ChannellistOnlyBeanDao(channellistOnlyConfig, this);
        historyDao = new HistoryBeanDao(historyConfig, this);
        liveLogDao = new LiveLogEntityDao(liveLogConfig, this);
        msgDbDao = new MsgDbBeanDao(msgDbConfig, this);
        programDao = new ProgramBeanDao(programConfig, this);
        reservationDao = new ReservationBeanDao(reservationConfig, this);
        specialSubCollectionDao = new SpecialSubCollectionBeanDao(specialSubCollectionConfig, this);
        vodCollectionDao = new VodCollectionBeanDao(vodCollectionConfig, this);
        contentDao = new ContentDao(contentConfig, this);

        // Maps each entity class to its DAO so that the session's generic methods, such as insert
        // or load on an entity object, find the right table. An entity class left out here cannot
        // go through those methods.
        registerDao(ChannelBean.class, channelDao);
        registerDao(ChannellistBean.class, channellistDao);
        registerDao(ChannellistOnlyBean.class, channellistOnlyDao);
        registerDao(HistoryBean.class, historyDao);
        registerDao(LiveLogEntity.class, liveLogDao);
        registerDao(MsgDbBean.class, msgDbDao);
        registerDao(ProgramBean.class, programDao);
        registerDao(ReservationBean.class, reservationDao);
        registerDao(SpecialSubCollectionBean.class, specialSubCollectionDao);
        registerDao(VodCollectionBean.class, vodCollectionDao);
        registerDao(ContentBean.class, contentDao);
    }

    /**
     * Empties the cache of every DAO in this session without touching the database, so later loads
     * read the rows again. This matters after raw SQL updates such as those in ContentRepository.
     */
    public void clearAllConfigs () {
        channelConfig.clearIdentityScope();
        channellistConfig.clearIdentityScope();
        channellistOnlyConfig.clearIdentityScope();
        historyConfig.clearIdentityScope();
        liveLogConfig.clearIdentityScope();
        msgDbConfig.clearIdentityScope();
        programConfig.clearIdentityScope();
        reservationConfig.clearIdentityScope();
        specialSubCollectionConfig.clearIdentityScope();
        vodCollectionConfig.clearIdentityScope();
        contentConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO built in the constructor, so all callers share that DAO's
     * identity scope.
     */
    public ChannelBeanDao getChannelDao() {
        return channelDao;
    }

    public ChannellistBeanDao getChannellistDao() {
        return channellistDao;
    }

    public ChannellistOnlyBeanDao getChannellistOnlyDao() {
        return channellistOnlyDao;
    }

    /**
     * HistoryRepository uses this DAO for every history query, insert and delete.
     */
    public HistoryBeanDao getHistoryDao() {
        return historyDao;
    }

    public LiveLogEntityDao getLiveLogEntityDao() {
        return liveLogDao;
    }

    public MsgDbBeanDao getMsgDbBeanDao() {
        return msgDbDao;
    }

    public ProgramBeanDao getProgramBeanDao() {
        return programDao;
    }

    public ReservationBeanDao getReservationBeanDao() {
        return reservationDao;
    }

    public SpecialSubCollectionBeanDao getSpecialSubCollectionBeanDao() {
        return specialSubCollectionDao;
    }

    public VodCollectionBeanDao getVodCollectionBeanDao() {
        return vodCollectionDao;
    }

    /**
     * ContentRepository uses this DAO for its inserts and queries, and the same instance comes
     * back on every call.
     */
    public ContentDao getContentDao() {
        return contentDao;
    }
}
