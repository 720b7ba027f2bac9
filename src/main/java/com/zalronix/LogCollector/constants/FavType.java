/*
 * String codes "0" to "2" for a single programme, programme set or live channel.
 */
package com.zalronix.LogCollector.constants;

public interface FavType {
    String VOD = "0"; //单个节目
    String SUBJECT = "1"; //节目集
    String CHANNEL = "2"; //直播
}
