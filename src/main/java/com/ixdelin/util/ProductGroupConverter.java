/*
 * Turns the product lists in a media-authorization response into ProductGroupBean entries.
 * addProductGroups appends to the caller's list without clearing it: one group per PPV item first,
 * then one group per package item. Each group wraps a one-element list, holding a SingleOrderBean
 * for a PPV item or a PackageTimeBean for a package.
 */
package com.ixdelin.util;

import com.evdanor.ixdelin.entity.MediaAuthPPVBean;
import com.evdanor.ixdelin.entity.MediaAuthReqBean;
import com.evdanor.ixdelin.entity.PackageTimeBean;
import com.evdanor.ixdelin.entity.ProductGroupBean;
import com.evdanor.ixdelin.entity.ProductGroupNewBean;
import com.evdanor.ixdelin.entity.SingleOrderBean;

import java.util.ArrayList;
import java.util.List;

public class ProductGroupConverter {

    /**
     * source.productView must be non-null, while a null or empty list inside it just adds nothing
     * for that kind. Example: 2 PPV items and 1 package append 3 groups, PPV first.
     */
    public static void addProductGroups(MediaAuthReqBean source, List<ProductGroupBean> productGroups) {
        List<MediaAuthPPVBean> productPpvList = source.productView.productPpvList;
        List<ProductGroupNewBean> productList = source.productView.productList;
        if (productPpvList != null && productPpvList.size() != 0) {
            for (int i = 0; i < productPpvList.size(); i++) {
                productGroups.add(toProductGroup(productPpvList.get(i)));
            }
        }
        if (productList != null && productList.size() != 0) {
            for (int i = 0; i < productList.size(); i++) {
                productGroups.add(toPackageGroup(productList.get(i)));
            }
        }
    }

    public static ProductGroupBean toProductGroup(MediaAuthPPVBean ppvBean) {
        ProductGroupBean group = new ProductGroupBean();
        SingleOrderBean single = new SingleOrderBean();
        List<SingleOrderBean> singles = new ArrayList<>();
        // Every PPV entry is tagged with package type 3.
        single.setPackeType(3);
        single.setCode(ppvBean.getCode());
        single.setContentCode(ppvBean.getContentCode());
        single.setBgImg(ppvBean.getBgImg());
        single.setImg(ppvBean.getImg());
        single.setName(ppvBean.getName());
        singles.add(single);
        group.setSingleJson(singles);
        return group;
    }

    public static ProductGroupBean toPackageGroup(ProductGroupNewBean productGroup) {
        ProductGroupBean group = new ProductGroupBean();
        AppLogger.debug("wangwu,产品包的的ProductBgImg：" + productGroup.getProductBgImg());
        AppLogger.debug("wangwu,PPV的Img：" + productGroup.getImg());
        PackageTimeBean single = new PackageTimeBean();
        List<PackageTimeBean> singles = new ArrayList<>();
        single.setCode(productGroup.getCode());
        single.setName(productGroup.getName());
        // The package's time image becomes bgImg and its single image becomes img. The product
        // background image is only logged above.
        single.setBgImg(productGroup.getProductTimeImg());
        single.setImg(productGroup.getProductSingleImg());
        single.setMonthCode(productGroup.getMonthCode());
        single.setYearCode(productGroup.getYearCode());
        single.setMonthImg(productGroup.getMonthCodeImg());
        single.setYearImg(productGroup.getYearCodeImg());
        singles.add(single);
        group.setPackageJson(singles);
        return group;
    }

}
