/*
 * Paged history query. The Integer fields let liveType, start and length stay null.
 */
package com.evdanor.ixdelin.entity.request;

import com.evdanor.ixdelin.entity.base.BaseRequestParam;

public class HistoryParam extends BaseRequestParam {

    public String userId;
    public Integer liveType;
    public Integer start;
    public Integer length;
}
