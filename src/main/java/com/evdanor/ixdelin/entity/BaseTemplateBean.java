package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BaseTemplateBean implements Serializable{
    /**
     * 左上角标签
     */
    @SerializedName(a="TopLeftCorner")
    public String labelA;

    /**
     * 右上角标签
     */
    @SerializedName(a = "TopRightCorner")
    public String labelB;

    /**
     * 左下角标签
     */
    @SerializedName(a = "BottomLeftCorner")
    public String labelC;


    /**
     * 右下角标签
     */
    @SerializedName(a = "BottomRightCorner")
    @Deprecated
    public String labelD;

    @SerializedName(a = "VerticalPic")
    public String verticalImageUrl;

    @SerializedName(a = "HorizontalPic")
    public String horizontalImageUrl;

    @SerializedName(a = "ActivePicUrl")
    public String activePicUrl;

    @SerializedName(a = "JumpTitle")
    public String jumpTitle;


    @SerializedName(a = "JumpType")
    public int jumpType;

    @SerializedName(a = "JumpValue")
    public String jumpValue;

    @SerializedName(a = "Caption")
    public String name;

    @SerializedName(a = "SubCaption")
    public String desc;

    @SerializedName(a = "DefaultPic")
    public String defaultImageUrl;

    @SerializedName(a = "ActivePic")
    public String focusedImageUrl;

    @SerializedName(a = "TvLogoPic")
    public String logoImageUrl;

    @SerializedName(a = "StartTime")
    public String startTime;

    @SerializedName(a = "EndTime")
    public String endTime;


    /**轮播时间
     */
    @SerializedName(a = "CarouselTime")
    public String showTime;


    /**排序ID
     */
    public int sortId;


    /**排序字段
     */
    @SerializedName(a = "Sort")
    public int sortOrder;


    @SerializedName(a = "SpecialCode")
    public String specialCode;


    @SerializedName(a = "ColumnId")
    public String columnId;

    public String columnType;

    @SerializedName(a = "ColumnID")
    public String columnID;


    @SerializedName(a = "UpdataNum")
    public String updateNum;

    @SerializedName(a = "Count")
    public int count;

    @SerializedName(a = "Score")
    public String score;


    /**
     * 影片类型
     */
    @SerializedName(a = "MediaType")
    public String sourceType;


    /**
     * 影片内码
     */
    @SerializedName(a = "MediaCode")
    public String mediaCode;



    /**
     * 影片媒资号
     */
    @SerializedName(a = "MediaId")
    public String mediaId;



    /**
     * 影片ID
     */
    @SerializedName(a = "MovieId")
    public String movieId;


    /**
     * 影片CODE
     */
    @SerializedName(a = "MovieCode")
    public String movieCode;


    /**
     * 节目集ID
     */
    @SerializedName(a = "ProgramId")
    public String programId;


    /**
     * 节目集Code
     */
    @SerializedName(a = "ProgramCode")
    public String programCode;


    /**基础的字体颜色
     */
    @SerializedName(a = "FontColor")
    public String fontColor;


    /**字体的背景颜色
     */
    @SerializedName(a = "FontBgColor")
    public String fontBgColor;

    @SerializedName(a = "SubFontColor")
    public String subFontColor;


    @SerializedName(a = "VideoSwitch")
    public String videoSwitch;

    /**
     * 影片排行
     */
    @SerializedName(a = "RankingList")
    public List<RankingList> rankingLists;

    @SerializedName(a = "Name")
    public String starName;


    public String level3;

    public String level4;


    @SerializedName(a = "HeadPic")
    public String headPic;



    @SerializedName(a = "Url")
    public String url;

    @Override
    public String toString() {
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

    public static class RankingList implements Serializable{

        @SerializedName(a = "Name")
        public String name;

        /**
         * 评分
         */
        @SerializedName(a = "Score")
        public String score;
    }



}
