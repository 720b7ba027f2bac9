/*
 * Extends PasswordView with two callbacks, each taking a list of ProductGroupNewBean: a main
 * display and an extra one.
 */
package com.evdanor.ixdelin.pay.contract;

import com.evdanor.ixdelin.entity.ProductGroupNewBean;
import com.evdanor.ixdelin.pay.password.PasswordView;

import java.util.List;

public interface ProductGroupView extends PasswordView {

    void showProductGroups(List<ProductGroupNewBean> productGroups);

    void showProductGroupsExtra(List<ProductGroupNewBean> productGroups);
}
