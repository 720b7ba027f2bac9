/*
 * Play record parameters: user, program and media identifiers, the ints playTime, duration,
 * currentNum and liveType, and column, category and source strings.
 */
package com.evdanor.ixdelin.entity.request;

import com.evdanor.ixdelin.entity.base.BaseRequestParam;

public class PlayRecParam extends BaseRequestParam {

    public String userId;
    public String ShowName;
    public String Count;
    public String programCode;
    public String mediaId;
    public int liveType;
    public int playTime;
    public int duration;
    public String UpdataNum;
    public String guId;
    public String columId;
    public String columType;
    public String categroyId;
    public String level4;
    public int currentNum;
    public String SrcType;
}
