/*
 * Parameters for a collect request: content and column identifiers held as strings, a collect-type
 * flag and a liveType.
 */
package com.evdanor.ixdelin.entity.request;

import com.evdanor.ixdelin.entity.base.BaseRequestParam;

public class CollectParam extends BaseRequestParam {

    public String code;
    public String userId;
    public String ColumType;
    public String ColumId;
    public String CategroyId;
    public String SrcType;
    public String UpdataNum;
    public String Level4;
    public String Count;
    public boolean isColType;
    public int liveType;

    /**
     * Values for liveType: 1 live, 0 demand, 2 subject.
     */
    public interface LiveTypes {
        int LIVE = 1;
        int DEMAND = 0;
        int SUBJECT = 2;
    }

}
