/*
 * Maps a JSON payload into nested Gson-annotated holders. SpecialDesBean carries a type string and
 * a list of DataValueBean entries. Each DataValueBean holds its own settings and a DisneySet list
 * of DisneySetBean items, and each item may carry an InfoList of InfoListBean items. The
 * @SerializedName key strings, not the Java field names, decide which JSON value lands in which
 * field. Keys absent from the JSON leave fields at their Java defaults: null for strings and
 * lists, 0 for ints, false for booleans. Only InfoListBean implements Serializable, and its
 * getScore is the only accessor that changes a value.
 */
package com.evdanor.ixdelin.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Root object of the mapping; it declares no constructor, so Gson and callers get the implicit
 * no-argument one and every field starts null.
 */
public class SpecialDesBean {

    @SerializedName(value = "typeValue")
    public String typeValue;
    /**
     * Null when the JSON has no "dataValue" key, so code reading it should check before iterating.
     */
    @SerializedName(value = "dataValue")
    public List<DataValueBean> dataValue;

    @Override
    public String toString() {
        // Prints typeValue in quotes and the list through List.toString; DataValueBean does not
        // override toString, so each element appears in Object's default class-and-hash form
        // rather than by its fields.
        return "SpecialDesBean{" +
                "typeValue='" + typeValue + '\'' +
                ", dataValue=" + dataValue +
                '}';
    }

    /**
     * One entry of dataValue; its keys use capitalised names, unlike the lower-case keys of the
     * root, and Gson matches keys case-sensitively.
     */
    public static class DataValueBean {
        /**
         * Stays false when the key is missing, so an absent flag reads the same as an explicit
         * false.
         */
        @SerializedName(value = "IsShow")
        public boolean IsShow;
        /**
         * More and Title are typed by TemplateTemp nested classes, so their shape follows those
         * classes; a missing key leaves them null.
         */
        @SerializedName(value = "More")
        public TemplateTemp.MoreBean More;
        @SerializedName(value = "ServicePhone")
        public String ServicePhone;
        @SerializedName(value = "Title")
        public TemplateTemp.TitleBean Title;
        @SerializedName(value = "TempletCode")
        public String TempletCode;
        /**
         * Parsed as an int; a missing key gives 0, and a non-numeric string value makes Gson throw
         * during parsing.
         */
        @SerializedName(value = "TempletID")
        public int TempletID;
        /**
         * List of items for this entry; null, not empty, when the key is absent.
         */
        @SerializedName(value = "DisneySet")
        public List<DisneySetBean> DisneySet;

