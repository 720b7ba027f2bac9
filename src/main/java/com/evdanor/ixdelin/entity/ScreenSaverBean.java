/*
 * Holds screen saver settings read by Gson: a typeValue text and a dataValue list whose
 * DataValueBean items carry a default picture, a time and a version, all as strings. DataValueBean
 * is Parcelable, so a single item can be placed in an Android Intent or Bundle; the outer class is
 * not Parcelable.
 */
package com.evdanor.ixdelin.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScreenSaverBean {

    /**
     * dataValue : [{"DefaultPic":"","Time":"5","Version":"2.0"}]
     * typeValue : 机顶盒
     */

    @SerializedName(value = "dataValue")
    public List<DataValueBean> dataValue;
    @SerializedName(value = "typeValue")
    public String typeValue;

    public static class DataValueBean implements Parcelable {
        /**
         * DefaultPic : 默认图片地址
         * Time : 5
         * Version : 2.0
         */

        @SerializedName(value = "DefaultPic")
        public String DefaultPic;
        /**
         * The time is text, so a value such as "5" must be parsed before it can be used as a
         * number.
         */
        @SerializedName(value = "Time")
        public String time;
        @SerializedName(value = "Version")
        public String Version;

        public DataValueBean() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes time, Version and DefaultPic in that order. The Parcel constructor reads back in
         * the same order, so the two must change together or values land in the wrong field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.time);
            dest.writeString(this.Version);
            dest.writeString(this.DefaultPic);
        }

        protected DataValueBean(Parcel in) {
            this.time = in.readString();
            this.Version = in.readString();
            this.DefaultPic = in.readString();
        }

        public static final Parcelable.Creator<DataValueBean> CREATOR = new Parcelable.Creator<DataValueBean>() {
            @Override
            public DataValueBean createFromParcel(Parcel source) {
                return new DataValueBean(source);
            }

            @Override
            public DataValueBean[] newArray(int size) {
                return new DataValueBean[size];
            }
        };
    }
}
