/*
 * Request for a special's content. type defaults to "special", and userId is read from
 * DeviceInfo's broadband account when the object is built.
 */
package com.evdanor.ixdelin.entity.request;

import com.evdanor.ixdelin.entity.base.BaseRequestParam;
import com.ixdelin.util.DeviceInfo;

public class SubContentId extends BaseRequestParam {

    public String specialId;
    public String type = "special";
    private String userId = DeviceInfo.getBroadbandAccount();
}
