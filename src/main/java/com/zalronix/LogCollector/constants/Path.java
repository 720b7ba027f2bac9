/*
 * Shared string tags for thirteen paths; each value is its constant name in lowercase, except
 * REC_VOD, whose value is "vodRec".
 */
package com.zalronix.LogCollector.constants;

public interface Path {
        String LV1="lv1";
        String SEARCH="search";
        String PLAYER="player";
        String LV2="lv2";
        String DET="det";
        String ORDER="order";
        String ACT="act";
        String FILTER="filter";
        String COLLECTION="collection";
        String SUBJECT="subject";
        String CHANNEL="channel";
        String REC="rec";
        String REC_VOD="vodRec";
}
