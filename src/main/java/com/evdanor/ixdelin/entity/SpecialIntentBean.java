/*
 * Bundles a special code, a child index and a list of SubContentBean.SpecialListBean.DisneySetBean
 * items into one Serializable object; the constructor sets all three, and the public fields stay
 * writable afterwards.
 */
package com.evdanor.ixdelin.entity;

import java.io.Serializable;
import java.util.List;

public class SpecialIntentBean implements Serializable{
    public List<SubContentBean.SpecialListBean.DisneySetBean> subContentBeanList;
    public int childIndex;
    public String specialCode;

    public SpecialIntentBean(String specialCode, int childIndex, List<SubContentBean.SpecialListBean.DisneySetBean> subContentBeanList) {
        this.specialCode = specialCode;
        this.childIndex = childIndex;
        this.subContentBeanList = subContentBeanList;
    }
}
