/*
 * One range of episodes, with the total as an int and the start and end numbers as strings.
 */
package com.evdanor.ixdelin.entity;

/**
 * 剧集选集的分段(起止集数)
 */
public class TvRangeNumBean {
    private int totalMovieNum;
    /**
     * startNum and endNum are strings, so comparing them as text puts "10" before "9"; convert
     * them to numbers before comparing them or computing a span.
     */
    private String startNum;
    private String endNum;

    public int getTotalMovieNum() {
        return totalMovieNum;
    }

    public void setTotalMovieNum(int totalMovieNum) {
        this.totalMovieNum = totalMovieNum;
    }

    public String getStartNum() {
        return startNum;
    }

    public void setStartNum(String startNum) {
        this.startNum = startNum;
    }

    public String getEndNum() {
        return endNum;
    }

    public void setEndNum(String endNum) {
        this.endNum = endNum;
    }
}
