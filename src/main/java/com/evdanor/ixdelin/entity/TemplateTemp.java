/*
 * Describes one template block under a column as Gson-mapped fields: identifiers, optional change,
 * title and more parts, and whichever content list the template kind fills, per the inline notes
 * on DisneySet, ListSet, MusicSet and PicSet. Each part is a nested static class, and all of them
 * implement Serializable. Fields are public and have no accessors, so code reads and writes them
 * directly. Any list may be null when its key is absent.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 栏目下面列表模板实体类
 */

public class TemplateTemp implements Serializable {
    /**
     * TempletCode and TempletID are both kept as Strings, even when the ID arrives as a JSON
     * number.
     */
    @SerializedName(value = "TempletCode")
    public String templateCode;
    @SerializedName(value = "TempletID")
    public String templetID;
    @SerializedName(value = "ColumnID")
    public String columnID;
    @SerializedName(value = "Change")
    public ChangeBean change;
    @SerializedName(value = "Title")
    public TitleBean Title;
    @SerializedName(value = "More")
    public MoreBean more;
    @SerializedName(value = "DisneySet")
    public List<DisneySetBean> DisneySet;   // 仅限A18，A20

    @SerializedName(value = "ListSet")
    public List<InfoBean> listSet;  // 仅限A17

    @SerializedName(value = "MusicSet")
    public List<MusicSet> musicSets ; //仅在 A21
    @SerializedName(value = "PicSet")
    public PicSet picSet;//仅在 A21



    public static class DisneySetBean implements Serializable {

        /**
         * The JSON key is "InfoList". index and name have no annotation, so Gson would match them
         * only to keys spelled exactly "index" and "name".
         */
        @SerializedName(value = "InfoList")
        public List<BaseTemplateBean> infolist;    // 信息数组
        public String index;
        public String name;
    }

    public static class TitleBean implements Serializable {

        @SerializedName(value = "Text")
        public String text;
        @SerializedName(value = "TextColor")
        public String textColor;
        @SerializedName(value = "DefaultPic")
        public String image;
    }

    public static class ChangeBean implements Serializable {

        @SerializedName(value = "IsChange")
        public boolean isChange;
        @SerializedName(value = "SelectPic")
        public String selectedImage;
        @SerializedName(value = "DefaultPic")
        public String defaultImage;
        /**
         * Index is an int that defaults to 0 when absent, and isChange defaults to false.
         */
        @SerializedName(value = "Index")
        public int index;
    }
    public static class MoreBean implements Serializable {

         @SerializedName(value = "DefaultPic")
         public String defaultPic;
         @SerializedName(value = "JumpType")
         public String jumpType;
         @SerializedName(value = "JumpValue")
         public String jumpValue;

         /**
          * These unannotated fields map, under Gson's default naming, to keys spelled like the
          * fields themselves, such as "specialCode". Otherwise they stay null until code assigns
          * them.
          */
         public String specialCode;
         public String columnId;
         public String columnType;
         public String serverLevel2;
         public String serverLevel3;
         public String serverLevel4;
     }

    public static class InfoBean implements Serializable {
        // 接口数据部分
        @SerializedName(value = "DefaultPic")
        public String defaultImageUrl;         // 未中心时的默认背景图
        @SerializedName(value = "ActivePic")
        public String focusedImageUrl;         // 获取焦点时的图片
        public int JumpType;    // 1:特殊视频类型，2：文字说明类型；3：跳应用组件类型；4：跳转专区类型
        @SerializedName(value = "JumpValue")
        public String JumpValue;       // 具体内容  1：JumpValue=vip（Vip入口）或JumpValue=楚剧界面 2：异步二级加载网络数据 3：跳专区appclient://SpecialPage
        @SerializedName(value = "SpecialCode")
        public String SpecialCode;     // JumpType==2时有内容，异步网络加载的的地址
        public int Sort;           // 在当前模板中的顺序
        public String columnId;
        public String columnType;
        public String serverLevel2;
        public String serverLevel3;
        public String serverLevel4;

        @Override
        public String toString() {
            return "InfoBean{" +
                    "defaultImageUrl='" + defaultImageUrl + '\'' +
                    ", focusedImageUrl='" + focusedImageUrl + '\'' +
                    ", JumpType=" + JumpType +
                    ", JumpValue='" + JumpValue + '\'' +
                    ", SpecialCode='" + SpecialCode + '\'' +
                    ", Sort=" + Sort +
                    '}';
        }
    }

    public static class MusicSet implements Serializable {
        @SerializedName(value = "Name")
        public String Name;
        @SerializedName(value = "DefaultPic")
        public String DefaultPic;
        @SerializedName(value = "ActivePic")
        public String ActivePic;

        @SerializedName(value = "JumpType")
        public String JumpType;
        /**
         * The key really is spelled "JumpeValue", unlike "JumpValue" in the other classes, so JSON
         * that sends "JumpValue" leaves this null.
         */
        @SerializedName(value = "JumpeValue")
        public String JumpeValue;
        @SerializedName(value = "SpecialCode")
        public String SpecialCode;

        @SerializedName(value = "Sort")
        public int Sort;

        /**
         * Starts true through the field initializer because Gson builds MusicSet with its implicit
         * no-arg constructor. It has no annotation, so only a key named "isTop" would change it
         * during parsing.
         */
        public boolean isTop = true;

    }
    /**
     * 需要更换的图标
     */
    public static class PicSet implements Serializable {
        @SerializedName(value = "MyMusicPic")
        public String MyMusicPic;
        @SerializedName(value = "LatelyVideoPic")
        public String LatelyVideoPic;
        @SerializedName(value = "HistoryPic")
        public String HistoryPic;
        @SerializedName(value = "CollectionPlayPic")
        public String CollectionPlayPic;
        @SerializedName(value = "BackChannelPic")
        public String BackChannelPic;
        @SerializedName(value = "AllChannelPic")
        public String AllChannelPic;
        @SerializedName(value = "CasualListenPic")
        public String CasualListenPic;
    }
}
