/*
 * Gson model of a titled section: background colour and picture strings, a title, and a list of
 * class entries, each with an id, a name and a sort number. Each field is bound by SerializedName
 * to a JSON key, so Java names can change freely but the annotation values must match the payload.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TotalNameBean  implements Serializable{

    @SerializedName(value = "BgColor")
    private String BgColor;
    @SerializedName(value = "BgPic")
    private String BgPic;
    /**
     * The JSON key is spelled Tiltle, and the accessors keep that spelling; a payload sending
     * Title leaves this field null.
     */
    @SerializedName(value = "Tiltle")
    private String Tiltle;
    @SerializedName(value = "ClassList")
    private List<ClassListBean> ClassList;

    public String getTiltle() {
        return Tiltle;
    }

    public void setTiltle(String Tiltle) {
        this.Tiltle = Tiltle;
    }

    public String getBgPic() {
        return BgPic;
    }

    public void setBgPic(String BgPic) {
        this.BgPic = BgPic;
    }

    public String getBgColor() {
        return BgColor;
    }

    public void setBgColor(String BgColor) {
        this.BgColor = BgColor;
    }

    public List<ClassListBean> getClassList() {
        return ClassList;
    }

    public void setClassList(List<ClassListBean> ClassList) {
        this.ClassList = ClassList;
    }

    /**
     * Static and Serializable, so the list inside a serialized outer bean can be written without
     * an enclosing instance; both ints default to 0 when their keys are absent.
     */
    public static class ClassListBean implements Serializable {

        @SerializedName(value = "spcialClassId")
        private int spcialClassId;
        @SerializedName(value = "spcialClassName")
        private String spcialClassName;
        @SerializedName(value = "Sort")
        private int Sort;

        public int getSpcialClassId() {
            return spcialClassId;
        }

        public void setSpcialClassId(int spcialClassId) {
            this.spcialClassId = spcialClassId;
        }

        public String getSpcialClassName() {
            return spcialClassName;
        }

        public void setSpcialClassName(String spcialClassName) {
            this.spcialClassName = spcialClassName;
        }

        public int getSort() {
            return Sort;
        }

        public void setSort(int Sort) {
            this.Sort = Sort;
        }
    }
}
