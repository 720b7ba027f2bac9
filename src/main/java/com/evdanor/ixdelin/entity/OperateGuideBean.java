/*
 * Holds two ints for an operation guide, a background image and its prompt text; the accessors
 * drop parts of the field names, so getOperateGuideImage returns the background value.
 */
package com.evdanor.ixdelin.entity;

public class OperateGuideBean {

    private int operateGuideImageBg; //操作引导的背景图
    private int operateGuideImageText; //操作引导的提示文字

    public int getOperateGuideImage() {
        return operateGuideImageBg;
    }

    public void setOperateGuideImage(int operateGuideImageBg) {
        this.operateGuideImageBg = operateGuideImageBg;
    }

    public int getOperateGuideText() {
        return operateGuideImageText;
    }

    public void setOperateGuideText(int operateGuideImageText) {
        this.operateGuideImageText = operateGuideImageText;
    }


}