        /**
         * Single item inside DisneySet; all fields are public and filled directly by Gson, and the
         * item can itself hold a nested InfoList.
         */
        public static class DisneySetBean {
            /**
             * ColumId and ColumnId are separate keys mapped to separate fields, so a payload that
             * sends only one of the two spellings leaves the other null.
             */
            @SerializedName(value = "ColumId")
            public String ColumId;
            @SerializedName(value = "ColumnId")
            public String columnId;
            /**
             * Sort, MediaType and Count are ints while most other values are Strings; nothing in
             * this class orders items by Sort, so any ordering is up to callers.
             */
            @SerializedName(value = "Sort")
            public int Sort;
            /**
             * The key "Index" maps to the lower-case field index, held as a String, so no numeric
             * check happens.
             */
            @SerializedName(value = "Index")
            public String index;
            @SerializedName(value = "ColumType")
            public String ColumType;
            @SerializedName(value = "MediaId")
            public String MediaId;
            @SerializedName(value = "MediaCode")
            public String MediaCode;
            @SerializedName(value = "DefaultPic")
            public String DefaultPic;
            @SerializedName(value = "TopLeftCorner")
            public String TopLeftCorner;
            @SerializedName(value = "TopRightCorner")
            public String TopRightCorner;
            @SerializedName(value = "HeadPic")
            public String HeadPic;
            @SerializedName(value = "JumpType")
            public String JumpType;
            @SerializedName(value = "SpecialCode")
            public String SpecialCode;
            @SerializedName(value = "ProgramCode")
            public String ProgramCode;
            @SerializedName(value = "ProgramId")
            public String ProgramId;
            @SerializedName(value = "MovieId")
            public String MovieId;
            @SerializedName(value = "MovieCode")
            public String MovieCode;
            @SerializedName(value = "JumpValue")
            public String JumpValue;
            /**
             * Element type is InfoListBean, the Serializable class declared at the end of
             * SpecialDesBean, not a class nested inside DisneySetBean.
             */
            @SerializedName(value = "InfoList")
            public List<InfoListBean> infoList;
            /**
             * Declared with a wildcard element type, so Gson has no target class and builds its
             * generic representations (maps, lists, strings, numbers) for each element.
             */
            @SerializedName(value = "RankingList")
            public List<?> RankingList;
            @SerializedName(value = "HorizontalPic")
            public String HorizontalPic;
            @SerializedName(value = "VerticalPic")
            public String VerticalPic;
            @SerializedName(value = "MediaType")
            public int MediaType;
            /**
             * Key "UpdataNum" lands in updateNum and key "Score" in score; the Java names differ
             * from the keys, so search by key when tracing a payload.
             */
            @SerializedName(value = "UpdataNum")
            public String updateNum;
            @SerializedName(value = "Caption")
            public String Caption;
            @SerializedName(value = "SubCaption")
            public String SubCaption;
            @SerializedName(value = "Score")
            public String score;
            @SerializedName(value = "TvLogoPic")
            public String TvLogoPic;
            @SerializedName(value = "ActivePic")
            public String ActivePic;
            @SerializedName(value = "BottomLeftCorner")
            public String BottomLeftCorner;
            @SerializedName(value = "CarouselTime")
            public String CarouselTime;
            @SerializedName(value = "BottomRightCorner")
            public String BottomRightCorner;
            @SerializedName(value = "FontColor")
            public String FontColor;
            /**
             * StartTime, EndTime and CarouselTime stay raw Strings; no date or duration parsing
             * happens in this class.
             */
            @SerializedName(value = "StartTime")
            public String StartTime;
            @SerializedName(value = "EndTime")
            public String EndTime;
            @SerializedName(value = "Count")
            public int Count;
            @SerializedName(value = "FontBgColor")
            public String FontBgColor;

            @Override
            public String toString() {
                // Lists most fields but leaves out ColumId, columnId, index, ColumType, HeadPic,
                // infoList, updateNum and score, so two items differing only in those print
                // identically.
                return "DisneySetBean{" +
                        "TopLeftCorner='" + TopLeftCorner + '\'' +
                        ", JumpValue='" + JumpValue + '\'' +
                        ", BottomRightCorner='" + BottomRightCorner + '\'' +
                        ", EndTime='" + EndTime + '\'' +
                        ", SpecialCode='" + SpecialCode + '\'' +
                        ", JumpType='" + JumpType + '\'' +
                        ", Count=" + Count +
                        ", MovieId='" + MovieId + '\'' +
                        ", SubCaption='" + SubCaption + '\'' +
                        ", Sort=" + Sort +
                        ", MediaType=" + MediaType +
                        ", HorizontalPic='" + HorizontalPic + '\'' +
                        ", VerticalPic='" + VerticalPic + '\'' +
                        ", CarouselTime='" + CarouselTime + '\'' +
                        ", ActivePic='" + ActivePic + '\'' +
                        ", BottomLeftCorner='" + BottomLeftCorner + '\'' +
                        ", FontColor='" + FontColor + '\'' +
                        ", StartTime='" + StartTime + '\'' +
                        ", ProgramId='" + ProgramId + '\'' +
                        ", DefaultPic='" + DefaultPic + '\'' +
                        ", Caption='" + Caption + '\'' +
                        ", MediaCode='" + MediaCode + '\'' +
                        ", MovieCode='" + MovieCode + '\'' +
                        ", ProgramCode='" + ProgramCode + '\'' +
                        ", MediaId='" + MediaId + '\'' +
                        ", TopRightCorner='" + TopRightCorner + '\'' +
                        ", TvLogoPic='" + TvLogoPic + '\'' +
                        ", FontBgColor='" + FontBgColor + '\'' +
                        ", RankingList=" + RankingList +
                        '}';
            }
        }
    }

