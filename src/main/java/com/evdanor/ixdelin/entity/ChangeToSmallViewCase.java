package com.evdanor.ixdelin.entity;

import java.io.Serializable;

/*
    进入小窗呢
 */
public class ChangeToSmallViewCase implements Serializable{

}
