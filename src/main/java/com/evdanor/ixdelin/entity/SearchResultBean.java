/*
 * Extends BaseTemplateBean with a result type, a description read from the Description key, and a
 * StarId for actor results. The mediaId and mediaCode values that toString prints come from the
 * base class.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

public class SearchResultBean extends BaseTemplateBean {
    /**
     * 0:视频，1:综艺，2:咨询\首页，3:其他,4:演员
     */
    public interface SearchResultType {
        /**
         * Interface fields are implicitly public static final, so these codes are compile-time
         * constants that can be compared directly with the type field.
         */
        int TYPE_MOVIE = 0;
        int TYPE_VARIETY = 1;
        int TYPE_ZI_XUN = 2;
        int TYPE_OTHER = 3;
        int TYPE_STAR = 4;
        int TYPE_HOT_MOVIE = 5;
        int TYPE_HOT_STAR = 6;
    }
    public int type;
    /**
     * 描述
     */
    @SerializedName(value = "Description")
    public String desc;

    /**
     * 演员的starId
     */
    public String StarId;

    @Override
    public String toString() {
        return "SearchResultBean{" +
                "type=" + type +
                ", desc='" + desc + '\'' +
                ", mediaId='" + mediaId + '\'' +
                ", starId='" + StarId + '\'' +
                ", mediaCode='" + mediaCode + '\'' +
                "} " + super.toString();
    }
}
