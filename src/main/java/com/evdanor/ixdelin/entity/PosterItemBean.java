/*
 * Holds one poster entry of a poster list response. Gson binds each public field to the JSON key
 * named in its @SerializedName annotation, so the Java name and the wire key can differ, and only
 * the annotation decides what is read. The class has no logic beyond storing values and a toString
 * that prints every field for logging. Any key the response leaves out keeps the Java default,
 * which is null for strings and 0 for ints, so readers must handle both.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 描述：海报集合的bean
 */
public class PosterItemBean {

    /**
     * Action : 1
     * Description : 描述
     * SearchName : 0_3d巨制 4k震撼
     * ContentProvider : 厂商
     * Guid : 28c97fe6-d1e2-4933-91ad-b45c1dde9151
     * Count : 1
     * Tails : 中
     * Name : 3D巨制 4K震撼
     * ShowName : 姓名
     * Language : 日文
     * Heads : 东
     * SrcType : 0  //电影0，文章1，节目2，推荐3，自定义4,专题5
     * MediaType : 2  //词条类型//0视频1音频2专题3文本推荐
     * HorizontalPic : horzpostpic  //横版海报
     * VspCode : 编码
     * UpdataNum : 0
     * VerticalPic : vertpostpic    //竖版海报
     * DisplayDomain : 1  //1 推荐位作为图片内容
     * Num : 1
     * UpdataTime : 时间
     * ReleaseYear : 2017-09-22T00:00:00
     * Director : 导演
     * Actors : 主演
     * Duration : 2:10:55      //如果是视频就是播放时长
     * Iptv : iptvpic
     * OriginalCountry : 地区
     * Mobile : mobilepic
     * ScriptWriter : 编剧
     * Caption : 副标题
     * ProgramCode : 节目编码
     * TagType : 标签
     * Type : 用户中心
     * Score : 0
     * CopyRight : 版权
     * VideoId : 0AD0734DD8E0376776CB7EBC7FF82AAD
     * Web : webpic
     * FileSize : 0
     * SpecialCode : 特殊编码
     * showType : 1 //平铺 2横排
     * TopLeftCorner : //左上角标
     * TopRightCorner : //右上角标
     * BottomRightCorner : //右下角标
     * MediaId : 0AD0734DD8E0376776CB7EBC7FF82AAD
     * SpecialId : 38C65efer2
     * MediaCode : mediacode
     * ProgramId : programid
     * MovieId : movieid  //媒资id
     * isPayType : 1 // 1、单点 2、创建节目 3、包月 4、不能播放  //有价格的：单点/创建节目，在自己没有权益的时候，都是可以观看的
     */
    @SerializedName(value = "Action")
    public String Action;
    /**
     * Every String field is stored exactly as received; this class does no trimming, no format
     * check and no null replacement.
     */
    @SerializedName(value = "Description")
    public String Description;
    @SerializedName(value = "SearchName")
    public String SearchName;
    @SerializedName(value = "ContentProvider")
    public String ContentProvider;
    @SerializedName(value = "Guid")
    public String Guid;
    /**
     * Count is an int. Gson accepts a JSON number or a numeric string here and fails the whole
     * parse on any other text. An absent key leaves 0, which looks the same as a real count of 0.
     */
    @SerializedName(value = "Count")
    public int Count;
    @SerializedName(value = "Tails")
    public String Tails;
    @SerializedName(value = "Name")
    public String Name;
    @SerializedName(value = "ShowName")
    public String ShowName;
    @SerializedName(value = "Language")
    public String Language;
    @SerializedName(value = "Heads")
    public String Heads;
    /**
     * SrcType and MediaType are ints, so an absent key reads as 0. That is the same value as the
     * first code in each list above, so a missing type cannot be told apart from that code.
     */
    @SerializedName(value = "SrcType")
    public int SrcType;
    @SerializedName(value = "MediaType")
    public int MediaType;
    /**
     * HorizontalPic and VerticalPic are kept side by side; this class does not choose between
     * them.
     */
    @SerializedName(value = "HorizontalPic")
    public String HorizontalPic;
    @SerializedName(value = "VspCode")
    public String VspCode;
    /**
     * UpdataNum is a String even though its values look numeric. Arithmetic on it needs an
     * explicit parse, which throws NumberFormatException on empty or non-numeric text.
     */
    @SerializedName(value = "UpdataNum")
    public String UpdataNum;
    @SerializedName(value = "VerticalPic")
    public String VerticalPic;
    /**
     * DisplayDomain is text, so the value 1 listed above is held as the string "1" and must be
     * compared with equals, not ==.
     */
    @SerializedName(value = "DisplayDomain")
    public String DisplayDomain;
    @SerializedName(value = "Num")
    public int Num;
    @SerializedName(value = "UpdataTime")
    public String UpdataTime;
    /**
     * The release value is raw text; getting a year out of it is left to the caller.
     */
    @SerializedName(value = "ReleaseYear")
    public String ReleaseYear;
    @SerializedName(value = "Director")
    public String Director;
    @SerializedName(value = "Actors")
    public String Actors;
    /**
     * Duration is also raw text, so the caller must split and convert a video length before using
     * it as a number.
     */
    @SerializedName(value = "Duration")
    public String Duration;
    @SerializedName(value = "Iptv")
    public String Iptv;
    @SerializedName(value = "OriginalCountry")
    public String OriginalCountry;
    @SerializedName(value = "Mobile")
    public String Mobile;
    @SerializedName(value = "ScriptWriter")
    public String ScriptWriter;
    @SerializedName(value = "Caption")
    public String Caption;
    @SerializedName(value = "ProgramCode")
    public String ProgramCode;
    @SerializedName(value = "TagType")
    public String TagType;
    @SerializedName(value = "Type")
    public String Type;
    /**
     * Score is a String too, so sorting scores as text puts "10" before "9".
     */
    @SerializedName(value = "Score")
    public String Score;
    @SerializedName(value = "MediaCode")
    public String MediaCode;
    @SerializedName(value = "MediaId")
    public String MediaId;
    @SerializedName(value = "CopyRight")
    public String CopyRight;
    @SerializedName(value = "TypeValue")
    public String VideoId;
    @SerializedName(value = "Web")
    public String Web;
    @SerializedName(value = "FileSize")
    public int FileSize;
    @SerializedName(value = "SpecialCode")
    public String SpecialCode;
    /**
     * This field has no annotation, so with Gson's default naming it is matched by its own name,
     * showType. Renaming the field changes the key it reads.
     */
    public String showType;
    @SerializedName(value = "TopLeftCorner")
    public String TopLeftCorner;
    @SerializedName(value = "TopRightCorner")
    public String TopRightCorner;
    @SerializedName(value = "MovieCode")
    public String MovieCode;
    @SerializedName(value = "BottomRightCorner")
    public String BottomRightCorner;
    @SerializedName(value = "SpecialId")
    public String SpecialId;
    @SerializedName(value = "ProgramId")
    public String ProgramId;
    @SerializedName(value = "MovieId")
    public String MovieId;
    /**
     * The default of 0, used when the key is absent, is not one of the codes 1 to 4 listed above.
     */
    @SerializedName(value = "isPayType")
    public int isPayType;

