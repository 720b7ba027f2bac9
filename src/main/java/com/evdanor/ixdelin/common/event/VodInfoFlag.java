/*
 * Pairs a nested InfoListBean from VodRecommentBean with a selected flag; both fields are final
 * and fixed once constructed.
 */
package com.evdanor.ixdelin.common.event;

import com.evdanor.ixdelin.entity.VodRecommentBean;

public class VodInfoFlag {
    public final VodRecommentBean.DataBean.DisneySetBean.InfoListBean info;
    public final boolean selected;

    public VodInfoFlag(VodRecommentBean.DataBean.DisneySetBean.InfoListBean info, boolean selected){
        this.info = info;
        this.selected = selected;
    }
}
