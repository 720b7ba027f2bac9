/*
 * Serializable Gson model of one template item. It holds corner labels, images for default,
 * focused and other states, a jump action given by type, value and title, captions, start, end and
 * carousel times, sort values, column, media and program identifiers, colours, a ranking list, and
 * a name and head picture. Most fields take their JSON key from @SerializedName and often differ
 * from the Java name. sortId, columnType, level3 and level4 have no annotation, so Gson's default
 * naming maps them by field name. toString lists only part of the fields.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BaseTemplateBean implements Serializable{
    /**
     * 左上角标签
     */
    @SerializedName(value ="TopLeftCorner")
    public String labelA;

    /**
     * 右上角标签
     */
    @SerializedName(value = "TopRightCorner")
    public String labelB;

    /**
     * 左下角标签
     */
    @SerializedName(value = "BottomLeftCorner")
    public String labelC;


    /**
     * 右下角标签
     */
    @SerializedName(value = "BottomRightCorner")
    @Deprecated
    public String labelD;

    /**
     * The key comes from the annotation, so the Java field can be renamed without changing
     * parsing, but the annotation value must match the server key exactly.
     */
    @SerializedName(value = "VerticalPic")
    public String verticalImageUrl;

    @SerializedName(value = "HorizontalPic")
    public String horizontalImageUrl;

    /**
     * ActivePicUrl and ActivePic are separate keys: this one fills activePicUrl, while ActivePic
     * fills focusedImageUrl.
     */
    @SerializedName(value = "ActivePicUrl")
    public String activePicUrl;

    @SerializedName(value = "JumpTitle")
    public String jumpTitle;


    /**
     * Read as an int, so a missing JumpType leaves 0, and a non-numeric value makes Gson fail.
     */
    @SerializedName(value = "JumpType")
    public int jumpType;

    @SerializedName(value = "JumpValue")
    public String jumpValue;

    /**
     * Caption and SubCaption land in name and desc, not in fields named after the keys.
     */
    @SerializedName(value = "Caption")
    public String name;

    @SerializedName(value = "SubCaption")
    public String desc;

    @SerializedName(value = "DefaultPic")
    public String defaultImageUrl;

    @SerializedName(value = "ActivePic")
    public String focusedImageUrl;

    @SerializedName(value = "TvLogoPic")
    public String logoImageUrl;

    @SerializedName(value = "StartTime")
    public String startTime;

    @SerializedName(value = "EndTime")
    public String endTime;


    /**轮播时间
     */
    @SerializedName(value = "CarouselTime")
    public String showTime;


    /**排序ID
     */
    public int sortId;


    /**排序字段
     */
    @SerializedName(value = "Sort")
    public int sortOrder;


    /**
     * Like most identifiers here, this is kept as a string even if the JSON value looks numeric.
     */
    @SerializedName(value = "SpecialCode")
    public String specialCode;


    /**
     * Gson compares keys case-sensitively, so ColumnId and ColumnID are two distinct keys, each
     * filling its own field. toString prints only columnID.
     */
    @SerializedName(value = "ColumnId")
    public String columnId;

    /**
     * With no annotation, this is read from a JSON key named columnType under Gson's default
     * naming.
     */
    public String columnType;

    @SerializedName(value = "ColumnID")
    public String columnID;


    /**
     * The JSON key is spelled UpdataNum, while the field is updateNum.
     */
    @SerializedName(value = "UpdataNum")
    public String updateNum;

    /**
     * An int, unlike the neighbouring string fields, so a missing Count leaves 0.
     */
    @SerializedName(value = "Count")
    public int count;

    @SerializedName(value = "Score")
    public String score;


    /**
     * 影片类型
     */
    @SerializedName(value = "MediaType")
    public String sourceType;


    /**
     * 影片内码
     */
    @SerializedName(value = "MediaCode")
    public String mediaCode;



    /**
     * 影片媒资号
     */
    @SerializedName(value = "MediaId")
    public String mediaId;



    /**
     * 影片ID
     */
    @SerializedName(value = "MovieId")
    public String movieId;


    /**
     * 影片CODE
     */
    @SerializedName(value = "MovieCode")
    public String movieCode;


    /**
     * 节目集ID
     */
    @SerializedName(value = "ProgramId")
    public String programId;


    /**
     * 节目集Code
     */
    @SerializedName(value = "ProgramCode")
    public String programCode;


    /**基础的字体颜色
     */
    @SerializedName(value = "FontColor")
    public String fontColor;


    /**字体的背景颜色
     */
    @SerializedName(value = "FontBgColor")
    public String fontBgColor;

    @SerializedName(value = "SubFontColor")
    public String subFontColor;


    @SerializedName(value = "VideoSwitch")
    public String videoSwitch;

    /**
     * 影片排行
     */
    @SerializedName(value = "RankingList")
    public List<RankingList> rankingLists;

    /**
     * The top-level Name key fills starName. The nested RankingList also reads a Name key, but
     * into its own name field.
     */
    @SerializedName(value = "Name")
    public String starName;


    /**
     * level3 and level4 have no annotation, so any JSON keys with these exact names fill them.
     */
    public String level3;

    public String level4;


    @SerializedName(value = "HeadPic")
    public String headPic;



    @SerializedName(value = "Url")
    public String url;

    /**
     * Leaves out labelD, columnId, updateNum, count, score, mediaCode, mediaId, movieId,
     * movieCode, programId, programCode, starName and headPic.
     */
    @Override
    public String toString() {
        // RankingList does not override toString, so rankingLists prints each element as its class
        // name and hash code.
        return "BaseTemplateBean{" +
                "labelA='" + labelA + '\'' +
                ", labelB='" + labelB + '\'' +
                ", labelC='" + labelC + '\'' +
                ", verticalImageUrl='" + verticalImageUrl + '\'' +
                ", horizontalImageUrl='" + horizontalImageUrl + '\'' +
                ", activePicUrl='" + activePicUrl + '\'' +
                ", jumpTitle='" + jumpTitle + '\'' +
                ", jumpType=" + jumpType +
                ", jumpValue='" + jumpValue + '\'' +
                ", name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", defaultImageUrl='" + defaultImageUrl + '\'' +
                ", focusedImageUrl='" + focusedImageUrl + '\'' +
                ", logoImageUrl='" + logoImageUrl + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", showTime='" + showTime + '\'' +
                ", sortId=" + sortId +
                ", sortOrder=" + sortOrder +
                ", specialCode='" + specialCode + '\'' +
                ", columnID='" + columnID + '\'' +
                ", sourceType='" + sourceType + '\'' +
                ", fontColor='" + fontColor + '\'' +
                ", fontBgColor='" + fontBgColor + '\'' +
                ", subFontColor='" + subFontColor + '\'' +
                ", videoSwitch='" + videoSwitch + '\'' +
                ", url='" + url + '\'' +
                ", rankingLists=" + rankingLists +
                ", columnType='" + columnType + '\'' +
                ", level3='" + level3 + '\'' +
                ", level4='" + level4 + '\'' +
                '}';
    }

    /**
     * Must be Serializable so that rankingLists can be written when an enclosing BaseTemplateBean
     * goes through Java serialization.
     */
    public static class RankingList implements Serializable{

        @SerializedName(value = "Name")
        public String name;

        /**
         * 评分
         */
        @SerializedName(value = "Score")
        public String score;
    }



}