    /**
     * Builds one line holding every field, with strings quoted and ints printed bare. The order
     * differs from declaration order: MediaCode, MediaId and MovieCode come before ProgramCode. A
     * newly added field appears only after it is added here by hand.
     */
    @Override
    public String toString() {
        return "PosterItemBean{" +
                "Action='" + Action + '\'' +
                ", Description='" + Description + '\'' +
                ", SearchName='" + SearchName + '\'' +
                ", ContentProvider='" + ContentProvider + '\'' +
                ", Guid='" + Guid + '\'' +
                ", Count=" + Count +
                ", Tails='" + Tails + '\'' +
                ", Name='" + Name + '\'' +
                ", ShowName='" + ShowName + '\'' +
                ", Language='" + Language + '\'' +
                ", Heads='" + Heads + '\'' +
                ", SrcType=" + SrcType +
                ", MediaType=" + MediaType +
                ", HorizontalPic='" + HorizontalPic + '\'' +
                ", VspCode='" + VspCode + '\'' +
                ", UpdataNum='" + UpdataNum + '\'' +
                ", VerticalPic='" + VerticalPic + '\'' +
                ", DisplayDomain='" + DisplayDomain + '\'' +
                ", Num=" + Num +
                ", UpdataTime='" + UpdataTime + '\'' +
                ", ReleaseYear='" + ReleaseYear + '\'' +
                ", Director='" + Director + '\'' +
                ", Actors='" + Actors + '\'' +
                ", Duration='" + Duration + '\'' +
                ", Iptv='" + Iptv + '\'' +
                ", OriginalCountry='" + OriginalCountry + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", ScriptWriter='" + ScriptWriter + '\'' +
                ", Caption='" + Caption + '\'' +
                ", MediaCode='" + MediaCode + '\'' +
                ", MediaId='" + MediaId + '\'' +
                ", MovieCode='" + MovieCode + '\'' +
                ", ProgramCode='" + ProgramCode + '\'' +
                ", TagType='" + TagType + '\'' +
                ", Type='" + Type + '\'' +
                ", Score='" + Score + '\'' +
                ", CopyRight='" + CopyRight + '\'' +
                ", VideoId='" + VideoId + '\'' +
                ", Web='" + Web + '\'' +
                ", FileSize=" + FileSize +
                ", SpecialCode='" + SpecialCode + '\'' +
                ", showType='" + showType + '\'' +
                ", TopLeftCorner='" + TopLeftCorner + '\'' +
                ", TopRightCorner='" + TopRightCorner + '\'' +
                ", BottomRightCorner='" + BottomRightCorner + '\'' +
                ", SpecialId='" + SpecialId + '\'' +
                ", ProgramId='" + ProgramId + '\'' +
                ", MovieId='" + MovieId + '\'' +
                ", isPayType=" + isPayType+
                '}';
    }
}
