/*
 * One page of results parsed from JSON: the items in list plus pageNo, pageSize and totalPage.
 * Absent numbers stay 0 and an absent list stays null.
 */
package com.evdanor.ixdelin.entity.base;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListResultBean<T> {
    @SerializedName("list")
    public List<T> list;

    @SerializedName("pageNo")
    public int pageNo;

    @SerializedName("pageSize")
    public int pageSize;

    @SerializedName("totalPage")
    public int totalPage;


}
