/*
 * Plain item with a name, image URL and date string, each with a getter and setter; the date is
 * not parsed or checked here.
 */
package com.evdanor.ixdelin.entity;

/**
 * 播放页底部综艺列表的条目
 */
public class VarietyItem {
    private String name;
    private String imageUrl;
    private String date;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
