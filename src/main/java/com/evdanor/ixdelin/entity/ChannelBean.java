package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;
import com.evdanor.ixdelin.repository.db.ChannelBeanDao;
import com.evdanor.ixdelin.repository.db.DaoSession;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * greenDAO entity, also filled from JSON. The classid, classname and classType fields come from
 * the server keys. channellist is either deserialized or loaded lazily from the database.
 */
public class ChannelBean {

    private Long id;

    @SerializedName(value = "ClassId")
    private String classid;

    @SerializedName(value = "ClassName")
    private String classname;

    @SerializedName(value = "ClassType")
    private int classType;

    @SerializedName(value = "ChannelList")
    private List<ChannellistBean> channellist;


    /**
     * Does not set channellist. It stays null until getChannellist loads it.
     */
    public ChannelBean(Long id, String classid, String classname, int classType) {
        this.id = id;
        this.classid = classid;
        this.classname = classname;
        this.classType = classType;
    }

    public ChannelBean() {
    }


    /**
     * Transient fields are skipped by Gson and by Java serialization. They are only set through
     * __setDaoSession.
     */
    private transient ChannelBeanDao myDao;

    private transient DaoSession daoSession;

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<ChannellistBean> getChannellist() {
        // A list already set, for example by Gson, is returned without any query.
        if (channellist == null) {
            final DaoSession daoSession = this.daoSession;
            // A detached entity with no list loaded cannot resolve the relation.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads may both query. Only the first
            // result is kept, and both callers then see that same list.
            List<ChannellistBean> channellistNew = daoSession.getChannellistDao()
                    .queryByPId(id);
            synchronized (this) {
                if (channellist == null) {
                    channellist = channellistNew;
                }
            }
        }
        return channellist;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetChannellist() {
        channellist = null;
    }

    /**
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Fails fast instead of writing through a missing DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity. After that, delete, refresh and update throw, and so
        // does any lazy list load.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getChannelDao() : null;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }
}
