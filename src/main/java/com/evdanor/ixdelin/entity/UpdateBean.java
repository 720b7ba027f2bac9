/*
 * Public fields mapped from the JSON keys fileName, loadUrl and versionCode; versionCode stays 0
 * when absent.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

public class UpdateBean {
    @SerializedName(value = "fileName")
    public String fileName;
    @SerializedName(value = "loadUrl")
    public String loadUrl;
    @SerializedName(value = "versionCode")
    public int versionCode;
}
