/*
 * One schedule entry: keys linking it to a channel set and a channel, duration, code, name, start
 * time and date, and a schedule id. The eleven-argument constructor sets every stored field in
 * declaration order, and the no-argument one leaves them null or zero. curState is not in that
 * constructor and is set only through the public field.
 */
package com.evdanor.ixdelin.entity;

/**
 * 节目单中的一个节目（PROGRAM_BEAN 表）
 */
public class ProgramBean {

    /**
     * A boxed Long that may be null, unlike duration, which is a primitive that defaults to 0.
     */
    private Long id;
    /**
     * Both a numeric key (channelSetPKId, channelPKId) and a String id (channelSetClassId,
     * channelId) are kept for the channel set and for the channel.
     */
    private Long channelSetPKId;
    private String channelSetClassId;
    private Long channelPKId;
    private String channelId;
    /**
     * A long that defaults to 0; its unit is not defined in this class.
     */
    private long duration;
    private String programcode;
    private String programname;
    /**
     * Start time and start date are separate strings; combining them into a point in time is left
     * to callers.
     */
    private String starttime;
    private String startdate;
    private String scheduleid;

    /** 1 回看, 2 正在播放, 3 已预约, 4 可预约; not stored */
    public int curState;

    /**
     * Leaves every object field null and duration and curState at 0, and 0 is not among the listed
     * curState values.
     */
    public ProgramBean() {
    }

    /**
     * Positional arguments with runs of the same type, such as five Strings from programcode
     * through scheduleid; swapping two of them still compiles, with no error.
     */
    public ProgramBean(Long id, Long channelSetPKId, String channelSetClassId, Long channelPKId, String channelId, long duration, String programcode, String programname, String starttime, String startdate, String scheduleid) {
        this.id = id;
        this.channelSetPKId = channelSetPKId;
        this.channelSetClassId = channelSetClassId;
        this.channelPKId = channelPKId;
        this.channelId = channelId;
        this.duration = duration;
        this.programcode = programcode;
        this.programname = programname;
        this.starttime = starttime;
        this.startdate = startdate;
        this.scheduleid = scheduleid;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getChannelSetPKId() {
        return this.channelSetPKId;
    }

    public void setChannelSetPKId(Long channelSetPKId) {
        this.channelSetPKId = channelSetPKId;
    }

    public String getChannelSetClassId() {
        return this.channelSetClassId;
    }

    public void setChannelSetClassId(String channelSetClassId) {
        this.channelSetClassId = channelSetClassId;
    }

    public Long getChannelPKId() {
        return this.channelPKId;
    }

    public void setChannelPKId(Long channelPKId) {
        this.channelPKId = channelPKId;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getProgramcode() {
        return this.programcode;
    }

    public void setProgramcode(String programcode) {
        this.programcode = programcode;
    }

    public String getProgramname() {
        return this.programname;
    }

    public void setProgramname(String programname) {
        this.programname = programname;
    }

    public String getStarttime() {
        return this.starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getStartdate() {
        return this.startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getScheduleid() {
        return this.scheduleid;
    }

    public void setScheduleid(String scheduleid) {
        this.scheduleid = scheduleid;
    }
}
