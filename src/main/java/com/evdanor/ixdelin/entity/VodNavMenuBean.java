/*
 * Maps a navigation menu JSON object through Gson onto a column ID, column type, name and a nested
 * Model holding four Level strings kept exactly as received.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

public class VodNavMenuBean {

    @SerializedName(value = "ColumnID")
    public String ColumnID;
    @SerializedName(value= "Model")
    public ModelBean Model;
    @SerializedName(value= "ColumnType")
    public String ColumnType;
    @SerializedName(value= "Name")
    public String Name;  // 名字

    @Override
    public String toString() {
        return "VodNavMenuBean{" +
                "ColumnID='" + ColumnID + '\'' +
                ", ColumnType='" + ColumnType + '\'' +
                ", Model=" + Model +
                ", Name='" + Name + '\'' +
                '}';
    }

    /**
     * Model stays null if the "Model" key is absent, and each Level string stays null on its own
     * when its key is missing.
     */
    public static class ModelBean {

        @SerializedName(value= "Level4")
        public String Level4;
        @SerializedName(value= "Level2")
        public String Level2;
        @SerializedName(value= "Level3")
        public String Level3;
        @SerializedName(value= "Level1")
        public String Level1;

        @Override
        public String toString() {
            return "ModelBean{" +
                    "Level4='" + Level4 + '\'' +
                    ", Level2='" + Level2 + '\'' +
                    ", Level3='" + Level3 + '\'' +
                    ", Level1='" + Level1 + '\'' +
                    '}';
        }
    }
}
