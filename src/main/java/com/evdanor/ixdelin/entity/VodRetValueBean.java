/*
 * Holds a total count and a list of NewsContentBean entries in public fields; toString prints
 * both.
 */
package com.evdanor.ixdelin.entity;

import java.util.List;

public class VodRetValueBean {

    public int total;
    public List<NewsContentBean> data;

    @Override
    public String toString() {
        return "RetValueBean{" +
                "total=" + total +
                ", data=" + data +
                '}';
    }

}
