/*
 * Holds two Android ImageView references, a template image and a QR code, through plain getters
 * and setters; it stores the view objects themselves, not image data.
 */
package com.evdanor.ixdelin.entity;

import android.widget.ImageView;

public class OrderCenterBean {



    private ImageView templateImage;
    private ImageView qrCode;


    public ImageView getTemplateImage() {
        return templateImage;
    }

    public void setTemplateImage(ImageView templateImage) {
        this.templateImage = templateImage;
    }


    public ImageView getQrCode() {
        return qrCode;
    }

    public void setQrCode(ImageView qrCode) {
        this.qrCode = qrCode;
    }
}
