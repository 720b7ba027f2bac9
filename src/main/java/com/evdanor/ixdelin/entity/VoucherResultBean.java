/*
 * Wraps a result made of an integer statu, a boolean retValues and a comment string. Instances are
 * Java-serializable, and unset fields read as 0, false and null.
 */
package com.evdanor.ixdelin.entity;

import java.io.Serializable;

public class VoucherResultBean implements Serializable {

    private int statu;
    private boolean retValues;
    private String comment;

    public int getStatu() {
        return statu;
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }

    public boolean isRetValues() {
        return retValues;
    }

    public void setRetValues(boolean retValues) {
        this.retValues = retValues;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
