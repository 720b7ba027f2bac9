/*
 * Maps a child menu JSON object onto public fields through Gson, with nested beans for the search
 * box, filter, text colors, title and the list of menu items. Each nested type overrides toString,
 * and the outer toString calls them in turn, so logging the top object prints the whole tree. Null
 * members print as "null" instead of throwing. FilterBean and its option groups are the only types
 * here that implement Serializable, so only that branch can go through Java serialization on its
 * own.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * VOD子菜单数据
 */
public class VodChildMenuBean {

    @SerializedName(value = "BgPic")
    public String BgPic;
    @SerializedName(value = "ColumnType")
    public String ColumnType;
    @SerializedName(value = "Search")
    public SearchBean Search;
    @SerializedName(value = "Filter")
    public FilterBean Filter;
    @SerializedName(value = "TextSet")
    public TextSetBean TextSet;
    /**
     * Has no annotation, but under Gson's default naming the key is the field name itself,
     * "ShowType", so it is still filled.
     */
    public String ShowType;
    @SerializedName(value = "Title")
    public TitleBean Title;
    /**
     * Here ItemsBean resolves to VodChildMenuBean.ItemsBean, the menu entries, not the filter
     * option type of the same name nested in FilterBean.
     */
    @SerializedName(value = "Items")
    public List<ItemsBean> Items;

    /**
     * Includes BgColor, which is declared further down. Title, Search, Filter, TextSet and each
     * element of Items add their own toString output through string concatenation.
     */
    @Override
    public String toString() {
        return "VodChildMenuBean{" +
                ", ColumnType='" + ColumnType + '\'' +
                ", BgPic='" + BgPic + '\'' +
                ", BgColor='" + BgColor + '\'' +
                ", Title=" + Title +
                ", Search=" + Search +
                ", Filter=" + Filter +
                ", TextSet=" + TextSet +
                ", Items=" + Items +
                ", ShowType='" + ShowType + '\'' +
                '}';
    }

    /**
     * Its place after toString does not matter, because Gson fills it from "BgColor" wherever the
     * field sits in the class.
     */
    @SerializedName(value = "BgColor")
    public String BgColor; // 背景颜色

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

    /**
     * Implements Serializable, so a filter can be written with Java serialization as long as Items
     * holds serializable elements, which FilterBean.ItemsBean is. No serialVersionUID is declared,
     * so the JVM computes one from the class shape, and any field change breaks reading bytes
     * written before that change.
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
         * Inside FilterBean the simple name ItemsBean means FilterBean.ItemsBean, the option group
         * type, not the outer menu item type.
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
         * One filter option group: TypeKey and TypeName are single strings, and TypeValue keeps
         * the JSON array's values in order; a missing TypeValue stays null, not empty.
         */
        public static class ItemsBean implements Serializable {

            @SerializedName(value = "TypeName")
            public String TypeName;
            @SerializedName(value = "TypeKey")
            public String TypeKey;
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
     * Color and picture strings for three text states, default, selected and active, each kept
     * unparsed.
     */
    public static class TextSetBean {

        @SerializedName(value = "DefaultColor")
        public String DefaultColor;
        @SerializedName(value = "SelectedColor")
        public String SelectedColor;
        @SerializedName(value = "ActiveColor")
        public String ActiveColor;
        @SerializedName(value = "SelectedPic")
        public String SelectedPic;
        @SerializedName(value = "DefaultPic")
        public String DefaultPic;
        @SerializedName(value = "ActivePic")
        public String ActivePic;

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
     * Menu entry whose Sort is an int, so Gson needs a JSON number or numeric string there and
     * leaves 0 when the key is absent, while the picture fields stay null.
     */
    public static class ItemsBean {

        @SerializedName(value = "SelectedPic")
        public String SelectedPic;
        @SerializedName(value = "DefaultPic")
        public String DefaultPic;
        @SerializedName(value = "ID")
        public String ID;
        @SerializedName(value = "Sort")
        public int Sort;
        @SerializedName(value = "Name")
        public String Name;
        @SerializedName(value = "ShowStyle")
        public String ShowStyle;
        @SerializedName(value = "ActivePic")
        public String ActivePic;
        @SerializedName(value = "RightTopPic")
        public String RightTopPic;

        @Override
        public String toString() {
            return "ItemsBean{" +
                    "ID='" + ID + '\'' +
                    ", Sort=" + Sort +
                    ", Name='" + Name + '\'' +
                    ", DefaultPic='" + DefaultPic + '\'' +
                    ", SelectedPic='" + SelectedPic + '\'' +
                    ", ActivePic='" + ActivePic + '\'' +
                    ", RightTopPic='" + RightTopPic + '\'' +
                    ", ShowStyle='" + ShowStyle + '\'' +
                    '}';
        }
    }
}
