/*
 * List entry with name, image URL, score, update text, source type, two corner labels and a count,
 * each with a getter and setter. jumpValue and newsId have only setters, so they can be written
 * but not read back through this class. Score, update and count are Strings, so no number parsing
 * happens here.
 */
package com.evdanor.ixdelin.entity;

/**
 * 专题列表页的条目
 */
public class SubItemBean {
    private String name;
    private String imgUrl;
    private String jumpValue;
    private String score;
    private String update;
    private String newsId;
    /**
     * An int that defaults to 0 when never set; its values are not defined here.
     */
    private int srcType;
    private String leftTop;
    private String rightTop;
    /**
     * Kept as a String that may be null, not as a number.
     */
    private String count;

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

    public void setJumpValue(String jumpValue) {
        this.jumpValue = jumpValue;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public int getSrcType() {
        return srcType;
    }

    public void setSrcType(int srcType) {
        this.srcType = srcType;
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

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
