/*
 * Maps a menu JSON object through Gson onto a small top level and a Data object that carries the
 * menu's layout. Data holds title, search, filter and text-state beans plus the list of submenu
 * entries, and each type has its own toString, so logging the root prints the full tree with null
 * members shown as "null". These nested types share names and most fields with those in
 * VodChildMenuBean but are separate classes, so values move between the two only by copying field
 * by field.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * VOD 菜单对象
 */
public class VodMenuBean {

    @SerializedName(value = "BgPic")
    public String BgPic; // 背景图
    @SerializedName(value = "Data")
    public DataBean Data;
    @SerializedName(value = "Color")
    public String Color; // 颜色
    /**
     * The field is Name but the JSON key is "Text", so a payload key called "Name" is never read
     * into it. Renaming the field leaves parsing intact; changing the annotation does not.
     */
    @SerializedName(value = "Text")
    public String Name; //菜单名称
    /**
     * ColumnType is read here and again inside Data from separate keys at two nesting levels, and
     * nothing here keeps the two in step.
     */
    @SerializedName(value = "ColumnType")
    public String ColumnType; //频道类型

    @Override
    public String toString() {
        return "VodMenuBean{" +
                "BgPic='" + BgPic + '\'' +
                ", Data=" + Data +
                ", Color='" + Color + '\'' +
                ", Name='" + Name + '\'' +
                ", ColumnType ='" + ColumnType + '\'' +
                '}';
    }

    /**
     * Gson creates this only when the "Data" key is present and not JSON null; otherwise Data
     * stays null, and every access through it needs a check first.
     */
    public static class DataBean {

        @SerializedName(value = "ColumnID")
        public String ColumnID;
        @SerializedName(value = "TextSet")
        public TextSetBean TextSet;
        @SerializedName(value = "ColumnType")
        public String ColumnType;
        @SerializedName(value = "BgPic")
        public String BgPic;
        @SerializedName(value = "Search")
        public SearchBean Search; // 搜索框
        @SerializedName(value = "Title")
        public TitleBean Title;
        @SerializedName(value = "Filter")
        public FilterBean Filter;
        @SerializedName(value = "CentreBgPic")
        public String CentreBgPic;
        /**
         * The element type here is ItemsBeanX, the submenu entry, which is distinct from
         * FilterBean.ItemsBean, the filter option group.
         */
        @SerializedName(value = "Items") // 子菜单
        public List<ItemsBeanX> Items;
        @SerializedName(value = "BgColor") // 背景色
        public String BgColor;
        @SerializedName(value = "LeftBgPic")
        public String LeftBgPic;
        @SerializedName(value = "RightBgPic")
        public String RightBgPic;
        /**
         * Read from "ShowType" inside Data only; the root object has no ShowType field, while
         * VodChildMenuBean keeps it at its root.
         */
        @SerializedName(value = "ShowType") //菜单类型
        public String ShowType;


        /**
         * Prints the ID and type fields first, then the picture and color strings, then the nested
         * beans, in an order that differs from declaration; Items prints each ItemsBeanX in list
         * order.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "ColumnID='" + ColumnID + '\'' +
                    ", ColumnType='" + ColumnType + '\'' +
                    ", ShowType='" + ShowType + '\'' +
                    ", BgPic='" + BgPic + '\'' +
                    ", BgColor='" + BgColor + '\'' +
                    ", LeftBgPic='" + LeftBgPic + '\'' +
                    ", CentreBgPic='" + CentreBgPic + '\'' +
                    ", RightBgPic='" + RightBgPic + '\'' +
                    ", Title=" + Title +
                    ", Search=" + Search +
                    ", Filter=" + Filter +
                    ", TextSet=" + TextSet +
                    ", Items=" + Items +
                    '}';
        }

        /**
         * Each of the three text states gets a color string and a picture string; nothing is
         * parsed here, so the color format is whatever the JSON sends.
         */
        public static class TextSetBean {

            @SerializedName(value = "SelectedPic")
            public String SelectedPic;
            @SerializedName(value = "DefaultPic")
            public String DefaultPic;
            @SerializedName(value = "ActivePic")
            public String ActivePic;
            @SerializedName(value = "SelectedColor")
            public String SelectedColor;
            @SerializedName(value = "DefaultColor")
            public String DefaultColor;
            @SerializedName(value = "ActiveColor")
            public String ActiveColor;

            @Override
            public String toString() {
                return "TextSetBean{" +
                        "DefaultColor='" + DefaultColor + '\'' +
                        ", SelectedColor='" + SelectedColor + '\'' +
                        ", ActiveColor='" + ActiveColor + '\'' +
                        ", SelectedPic='" + SelectedPic + '\'' +
                        ", DefaultPic='" + DefaultPic + '\'' +
                        ", ActivePic='" + ActivePic + '\'' +
                        '}';
            }
        }

