/*
 * Option made of public fields: a display name, an id and a mutable checked state.
 */
package com.evdanor.ixdelin.entity;

/**
 * 筛选条件的一个选项
 */
public class FiflterItemBean {
    public String typeName;
    public String typeId;
    public boolean isChecked;
}
