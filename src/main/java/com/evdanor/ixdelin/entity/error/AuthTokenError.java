/*
 * Error body for authentication failures, parsed by Gson. It extends the raw BaseBean, so status,
 * comment and retValues still map. It adds string fields for the error's code, name, type,
 * description, resolution and details, each read from the JSON key named in its annotation.
 */
package com.evdanor.ixdelin.entity.error;

import com.google.gson.annotations.SerializedName;
import com.evdanor.ixdelin.entity.base.BaseBean;

public class AuthTokenError extends BaseBean {

    @SerializedName("detailparam")
    public String detailparam;

    @SerializedName("error")
    public String error;

    @SerializedName("errorCode")
    public String errorCode;

    @SerializedName("errorDesc")
    public String errorDesc;

    @SerializedName("errorName")
    public String errorName;

    @SerializedName("errorResolve")
    public String errorResolve;

    @SerializedName("errorType")
    public String errorType;

    @SerializedName("error_description")
    public String error_description;

    @SerializedName("isselfhelpuser")
    public String isselfhelpuser;




    /**
     * Lists only the fields declared in this class. The inherited status, comment and data are
     * left out of the text.
     */
    @Override
    public String toString() {
        return "AuthTokenError{" +
                "isselfhelpuser='" + isselfhelpuser + '\'' +
                ", errorDesc='" + errorDesc + '\'' +
                ", errorType='" + errorType + '\'' +
                ", detailparam='" + detailparam + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", error='" + error + '\'' +
                ", error_description='" + error_description + '\'' +
                ", errorResolve='" + errorResolve + '\'' +
                ", errorName='" + errorName + '\'' +
                '}';
    }
}
