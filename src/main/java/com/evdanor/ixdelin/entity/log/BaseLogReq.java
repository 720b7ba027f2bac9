/*
 * Plain log request fields: creation time, log type and device region, all held as strings.
 */
package com.evdanor.ixdelin.entity.log;

public class BaseLogReq {
    public String logCreateTime;
    public String logTyp;
    public String deviceRegionId;
}
