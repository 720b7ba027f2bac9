/*
 * Query for a user's collected items of one liveType, paged by start and length.
 */
package com.evdanor.ixdelin.entity.request;

import com.evdanor.ixdelin.entity.base.BaseRequestParam;

public class CollectionGetParam extends BaseRequestParam {

    public String userId;
    public int liveType;
    public int start;
    public int length;
}
