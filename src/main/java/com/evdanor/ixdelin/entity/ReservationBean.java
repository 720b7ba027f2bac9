/*
 * Reservation record with a boxed id, program code, channel code, duration, name, start time and
 * date, and schedule id, each with a getter and setter. It implements Serializable, so instances
 * can be written with Java serialization. Both constructors follow the same pattern as
 * ProgramBean.
 */
package com.evdanor.ixdelin.entity;

import java.io.Serializable;

/**
 * 节目预约（RESERVATION_BEAN 表）
 */
public class ReservationBean implements Serializable {

    /**
     * A boxed Long that may be null; duration below is a primitive that defaults to 0.
     */
    private Long id;
    private String programcode;
    /**
     * The channel is identified only by this code, not by the numeric keys ProgramBean keeps.
     */
    private String channelCode;
    private long duration;
    private String programname;
    /**
     * Time and date are separate strings and are not parsed or checked here.
     */
    private String starttime;
    private String startdate;
    private String scheduleid;

    /**
     * Leaves the String and Long fields null and duration at 0.
     */
    public ReservationBean() {
    }

    /**
     * The order is two Strings, a long, then four Strings; swapping same-type arguments such as
     * starttime and startdate compiles silently.
     */
    public ReservationBean(Long id, String programcode, String channelCode, long duration, String programname, String starttime, String startdate, String scheduleid) {
        this.id = id;
        this.programcode = programcode;
        this.channelCode = channelCode;
        this.duration = duration;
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

    public String getProgramcode() {
        return this.programcode;
    }

    public void setProgramcode(String programcode) {
        this.programcode = programcode;
    }

    public String getChannelCode() {
        return this.channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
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
