/*
 * Message object with one finish flag, set in the constructor and read through isFinish.
 */
package com.evdanor.ixdelin.entity;

/**
 * 频道数据更新完成的消息
 */
public class ChannelFinishBean {
    private boolean finish;

    public ChannelFinishBean(boolean finish) {
        this.finish = finish;
    }

    public boolean isFinish() {
        return finish;
    }
}