        public static class SearchBean {

            @SerializedName(value = "SelectedPic")
            public String SelectedPic;
            @SerializedName(value = "DefaultPic")
            public String DefaultPic;
            @SerializedName(value = "ActivePic")
            public String ActivePic;
            @SerializedName(value = "Text")
            public String Text;

            @Override
            public String toString() {
                return "SearchBean{" +
                        "Text='" + Text + '\'' +
                        ", DefaultPic='" + DefaultPic + '\'' +
                        ", SelectedPic='" + SelectedPic + '\'' +
                        ", ActivePic='" + ActivePic + '\'' +
                        '}';
            }
        }

        public static class TitleBean {

            @SerializedName(value = "Text")
            public String Text;
            @SerializedName(value = "DefaultPic")
            public String DefaultPic;
            @SerializedName(value = "Color")
            public String Color;

            @Override
            public String toString() {
                return "TitleBean{" +
                        "Text='" + Text + '\'' +
                        ", Color='" + Color + '\'' +
                        ", DefaultPic='" + DefaultPic + '\'' +
                        '}';
            }
        }

        /**
         * Serializable, as is its nested ItemsBean, so a filter can go through Java serialization
         * even though the enclosing DataBean is not Serializable.
         */
        public static class FilterBean implements Serializable {

            @SerializedName(value = "SelectedPic")
            public String SelectedPic;
            @SerializedName(value = "DefaultPic")
            public String DefaultPic;
            @SerializedName(value = "Color")
            public String Color;
            @SerializedName(value = "ActivePic")
            public String ActivePic;
            @SerializedName(value = "Text")
            public String Text;
            /**
             * ItemsBean here resolves to FilterBean.ItemsBean, the option group nested just below.
             */
            @SerializedName(value = "Items")
            public List<ItemsBean> Items;

            @Override
            public String toString() {
                return "FilterBean{" +
                        "Text='" + Text + '\'' +
                        ", Color='" + Color + '\'' +
                        ", DefaultPic='" + DefaultPic + '\'' +
                        ", SelectedPic='" + SelectedPic + '\'' +
                        ", ActivePic='" + ActivePic + '\'' +
                        ", Items=" + Items +
                        '}';
            }

            /**
             * Declares its fields in a different order than the child menu's filter item, but it
             * reads the same three JSON keys, so the same JSON fits both.
             */
            public static class ItemsBean implements Serializable {

                @SerializedName(value = "TypeKey")
                public String TypeKey;
                @SerializedName(value = "TypeName")
                public String TypeName;
                @SerializedName(value = "TypeValue")
                public List<String> TypeValue;

                @Override
                public String toString() {
                    return "ItemsBean{" +
                            "TypeName='" + TypeName + '\'' +
                            ", TypeKey='" + TypeKey + '\'' +
                            ", TypeValue=" + TypeValue +
                            '}';
                }
            }
        }

        /**
         * Submenu entry whose Sort is a String, unlike the int in VodChildMenuBean.ItemsBean, so
         * numeric ordering needs a conversion by the caller. The extra Status flag reads false
         * when its key is absent.
         */
        public static class ItemsBeanX {

            @SerializedName(value = "SelectedPic")
            public String SelectedPic;
            @SerializedName(value = "DefaultPic")
            public String DefaultPic;
            @SerializedName(value = "ID")
            public String ID;
            @SerializedName(value = "BgPic")
            public String BgPic;  // 背景图
            @SerializedName(value = "Name")
            public String Name;                 //名字
            @SerializedName(value = "ActivePic")
            public String ActivePic;
            @SerializedName(value = "RightTopPic")
            public String RightTopPic;          //右上角图片
            @SerializedName(value = "Status")
            public boolean Status;
            @SerializedName(value = "ShowStyle")
            public String ShowStyle;
            @SerializedName(value = "Sort")
            public String Sort;

            @Override
            public String toString() {
                return "ItemsBeanX{" +
                        "ID='" + ID + '\'' +
                        ", Sort='" + Sort + '\'' +
                        ", Name='" + Name + '\'' +
                        ", DefaultPic='" + DefaultPic + '\'' +
                        ", SelectedPic='" + SelectedPic + '\'' +
                        ", ActivePic='" + ActivePic + '\'' +
                        ", BgPic='" + BgPic + '\'' +
                        ", RightTopPic='" + RightTopPic + '\'' +
                        ", Status=" + Status +
                        ", ShowStyle='" + ShowStyle + '\'' +
                        '}';
            }
        }
    }
}
