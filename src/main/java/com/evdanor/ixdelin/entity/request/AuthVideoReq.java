/*
 * Request parameters for video authorization: content IDs, play, content and business types, and
 * flags, all as strings.
 */
package com.evdanor.ixdelin.entity.request;

import com.evdanor.ixdelin.entity.base.BaseRequestParam;

public class AuthVideoReq extends BaseRequestParam {
    public String cid;
    public String tid;
    public String playType;
    public String contentType;
    public String businessType;
    public String idflag;
    public String supercid;

    /**
     * Replaces the JSON toString inherited from BaseRequestParam with a readable field list. On
     * this class, toString therefore does not return JSON.
     */
    @Override
    public String toString() {
        return "AuthVideoReq{" +
                "cid='" + cid + '\'' +
                ", tid='" + tid + '\'' +
                ", playType='" + playType + '\'' +
                ", contentType='" + contentType + '\'' +
                ", businessType='" + businessType + '\'' +
                ", idflag='" + idflag + '\'' +
                ", supercid='" + supercid + '\'' +
                '}';
    }
}
