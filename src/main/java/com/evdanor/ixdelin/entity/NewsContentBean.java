/*
 * Holds one content item from a JSON list, mapped field by field through Gson's @SerializedName:
 * display names, four corner badge strings, sort and count, picture and colour strings, and
 * id/code pairs for column, special, program, movie and media. Unlike most beans beside it, it
 * does not implement Serializable, so it cannot go through Java serialization as is.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

public class NewsContentBean {
    /**
     * BottomLeftCorner :
     * BottomRightCorner :
     * Count : 0
     * Type : 1
     * MediaId : 1
     * Name : 我和我的祖国
     * Sort : 0
     * SubName : 中国的奋斗者
     * TopLeftCorner :
     * TopRightCorner :
     */

    @SerializedName(value = "BottomLeftCorner")
    public String BottomLeftCorner;
    @SerializedName(value = "BottomRightCorner")
    public String BottomRightCorner;
    @SerializedName(value = "Count")
    public int Count;
    /**
     * A String, so the doc-comment sample Type 1 has to be tested as "1".equals(Type); null when
     * absent.
     */
    @SerializedName(value = "Type")
    public String Type;//0 字符串，1 图片
    @SerializedName(value = "MediaId")
    public String MediaId;
    @SerializedName(value = "Name")
    public String Name;
    @SerializedName(value = "Sort")
    public int Sort;
    @SerializedName(value = "SubName")
    public String SubName;
    @SerializedName(value = "TopLeftCorner")
    public String TopLeftCorner;
    @SerializedName(value = "TopRightCorner")
    public String TopRightCorner;
    /**
     * Count, Sort and MediaType are primitive ints, so a missing key and an explicit 0 both read
     * as 0.
     */
    @SerializedName(value = "MediaType")
    public int MediaType;

    @SerializedName(value = "HorizontalPic")
    public String HorizontalPic;

    @SerializedName(value = "FontColor")
    public String FontColor;

    @SerializedName(value = "Color")
    public String Color;

    @SerializedName(value = "ColumnId")
    public String ColumnId;

    @SerializedName(value = "SpecialCode")
    public String SpecialCode;

    @SerializedName(value = "SpecialId")
    public String SpecialId;

    @SerializedName(value = "ProgramId")
    public String ProgramId;

    @SerializedName(value = "MovieId")
    public String MovieId;


    @SerializedName(value = "ProgramCode")
    public String ProgramCode;

    @SerializedName(value = "MovieCode")
    public String MovieCode;

    @SerializedName(value = "MediaCode")
    public String MediaCode;
}
