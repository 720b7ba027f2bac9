package com.evdanor.ixdelin.entity;

import com.google.gson.a.c_2;

import java.io.Serializable;
import java.util.List;

public class BaseTemplateBean implements Serializable{
    /**
     * 左上角标签
     */
    @c_2(a="TopLeftCorner")
    public String labelA;

    /**
     * 右上角标签
     */
    @c_2(a = "TopRightCorner")
    public String labelB;

    /**
     * 左下角标签
     */
    @c_2(a = "BottomLeftCorner")
    public String labelC;


    /**
     * 右下角标签
     */
    @c_2(a = "BottomRightCorner")
    @Deprecated
    public String labelD;

    @c_2(a = "VerticalPic")
    public String verticalImageUrl;

    @c_2(a = "HorizontalPic")
    public String horizontalImageUrl;

    @c_2(a = "ActivePicUrl")
    public String activePicUrl;

    @c_2(a = "JumpTitle")
    public String jumpTitle;


    @c_2(a = "JumpType")
    public int jumpType;

    @c_2(a = "JumpValue")
    public String jumpValue;

    @c_2(a = "Caption")
    public String name;

    @c_2(a = "SubCaption")
    public String desc;

    @c_2(a = "DefaultPic")
    public String defaultImageUrl;

    @c_2(a = "ActivePic")
    public String focusedImageUrl;

    @c_2(a = "TvLogoPic")
    public String logoImageUrl;

    @c_2(a = "StartTime")
    public String startTime;

    @c_2(a = "EndTime")
    public String endTime;


    /**轮播时间
     */
    @c_2(a = "CarouselTime")
    public String showTime;


    /**排序ID
     */
    public int sortId;


    /**排序字段
     */
    @c_2(a = "Sort")
    public int sortOrder;


    @c_2(a = "SpecialCode")
    public String specialCode;


    @c_2(a = "ColumnId")
    public String columnId;

    public String columnType;

    @c_2(a = "ColumnID")
    public String columnID;


    @c_2(a = "UpdataNum")
    public String updateNum;

    @c_2(a = "Count")
    public int count;

    @c_2(a = "Score")
    public String score;


    /**
     * 影片类型
     */
    @c_2(a = "MediaType")
    public String sourceType;


    /**
     * 影片内码
     */
    @c_2(a = "MediaCode")
    public String mediaCode;



    /**
     * 影片媒资号
     */
    @c_2(a = "MediaId")
    public String mediaId;



    /**
     * 影片ID
     */
    @c_2(a = "MovieId")
    public String movieId;


    /**
     * 影片CODE
     */
    @c_2(a = "MovieCode")
    public String movieCode;


    /**
     * 节目集ID
     */
    @c_2(a = "ProgramId")
    public String programId;


    /**
     * 节目集Code
     */
    @c_2(a = "ProgramCode")
    public String programCode;


    /**基础的字体颜色
     */
    @c_2(a = "FontColor")
    public String fontColor;


    /**字体的背景颜色
     */
    @c_2(a = "FontBgColor")
    public String fontBgColor;

    @c_2(a = "SubFontColor")
    public String subFontColor;


    @c_2(a = "VideoSwitch")
    public String videoSwitch;

    /**
     * 影片排行
     */
    @c_2(a = "RankingList")
    public List<RankingList> rankingLists;

    @c_2(a = "Name")
    public String starName;


    public String level3;

    public String level4;


    @c_2(a = "HeadPic")
    public String headPic;



    @c_2(a = "Url")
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

        @c_2(a = "Name")
        public String name;

        /**
         * 评分
         */
        @c_2(a = "Score")
        public String score;
    }



}
