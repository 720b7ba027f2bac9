package com.evdanor.ixdelin.common.event;

/**
 * 播放下一集
 */
public class PlayNextEvent {
}
