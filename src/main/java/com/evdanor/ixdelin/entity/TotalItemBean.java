/*
 * Mutable holder for an image string and a name string, read and written only through its two
 * getter and setter pairs.
 */
package com.evdanor.ixdelin.entity;

public class TotalItemBean {

    private String totalImage;
    private String totalName;

    public String getTotalImage() {
        return totalImage;
    }

    public void setTotalImage(String totalImage) {
        this.totalImage = totalImage;
    }

    public String getTotalName() {
        return totalName;
    }

    public void setTotalName(String totalName) {
        this.totalName = totalName;
    }
}
