/*
 * Plain holder for one numbered item of a movie: its number, movie name, type and description,
 * plus a selection flag. Each field has a getter and a setter that read or replace it directly,
 * with no checks.
 */
package com.evdanor.ixdelin.entity;

public class MovieDetailsNumBean {

    private String num;
    private String movieName;
    private String movieType;
    private String des;
    /**
     * Selection flag; it starts false and changes only through setChosed.
     */
    private boolean chosed;

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setMovieType(String movieType) {
        this.movieType = movieType;
    }

    public void setMovieName(String movieName) {
        this.movieName = movieName;
    }

    public String getMovieType() {
        return movieType;
    }

    public boolean isChosed() {
        return chosed;
    }

    public void setChosed(boolean chosed) {
        this.chosed = chosed;
    }

    public String getMovieName() {
        return movieName;
    }
}
