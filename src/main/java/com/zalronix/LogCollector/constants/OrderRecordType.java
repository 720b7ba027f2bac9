package com.zalronix.LogCollector.constants;

/**
 * Reordering or renaming these constants changes their ordinal and name values.
 */
public enum OrderRecordType{
    PLAY,//点播播放
    HB //广播直播
}
