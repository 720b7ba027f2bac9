/*
 * Plain item with sort order, media id and title, each with a getter and setter.
 */
package com.evdanor.ixdelin.entity;

/**
 * 播放页底部自定义列表的条目
 */
public class CustomItem {
    /**
     * Public as well as exposed through accessors, so it can be changed directly without going
     * through setSort.
     */
    public int sort;
    private String mediaId;
    private String title;

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
