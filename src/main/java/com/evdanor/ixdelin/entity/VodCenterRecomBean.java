/*
 * Receives a JSON object through Gson, which matches each key named in @SerializedName to the
 * public field below it. Seven boolean switches sit at the top level beside two lists of groups.
 * Each group carries an Index string and a list of display items, and the item keys are the same
 * in both lists. No method here reads or checks the values, so any meaning of the switches or
 * strings lives in the code that uses the parsed object. Keys absent from the JSON leave booleans
 * false, the int Sort at 0 and every other field null, and Gson skips JSON keys with no matching
 * field.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VodCenterRecomBean {

    /**
     * Gson fills each switch only from its exact, case-sensitive key, so a payload sending "skip"
     * instead of "Skip" leaves the field false.
     */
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
     * Stays null rather than empty when the key is missing, so any loop over CenterSet needs a
     * null check first.
     */
    @SerializedName(value = "CenterSet")
    public List<CenterSetBean> CenterSet;
    /**
     * Second list of groups, with the same Index plus InfoList shape as CenterSet but its own bean
     * types; like CenterSet it stays null when its key is absent.
     */
    @SerializedName(value = "DisneySet")
    public List<DisneySetBean> DisneySet;

    /**
     * One group: Index is kept as a raw string with no parsing, and InfoList holds the group's
     * items in the order of the JSON array.
     */
    public static class CenterSetBean {

        @SerializedName(value = "Index")
        public String Index;
        @SerializedName(value = "InfoList")
        public List<InfoListBeanX> InfoList;

        /**
         * Matches InfoListBean in the other group type key for key, so a JSON key renamed in one
         * must be renamed in the other too, or that list silently loses the value.
         */
        public static class InfoListBeanX {

            /**
             * Sort is the only int among the item fields, so a value of 0 cannot be told apart
             * from a missing key; a non-numeric string here makes Gson throw.
             */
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
            @SerializedName(value = "Url")
            public String Url;
            @SerializedName(value = "ActivePic")
            public String ActivePic;
            @SerializedName(value = "DefaultPic")
            public String DefaultPic;
            @SerializedName(value = "VerticalPic")
            public String VerticalPic;
            @SerializedName(value = "HorizontalPic")
            public String HorizontalPic;
            @SerializedName(value = "SrcType")
            public String SrcType;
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
            @SerializedName(value = "VideoSwitch")
            public String VideoSwitch;
            @SerializedName(value = "SpecialCode")
            public String SpecialCode;
            @SerializedName(value = "FontColor")
            public String FontColor;
            @SerializedName(value = "SubFontColor")
            public String SubFontColor;
            @SerializedName(value = "FontBgColor")
            public String FontBgColor;
            @SerializedName(value = "ColumnID")
            public String ColumnID;
            @SerializedName(value = "Spare1")
            public String Spare1;
            @SerializedName(value = "Spare2")
            public String Spare2;
            @SerializedName(value = "Spare3")
            public String Spare3;
            @SerializedName(value = "Spare4")
            public String Spare4;
            @SerializedName(value = "Spare5")
            public String Spare5;
            /**
             * StartTime and EndTime stay as raw JSON strings, and no date parsing or range check
             * happens in this class.
             */
            @SerializedName(value = "StartTime")
            public String StartTime;
            @SerializedName(value = "EndTime")
            public String EndTime;
            /**
             * With a wildcard element type Gson has no bean to build, so each entry arrives as a
             * generic map, list, string, double or boolean, and the reader must cast it.
             */
            @SerializedName(value = "RankingList")
            public List<?> RankingList;
        }
    }

    /**
     * Mirrors CenterSetBean as a separate type, so Gson builds InfoListBean objects for this list
     * and InfoListBeanX objects for the other.
     */
    public static class DisneySetBean {

        @SerializedName(value = "Index")
        public String Index;
        @SerializedName(value = "InfoList")
        public List<InfoListBean> InfoList;

        public static class InfoListBean {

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
            @SerializedName(value = "Url")
            public String Url;
            @SerializedName(value = "ActivePic")
            public String ActivePic;
            @SerializedName(value = "DefaultPic")
            public String DefaultPic;
            @SerializedName(value = "VerticalPic")
            public String VerticalPic;
            @SerializedName(value = "HorizontalPic")
            public String HorizontalPic;
            @SerializedName(value = "SrcType")
            public String SrcType;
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
            @SerializedName(value = "VideoSwitch")
            public String VideoSwitch;
            @SerializedName(value = "SpecialCode")
            public String SpecialCode;
            @SerializedName(value = "FontColor")
            public String FontColor;
            @SerializedName(value = "SubFontColor")
            public String SubFontColor;
            @SerializedName(value = "FontBgColor")
            public String FontBgColor;
            @SerializedName(value = "ColumnID")
            public String ColumnID;
            @SerializedName(value = "Spare1")
            public String Spare1;
            @SerializedName(value = "Spare2")
            public String Spare2;
            @SerializedName(value = "Spare3")
            public String Spare3;
            @SerializedName(value = "Spare4")
            public String Spare4;
            @SerializedName(value = "Spare5")
            public String Spare5;
            @SerializedName(value = "StartTime")
            public String StartTime;
            @SerializedName(value = "EndTime")
            public String EndTime;
            @SerializedName(value = "RankingList")
            public List<?> RankingList;
        }
    }
}
