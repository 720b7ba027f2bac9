/*
 * Video entry with a name, id, image URL, score and two corner labels, all Strings. newsId has a
 * setter but no getter, so it can be set but not read through this class.
 */
package com.evdanor.ixdelin.entity;

/**
 * 专题视频列表的条目
 */
public class VideoItemBean {
    private String name;
    private String newsId;
    private String imgUrl;
    /**
     * Score is text, so any numeric use needs parsing by the caller.
     */
    private String score;
    private String leftTop;
    private String rightTop;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getLeftTop() {
        return leftTop;
    }

    public void setLeftTop(String leftTop) {
        this.leftTop = leftTop;
    }

    public String getRightTop() {
        return rightTop;
    }

    public void setRightTop(String rightTop) {
        this.rightTop = rightTop;
    }
}
