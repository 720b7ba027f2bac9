/*
 * Order record with getters only, so its fields can be filled only by reflection and otherwise
 * stay null or zero. Times, dates and prices are strings, so any parsing is left to callers. Two
 * overlapping sets of fields exist: price, startTime and endTime, and productPrice,
 * productOrderDate and productExpireDate.
 */
package com.evdanor.ixdelin.entity;

/**
 * 我的订单(用户已订购的产品)
 */
public class MyOrderItemBean {
    private String orderCode;
    private String productCode;
    private String productName;
    /**
     * A primitive int, so a missing value reads as 0 and cannot be told apart from an explicit 0.
     */
    private int productType;
    private String contentCode;
    private String contentName;
    private String price;
    private String startTime;
    private String endTime;
    private String updateTime;
    /**
     * Like productType, orderstatusType and isNotRenew are ints that default to 0; their values
     * are not defined here.
     */
    private int orderstatusType;
    private int isNotRenew;
    /**
     * Nested MyOrderPPVDetail object; it is null when it was never filled.
     */
    private MyOrderPPVDetail moviceJson;
    private String productStatus;
    private String productPrice;
    private String productOrderDate;
    private String productExpireDate;
    private String productOperate;

    public String getOrderCode() {
        return orderCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductType() {
        return productType;
    }

    public String getContentCode() {
        return contentCode;
    }

    public String getContentName() {
        return contentName;
    }

    public String getPrice() {
        return price;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getOrderstatusType() {
        return orderstatusType;
    }

    public int getIsNotRenew() {
        return isNotRenew;
    }

    public MyOrderPPVDetail getMoviceJson() {
        return moviceJson;
    }

    public String getProductStatus() {
        return productStatus;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductOrderDate() {
        return productOrderDate;
    }

    public String getProductExpireDate() {
        return productExpireDate;
    }

    public String getProductOperate() {
        return productOperate;
    }
}
