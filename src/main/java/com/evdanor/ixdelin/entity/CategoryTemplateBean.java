/*
 * Gson model of a category template layout: an Action code and a list of template entries, each
 * with a template type, a template id and a sort value.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryTemplateBean {

    @SerializedName(value = "Action")
    public int Action;
    /**
     * The JSON key is spelled CategroySet, the same as the field.
     */
    @SerializedName(value = "CategroySet")
    public List<CategroySetBean> CategroySet;

    public static class CategroySetBean {
        @SerializedName(value = "TempletType")
        public int TempletType;


        @SerializedName(value = "TempletID")
        public String TempletID;

        /**
         * A lowercase key, unlike the capitalized keys beside it.
         */
        @SerializedName(value = "sort")
        public int sort;


    }

}
