/*
 * Immutable event with the list position, media id and title of the chosen item; each field is
 * final and set once.
 */
package com.evdanor.ixdelin.common.event;

/**
 * 播放设置页选中了列表中的一条
 */
public class ItemSelectedEvent {
    public final int position;
    public final String mediaId;
    public final String title;

    public ItemSelectedEvent(int position, String mediaId, String title){
        this.position = position;
        this.mediaId = mediaId;
        this.title = title;
    }
}
