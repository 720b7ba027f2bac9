/*
 * Serializable bean with a comment string, a boolean retValues and an int statu, exposed through
 * plain getters and setters. It has no Gson annotations, so any JSON keys must match the field
 * names exactly, as in the sample above the fields.
 */
package com.evdanor.ixdelin.entity;

import java.io.Serializable;

public class MediaOnlineBean implements Serializable {
    private String comment;

    //{"comment":"Invalid token: To run keepalive with mediaId is null.",
    // "retValues":false,
    // "statu":400}

    private boolean retValues;
    private int statu;

    public MediaOnlineBean() {
    }


    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public boolean isRetValues() {
        return retValues;
    }

    public void setRetValues(boolean retValues) {
        this.retValues = retValues;
    }

    public int getStatu() {
        return statu;
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }
}
