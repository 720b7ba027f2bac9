/*
 * Maps a JSON object through Gson onto the same seven boolean switches as VodCenterRecomBean, plus
 * a single flat list of items instead of grouped ones. Missing switches read false, and a missing
 * list stays null.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VodRecomBean {

    @SerializedName(value = "Skip")
    public boolean Skip;
    @SerializedName(value = "Relevant")
    public boolean Relevant;
    @SerializedName(value = "Anthology")
    public boolean Anthology;
    @SerializedName(value = "Frame")
    public boolean Frame;
    @SerializedName(value = "Definition")
    public boolean Definition;
    @SerializedName(value = "Collection")
    public boolean Collection;
    @SerializedName(value = "Central")
    public boolean Central;

    /**
     * Flat item list with no Index grouping. If a payload sends groups of Index plus InfoList,
     * each group object parses with every field null, because Gson ignores the unknown keys.
     */
    @SerializedName(value = "DisneySet")
    public List<DisneySetBean> DisneySet;

    /**
     * Lacks Url, SrcType, VideoSwitch, SubFontColor, the Spare fields and RankingList, which the
     * grouped items carry, so Gson drops those keys if they are sent; CarouselTime exists only
     * here.
     */
    public static class DisneySetBean {

        @SerializedName(value = "Sort")
        public int Sort;
        @SerializedName(value = "JumpType")
        public String JumpType;
        @SerializedName(value = "JumpeValue")
        public String JumpeValue;
        @SerializedName(value = "SubCaption")
        public String SubCaption;
        @SerializedName(value = "Caption")
        public String Caption;
        @SerializedName(value = "ActivePic")
        public String ActivePic;
        @SerializedName(value = "DefaultPic")
        public String DefaultPic;
        @SerializedName(value = "VerticalPic")
        public String VerticalPic;
        @SerializedName(value = "HorizontalPic")
        public String HorizontalPic;
        @SerializedName(value = "TvLogoPic")
        public String TvLogoPic;
        @SerializedName(value = "TopLeftCorner")
        public String TopLeftCorner;
        @SerializedName(value = "TopRightCorner")
        public String TopRightCorner;
        @SerializedName(value = "BottomLeftCorner")
        public String BottomLeftCorner;
        @SerializedName(value = "BottomRightCorner")
        public String BottomRightCorner;
        @SerializedName(value = "SpecialCode")
        public String SpecialCode;
        @SerializedName(value = "FontColor")
        public String FontColor;
        @SerializedName(value = "FontBgColor")
        public String FontBgColor;
        @SerializedName(value = "ColumnID")
        public String ColumnID;
        /**
         * CarouselTime stays a raw string with no number parsing, so the caller must convert it
         * before any arithmetic.
         */
        @SerializedName(value = "CarouselTime")
        public String CarouselTime;
        @SerializedName(value = "StartTime")
        public String StartTime;
        @SerializedName(value = "EndTime")
        public String EndTime;
    }
}
