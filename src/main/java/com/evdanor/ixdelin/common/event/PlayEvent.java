/*
 * Immutable event with what is needed to switch programs: channel id and code, play date, program
 * id, name, a replay flag, and two int codes, type and entryType. The ids are boxed Longs and may
 * be null; the values of type and entryType are not defined here.
 */
package com.evdanor.ixdelin.common.event;

/**
 * 直播/回看切换节目
 */
public class PlayEvent {
    public final int type;
    public final Long channelId;
    public final String playDate;
    public final Long programId;
    public final String channelCode;
    public final String name;
    public final boolean replay;
    public final int entryType;

    public PlayEvent(int type, Long channelId, String playDate, Long programId, String channelCode, String name, boolean replay, int entryType){
        this.type = type;
        this.channelId = channelId;
        this.playDate = playDate;
        this.programId = programId;
        this.channelCode = channelCode;
        this.name = name;
        this.replay = replay;
        this.entryType = entryType;
    }
}
