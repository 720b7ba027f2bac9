/*
 * Holds a poster list result: total, a count, and data, the PosterItemBean entries. Both fields
 * are public, and toString prints them.
 */
package com.evdanor.ixdelin.entity;

import java.util.List;

/**
 * 描述：数据实体类bean
 */
public class RetValueBean {

    /**
     * total : 2
     * data : 海报列表
     */

    public int total;
    public List<PosterItemBean> data;

    @Override
    public String toString() {
        return "RetValueBean{" +
                "total=" + total +
                ", data=" + data +
                '}';
    }
}
