/*
 * Gson model for one page of a cloud list: the JSON "content" array fills a list of ContentBean
 * rows, read back through getContent.
 */
package com.evdanor.ixdelin.entity.request;

import com.google.gson.annotations.SerializedName;
import com.evdanor.ixdelin.repository.db.ContentBean;

import java.util.List;

/**
 * 云看单列表(分页)
 */
public class CloudListBean {

    @SerializedName("content")
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }
}
