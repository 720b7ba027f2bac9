/*
 * Music item that extends BaseTemplateBean, taking name and desc from it. It adds a type,
 * duration, singer, file and picture paths, and three state flags. It implements Parcelable:
 * writeToParcel writes ten values in a fixed order, and the Parcel constructor reads them back in
 * that same order. CREATOR is the hook Android uses to rebuild instances and arrays.
 */
package com.evdanor.ixdelin.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 音乐实体类
 */

public class MusicBean extends BaseTemplateBean implements Parcelable {
    public int type;
    public long duration;
    public String singer;
    public String musicPath;
    public String picturePath;
    public boolean isTop;//是否固定到顶部
    public boolean hasCollected;//是否已被收藏
    public boolean isInDeleteState;//是否处于删除状态

    /**
     * Reads must mirror writeToParcel exactly: String, String, int, long, three Strings, three
     * bytes. Adding or moving a field in only one of the two methods shifts every later read.
     */
    public MusicBean(Parcel in) {
        name = in.readString();
        desc = in.readString();
        type = in.readInt();
        duration = in.readLong();
        singer = in.readString();
        musicPath = in.readString();
        picturePath = in.readString();
        // Booleans travel as bytes, and any nonzero byte reads as true.
        isTop = in.readByte() != 0;
        hasCollected = in.readByte() != 0;
        isInDeleteState = in.readByte() != 0;

    }

    public MusicBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.desc);
        dest.writeInt(this.type);
        dest.writeLong(this.duration);
        dest.writeString(this.singer);
        dest.writeString(this.musicPath);
        dest.writeString(this.picturePath);
        // Writes 1 for true and 0 for false, matching the != 0 checks in the Parcel constructor.
        dest.writeByte((byte) (this.isTop ? 1 : 0));
        dest.writeByte((byte) (this.hasCollected ? 1 : 0));
        dest.writeByte((byte) (this.isInDeleteState ? 1 : 0));

    }

    /**
     * Android looks up this public static field by name to rebuild instances, so it must keep that
     * name and stay static.
     */
    public static final Parcelable.Creator<MusicBean> CREATOR = new Parcelable.Creator<MusicBean>() {
        @Override
        public MusicBean createFromParcel(Parcel source) {
            return new MusicBean(source);
        }

        @Override
        public MusicBean[] newArray(int size) {
            return new MusicBean[size];
        }
    };
}
