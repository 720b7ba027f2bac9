/*
 * Recommendation query parameters: user, media type, media code and column ID, all strings.
 */
package com.evdanor.ixdelin.entity.request;

import com.evdanor.ixdelin.entity.base.BaseRequestParam;

public class RecommentParam extends BaseRequestParam {

    public String userId;
    public String mediaType;
    public String mediaCode;
    public String columnId;
}