    /**
     * Declared directly under SpecialDesBean, so DisneySetBean.infoList and outside code refer to
     * it as SpecialDesBean.InfoListBean. Unlike the other nested classes it keeps its fields
     * private behind getters and setters and implements Serializable. Its fields are all String or
     * int, so an instance can be written with Java serialization as it is.
     */
    public static class InfoListBean implements Serializable {
        /**
         * Key here is "ColumnID", which differs in case from DisneySetBean's "ColumnId"; Gson
         * compares keys exactly, so each class only picks up its own spelling.
         */
        @SerializedName(value = "ColumnID")
        private String ColumnID;
        @SerializedName(value = "MediaId")
        private String MediaId;
        @SerializedName(value = "MediaCode")
        private String MediaCode;
        @SerializedName(value = "DefaultPic")
        private String DefaultPic;
        @SerializedName(value = "TopLeftCorner")
        private String TopLeftCorner;
        @SerializedName(value = "TopRightCorner")
        private String TopRightCorner;
        @SerializedName(value = "JumpType")
        private String JumpType;
        @SerializedName(value = "SpecialCode")
        private String SpecialCode;
        @SerializedName(value = "ProgramCode")
        private String ProgramCode;
        @SerializedName(value = "ProgramId")
        private String ProgramId;
        @SerializedName(value = "MovieId")
        private String MovieId;
        @SerializedName(value = "MovieCode")
        private String MovieCode;
        @SerializedName(value = "JumpValue")
        private String JumpValue;
        @SerializedName(value = "Score")
        private String Score;
        @SerializedName(value = "Caption")
        private String Caption;
        @SerializedName(value = "SubCaption")
        private String SubCaption;
        @SerializedName(value = "EndTime")
        private String EndTime;

        @SerializedName(value = "MediaType")
        private int MediaType;
        /**
         * UpdataTime has no counterpart in DisneySetBean, while DisneySetBean's ColumId,
         * ColumType, HeadPic, Index, Sort and RankingList have none here, so copying between the
         * two classes is not one-to-one.
         */
        @SerializedName(value = "UpdataTime")
        private String UpdataTime;
        @SerializedName(value = "HorizontalPic")
        private String HorizontalPic;
        @SerializedName(value = "VerticalPic")
        private String VerticalPic;
        @SerializedName(value = "UpdataNum")
        private String UpdataNum;
        @SerializedName(value = "FontColor")
        private String FontColor;
        @SerializedName(value = "StartTime")
        private String StartTime;
        @SerializedName(value = "Count")
        private int Count;
        @SerializedName(value = "TvLogoPic")
        private String TvLogoPic;
        @SerializedName(value = "ActivePic")
        private String ActivePic;
        @SerializedName(value = "BottomRightCorner")
        private String BottomRightCorner;
        @SerializedName(value = "BottomLeftCorner")
        private String BottomLeftCorner;
        @SerializedName(value = "FontBgColor")
        private String FontBgColor;
        @SerializedName(value = "CarouselTime")
        private String CarouselTime;


        /**
         * Accessors below read and write the fields directly; Gson bypasses them and sets the
         * private fields by reflection, so logic added to a setter will not run during parsing.
         */
        public String getTopLeftCorner() {
            return TopLeftCorner;
        }

        public void setTopLeftCorner(String topLeftCorner) {
            TopLeftCorner = topLeftCorner;
        }

        public String getJumpValue() {
            return JumpValue;
        }

        public void setJumpValue(String jumpValue) {
            JumpValue = jumpValue;
        }


        public String getBottomRightCorner() {
            return BottomRightCorner;
        }

        public void setBottomRightCorner(String bottomRightCorner) {
            BottomRightCorner = bottomRightCorner;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String endTime) {
            EndTime = endTime;
        }

        public String getSpecialCode() {
            return SpecialCode;
        }

        public void setSpecialCode(String specialCode) {
            SpecialCode = specialCode;
        }

        public String getJumpType() {
            return JumpType;
        }

        public void setJumpType(String jumpType) {
            JumpType = jumpType;
        }


        public int getCount() {
            return Count;
        }

        public void setCount(int count) {
            Count = count;
        }

        public String getMovieId() {
            return MovieId;
        }

