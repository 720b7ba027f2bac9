/*
 * Boot request parameters: device ID, IP, uwbCode and MAC address, all strings.
 */
package com.evdanor.ixdelin.entity.request;

import com.evdanor.ixdelin.entity.base.BaseRequestParam;

public class BootReq extends BaseRequestParam {

    public String deviceID;
    public String ip;
    public String uwbCode;
    public String mac;

}
