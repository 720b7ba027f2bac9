/*
 * Adds to BaseBean the access token, the expires_in number and the refresh token, which Gson reads
 * from snake_case keys. expires_in stays 0 if the key is absent.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;
import com.evdanor.ixdelin.entity.base.BaseBean;

public class RefreshTokenBean extends BaseBean {

    @SerializedName(value = "access_token")
    public String access_token;
    @SerializedName(value = "expires_in")
    public int expires_in;
    @SerializedName(value = "refresh_token")
    public String refresh_token;
}
