/*
 * Wraps one page of voucher entries: a list of MyVoucherReqBean, a day-time string and a total.
 * The fields are public and also have plain getters and setters.
 */
package com.evdanor.ixdelin.entity;

import java.io.Serializable;
import java.util.List;

public class MyVoucherAllReqBean implements Serializable {

    public List<MyVoucherReqBean> data;
    public String dayTime;
    /**
     * Total is stored separately; nothing here ties it to data.size().
     */
    public int total;

    public List<MyVoucherReqBean> getData() {
        return data;
    }

    public void setData(List<MyVoucherReqBean> data) {
        this.data = data;
    }

    public String getDayTime() {
        return dayTime;
    }

    public void setDayTime(String dayTime) {
        this.dayTime = dayTime;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
