/*
 * Plain item with a name and an image URL string, each with a getter and setter.
 */
package com.evdanor.ixdelin.entity;

/**
 * 播放页底部电影列表的条目
 */
public class MovieItem {
    private String name;
    private String imageUrl;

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
}