        public void setMovieId(String movieId) {
            MovieId = movieId;
        }

        public String getSubCaption() {
            return SubCaption;
        }

        public void setSubCaption(String subCaption) {
            SubCaption = subCaption;
        }


        public int getMediaType() {
            return MediaType;
        }

        public void setMediaType(int mediaType) {
            MediaType = mediaType;
        }

        public String getHorizontalPic() {
            return HorizontalPic;
        }

        public void setHorizontalPic(String horizontalPic) {
            HorizontalPic = horizontalPic;
        }

        public String getUpdataNum() {
            return UpdataNum;
        }

        public void setUpdataNum(String updataNum) {
            UpdataNum = updataNum;
        }

        public String getVerticalPic() {
            return VerticalPic;
        }

        public void setVerticalPic(String verticalPic) {
            VerticalPic = verticalPic;
        }


        public String getCarouselTime() {
            return CarouselTime;
        }

        public void setCarouselTime(String carouselTime) {
            CarouselTime = carouselTime;
        }

        public String getActivePic() {
            return ActivePic;
        }

        public void setActivePic(String activePic) {
            ActivePic = activePic;
        }

        public String getBottomLeftCorner() {
            return BottomLeftCorner;
        }

        public void setBottomLeftCorner(String bottomLeftCorner) {
            BottomLeftCorner = bottomLeftCorner;
        }

        public String getUpdataTime() {
            return UpdataTime;
        }

        public void setUpdataTime(String updataTime) {
            UpdataTime = updataTime;
        }

        public String getFontColor() {
            return FontColor;
        }

        public void setFontColor(String fontColor) {
            FontColor = fontColor;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String startTime) {
            StartTime = startTime;
        }

        public String getProgramId() {
            return ProgramId;
        }

        public void setProgramId(String programId) {
            ProgramId = programId;
        }

        public String getDefaultPic() {
            return DefaultPic;
        }

        public void setDefaultPic(String defaultPic) {
            DefaultPic = defaultPic;
        }

        public String getCaption() {
            return Caption;
        }

        public void setCaption(String caption) {
            Caption = caption;
        }

        public String getMediaCode() {
            return MediaCode;
        }

        public void setMediaCode(String mediaCode) {
            MediaCode = mediaCode;
        }

        public String getMovieCode() {
            return MovieCode;
        }

        public void setMovieCode(String movieCode) {
            MovieCode = movieCode;
        }

        public String getProgramCode() {
            return ProgramCode;
        }

        public void setProgramCode(String programCode) {
            ProgramCode = programCode;
        }

        public String getColumnID() {
            return ColumnID;
        }

        public void setColumnID(String columnID) {
            ColumnID = columnID;
        }

        // Whole-number scores ("10" or a single digit) are stored back with a ".0" suffix.
        public String getScore() {
            // TextUtils.isEmpty treats null and "" alike, so both skip the rewrite and are
            // returned unchanged.
            if(!TextUtils.isEmpty(Score)){
                // The length check counts characters, not digits: "7" becomes "7.0", while "85" or
                // "9.5" pass through, and any one-character value gets the suffix too.
                if (Score.equals("10") || Score.length() == 1){
                    // Writes into the field, so the change persists; a second call sees "7.0"
                    // (length 3) or "10.0" (not equal to "10") and appends nothing more.
                    Score += ".0";
                }
            }
            return Score;
        }

        /**
         * Stores the raw value; the suffix is only added when getScore is next called.
         */
        public void setScore(String score) {
            Score = score;
        }

        public String getMediaId() {
            return MediaId;
        }

        public void setMediaId(String mediaId) {
            MediaId = mediaId;
        }

        public String getTopRightCorner() {
            return TopRightCorner;
        }

        public void setTopRightCorner(String topRightCorner) {
            TopRightCorner = topRightCorner;
        }

        public String getTvLogoPic() {
            return TvLogoPic;
        }

        public void setTvLogoPic(String tvLogoPic) {
            TvLogoPic = tvLogoPic;
        }

        public String getFontBgColor() {
            return FontBgColor;
        }

        public void setFontBgColor(String fontBgColor) {
            FontBgColor = fontBgColor;
        }
    }
}
