/*
 * Immutable event that pairs one recommendation info entry with an autoPlay flag; both are set
 * once in the constructor.
 */
package com.evdanor.ixdelin.common.event;

import com.evdanor.ixdelin.entity.VodRecommentBean;

/**
 * 播放结束后播放推荐内容
 */
public class PlayRecommendEvent {
    public final VodRecommentBean.DataBean.DisneySetBean.InfoListBean info;
    public final boolean autoPlay;

    public PlayRecommendEvent(VodRecommentBean.DataBean.DisneySetBean.InfoListBean info, boolean autoPlay){
        this.info = info;
        this.autoPlay = autoPlay;
    }
}
