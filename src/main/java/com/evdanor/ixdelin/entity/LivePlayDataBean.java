/*
 * Mutable holder of current playback values. Every String starts as an empty string rather than
 * null, the longs start at zero, isSendMoveTime starts false, and fullScreen starts at 1.
 */
package com.evdanor.ixdelin.entity;

public class LivePlayDataBean {

    //当前播放节目信息
    public String programName = "";
    public String programID = "";

    //板块
    public String board = "";

    //当前频道的所属大分类
    public String category = "";

    //当前播放音视频的清晰度（流畅；标清；高清；超清）
    public String definition = "";

    //时移的表示时长，为0时不填写
    public String moveTime = "";

    //是否发送时移接口
    public boolean isSendMoveTime = false;

    //当前视频的开始时间
    public long beginTime = 0;

    //当前视频缓冲时长
    public long avaiLen = 0;

    /**
     * 横竖屏 0 1
     */
    public int fullScreen = 1;

}
