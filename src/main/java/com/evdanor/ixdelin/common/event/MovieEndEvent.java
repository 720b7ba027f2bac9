package com.evdanor.ixdelin.common.event;

/**
 * 影片播放结束
 */
public class MovieEndEvent {
}
