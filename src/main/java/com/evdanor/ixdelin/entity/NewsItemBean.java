/*
 * Item with a name, image URL, id, two corner label strings and a level. Every field is a String
 * with a getter and setter, so no parsing or checking happens here.
 */
package com.evdanor.ixdelin.entity;

/**
 * 专题视频(新闻)列表的条目
 */
public class NewsItemBean {
    private String name;
    private String imgUrl;
    private String newsId;
    /**
     * rightTop and leftTop are independent label texts; nothing gives them a default, so either
     * may be null.
     */
    private String rightTop;
    private String leftTop;
    private String level;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getRightTop() {
        return rightTop;
    }

    public void setRightTop(String rightTop) {
        this.rightTop = rightTop;
    }

    public String getLeftTop() {
        return leftTop;
    }

    public void setLeftTop(String leftTop) {
        this.leftTop = leftTop;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
