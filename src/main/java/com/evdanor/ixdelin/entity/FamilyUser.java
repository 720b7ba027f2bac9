/*
 * Gson target for one member record, with every JSON key named after its field. id is an int and
 * both allow flags are booleans.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

public class FamilyUser {
    /**
     * id :
     * image :
     * joinTime :
     * alias :
     * allowRemoteControl :
     * userName :
     * allowCloudList : true
     * userId :
     */

    @SerializedName(value = "id")
    public int id;
    @SerializedName(value = "image")
    public String image;
    @SerializedName(value = "joinTime")
    public String joinTime;
    @SerializedName(value = "alias")
    public String alias;
    /**
     * Stays false when the key is absent from the JSON.
     */
    @SerializedName(value = "allowRemoteControl")
    public boolean allowRemoteControl;
    @SerializedName(value = "userName")
    public String userName;
    @SerializedName(value = "allowCloudList")
    public boolean allowCloudList;
    @SerializedName(value = "userId")
    public String userId;
}
