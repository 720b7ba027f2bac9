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

import org.a.a.b.d_2;
import org.a.a.c_2;

public class DaoSession extends c_2 {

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

    private final org.a.a.c.a_2 channelConfig;
    private final org.a.a.c.a_2 channellistConfig;
    private final org.a.a.c.a_2 channellistOnlyConfig;
    private final org.a.a.c.a_2 historyConfig;
    private final org.a.a.c.a_2 liveLogConfig;
    private final org.a.a.c.a_2 msgDbConfig;
    private final org.a.a.c.a_2 programConfig;
    private final org.a.a.c.a_2 reservationConfig;
    private final org.a.a.c.a_2 specialSubCollectionConfig;
    private final org.a.a.c.a_2 vodCollectionConfig;
    private final org.a.a.c.a_2 contentConfig;

    public DaoSession(org.a.a.a.a_2 db, d_2 type, Map<Class<? extends org.a.a.a_2<?, ?>>, org.a.a.c.a_2> daoConfigMap) {
        super(db);

        channelConfig = daoConfigMap.get(ChannelBeanDao.class).a();
        channelConfig.a(type);

        channellistConfig = daoConfigMap.get(ChannellistBeanDao.class).a();
        channellistConfig.a(type);

        channellistOnlyConfig = daoConfigMap.get(ChannellistOnlyBeanDao.class).a();
        channellistOnlyConfig.a(type);

        historyConfig = daoConfigMap.get(HistoryBeanDao.class).a();
        historyConfig.a(type);

        liveLogConfig = daoConfigMap.get(LiveLogEntityDao.class).a();
        liveLogConfig.a(type);

        msgDbConfig = daoConfigMap.get(MsgDbBeanDao.class).a();
        msgDbConfig.a(type);

        programConfig = daoConfigMap.get(ProgramBeanDao.class).a();
        programConfig.a(type);

        reservationConfig = daoConfigMap.get(ReservationBeanDao.class).a();
        reservationConfig.a(type);

        specialSubCollectionConfig = daoConfigMap.get(SpecialSubCollectionBeanDao.class).a();
        specialSubCollectionConfig.a(type);

        vodCollectionConfig = daoConfigMap.get(VodCollectionBeanDao.class).a();
        vodCollectionConfig.a(type);

        contentConfig = daoConfigMap.get(ContentDao.class).a();
        contentConfig.a(type);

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

        a(ChannelBean.class, channelDao);
        a(ChannellistBean.class, channellistDao);
        a(ChannellistOnlyBean.class, channellistOnlyDao);
        a(HistoryBean.class, historyDao);
        a(LiveLogEntity.class, liveLogDao);
        a(MsgDbBean.class, msgDbDao);
        a(ProgramBean.class, programDao);
        a(ReservationBean.class, reservationDao);
        a(SpecialSubCollectionBean.class, specialSubCollectionDao);
        a(VodCollectionBean.class, vodCollectionDao);
        a(ContentBean.class, contentDao);
    }

    public void clearAllConfigs () {
        channelConfig.c();
        channellistConfig.c();
        channellistOnlyConfig.c();
        historyConfig.c();
        liveLogConfig.c();
        msgDbConfig.c();
        programConfig.c();
        reservationConfig.c();
        specialSubCollectionConfig.c();
        vodCollectionConfig.c();
        contentConfig.c();
    }

    public ChannelBeanDao getChannelDao() {
        return channelDao;
    }

    public ChannellistBeanDao getChannellistDao() {
        return channellistDao;
    }

    public ChannellistOnlyBeanDao getChannellistOnlyDao() {
        return channellistOnlyDao;
    }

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

    public ContentDao getContentDao() {
        return contentDao;
    }
}
