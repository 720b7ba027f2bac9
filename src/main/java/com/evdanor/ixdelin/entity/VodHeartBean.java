/*
 * Flat record of public fields with no initializers, so each String starts null and fullScreen
 * starts at 0.
 */
package com.evdanor.ixdelin.entity;

public class VodHeartBean {
     public String sourceCode;
     public String programType;
     public String programName;
     public String episode;
     public String board;
     public String category;
     public String subOrAct;
     public String typeCode;
     public String contentLen;
     public String hbLen;
     public int fullScreen;

}
