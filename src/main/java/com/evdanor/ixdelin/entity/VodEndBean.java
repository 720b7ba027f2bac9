/*
 * Flat record of string fields that all default to "", so unset ones read as empty rather than
 * null, plus an int fullScreen starting at 0.
 */
package com.evdanor.ixdelin.entity;

public class VodEndBean {
    public String sourceCode = "";
    public String programType = "";
    public String programName = "";
    public String episode = "";
    public String board = "";
    public String category = "";
    public String subOrAct = "";
    public String typeCode = "";
    public String contentLen = "";
    public String beginTime = "";
    public String avaiLen = "";
    public String isComplete = "";
    public int fullScreen;
}
