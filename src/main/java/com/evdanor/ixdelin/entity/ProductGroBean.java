/*
 * Wraps a list of ProductGroupNewBean entries under dataValue, with a getter, a setter and a
 * toString that prints the list through each element's own toString.
 */
package com.evdanor.ixdelin.entity;

import java.io.Serializable;
import java.util.List;

public class ProductGroBean implements Serializable {
    private List<ProductGroupNewBean> dataValue;

    public List<ProductGroupNewBean> getDataValue() {
        return dataValue;
    }

    public void setDataValue(List<ProductGroupNewBean> dataValue) {
        this.dataValue = dataValue;
    }

    @Override
    public String toString() {
        return "ProductGroBean{" +
                "dataValue=" + dataValue +
                '}';
    }
}
