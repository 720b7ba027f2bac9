package com.evdanor.ixdelin.entity;

import java.io.Serializable;

/**
 * 订购状态实体
 */
public class OrderRemindBean implements Serializable {
    /**
     * 内容编号
     */
    public String contentCode;

    /**
     * 产品编号
     */
    public String productCode;

    /**
     * 订单过期时间
     */
    public String overTime;

    /**
     * 订单消息类型 1:到期提醒
     */
    public int type;

    /**
     * 产品名称
     */
    public String productName;

    /**
     * 支付单号
     */
    public String orderCode;
}
