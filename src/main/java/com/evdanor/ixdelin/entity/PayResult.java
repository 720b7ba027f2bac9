/*
 * Holds the button and jump data handed to the payment result screen: target ids and codes for
 * column, program, movie and media, the JumpType and JumpValue pair, caption and button text, a
 * show value, count and two switches. Every field is private behind a getter and setter, and there
 * are no @SerializedName annotations, so any Gson mapping uses the capitalized field names such as
 * ColumnId as the JSON keys.
 */
package com.evdanor.ixdelin.entity;

import java.io.Serializable;

/**
 * 支付结果转发实体 支付结果界面 购买按钮实体
 */
public class PayResult implements Serializable {

    /**
     * ColumnId : 0  内部栏目ID
     * VoucherSwitch : false  兰拓使用开关
     * ButtonTxt : "" 按钮字样
     * ProgramCode : 新闻联播
     * ProgramId : 1  节目ID
     * MediaCode : 湖南卫视
     * MovieCode : 新闻联播
     * Caption : rw    按钮
     * JumpValue : 0   跳转值，内部栏目值 或 第三方栏目根据“JumpType”
     * OrderSwitch : false     是否订购
     * Count : 0       所含信息条数
     * ShowValue : "" 显示内容 根据所属按钮
     * JumpType : "0" 跳转种类 根据 栏目跳转寸
     * SpecialCode : show
     * ColumnType : 2
     * MediaType : 0
     * MediaId : 1  频道ID
     * MovieId : 2  影视ID
     */




    private String ColumnId;    // 内部栏目ID
    /**
     * VoucherSwitch and OrderSwitch are Strings even though the doc sample shows false, so a check
     * reads "true".equals(getOrderSwitch()); an absent value is null, not false.
     */
    private String VoucherSwitch;  //兰拓使用开关
    private String ButtonTxt;  //按钮字样
    private String ProgramCode;
    private String ProgramId;   // 节目ID
    private String MediaCode;
    private String MovieCode;
    private String Caption; //按钮
    /**
     * Read according to JumpType; the doc sample pairs JumpType "0" with JumpValue 0, and both are
     * compared as text.
     */
    private String JumpValue;   //  跳转值，内部栏目值 或 第三方栏目根据“JumpType”
    private String OrderSwitch;     // 订购开关
    /**
     * Count and MediaType are the only primitive fields, so they read 0 when unset while every
     * String field reads null.
     */
    private int Count;              // 所含信息条数
    private String ShowValue;
    private String JumpType;        // 跳转种类
    private String SpecialCode;
    private String ColumnType;
    private int MediaType;
    private String MediaId;
    private String MovieId;

    public String getCaption() {
        return Caption;
    }

    /**
     * Setters assign the capitalized field directly; this works because each parameter is
     * lower-case, and a parameter spelled exactly like its field would make the line a
     * self-assignment that leaves the field unchanged.
     */
    public void setCaption(String caption) {
        Caption = caption;
    }

    public String getSpecialCode() {
        return SpecialCode;
    }

    public void setSpecialCode(String specialCode) {
        SpecialCode = specialCode;
    }

    public String getColumnId() {
        return ColumnId;
    }

    public void setColumnId(String columnId) {
        ColumnId = columnId;
    }

    public int getCount() {
        return Count;
    }

    public String getColumnType() {
        return ColumnType;
    }

    public void setColumnType(String columnType) {
        ColumnType = columnType;
    }

    public void setCount(int count) {
        Count = count;
    }

    public String getProgramId() {
        return ProgramId;
    }

    public void setProgramId(String programId) {
        ProgramId = programId;
    }

    public String getMediaCode() {
        return MediaCode;
    }

    public void setMediaCode(String mediaCode) {
        MediaCode = mediaCode;
    }

    public String getMovieCode() {
        return MovieCode;
    }

    public void setMovieCode(String movieCode) {
        MovieCode = movieCode;
    }

    public String getProgramCode() {
        return ProgramCode;
    }

    public void setProgramCode(String programCode) {
        ProgramCode = programCode;
    }

    public String getMovieId() {
        return MovieId;
    }

    public void setMovieId(String movieId) {
        MovieId = movieId;
    }

    public String getMediaId() {
        return MediaId;
    }

    public void setMediaId(String mediaId) {
        MediaId = mediaId;
    }

    public int getMediaType() {
        return MediaType;
    }

    public void setMediaType(int mediaType) {
        MediaType = mediaType;
    }

    public String getVoucherSwitch() {
        return VoucherSwitch;
    }

    public void setVoucherSwitch(String voucherSwitch) {
        VoucherSwitch = voucherSwitch;
    }

    public String getJumpValue() {
        return JumpValue;
    }

    public void setJumpValue(String jumpValue) {
        JumpValue = jumpValue;
    }

    public String getOrderSwitch() {
        return OrderSwitch;
    }

    public void setOrderSwitch(String orderSwitch) {
        OrderSwitch = orderSwitch;
    }

    public String getJumpType() {
        return JumpType;
    }

    public void setJumpType(String jumpType) {
        JumpType = jumpType;
    }

    public String getShowValue() {
        return ShowValue;
    }

    public void setShowValue(String showValue) {
        ShowValue = showValue;
    }

    /**
     * ButtonTxt and Caption are separate fields; the doc sample gives ButtonTxt an empty string
     * and Caption a value, and neither setter touches the other.
     */
    public String getButtonTxt() {
        return ButtonTxt;
    }

    public void setButtonTxt(String buttonTxt) {
        ButtonTxt = buttonTxt;
    }
}
