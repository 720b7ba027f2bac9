/*
 * When the hide animation ends, removes wrapperLayout1 from the layout and shows the right arrow
 * and huikanText.
 */
package com.evdanor.ixdelin.activity;

import android.animation.Animator;
import android.view.View;

/**
 * 面板隐藏效果
 */
class LivePopActivityClosure3 extends LivePopActivity.AnimationEndListener {

    final LivePopActivity activity;

    LivePopActivityClosure3(LivePopActivity activity) {
        // AnimationEndListener is an inner class of LivePopActivity, so its constructor needs this
        // qualified call to supply the enclosing activity instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.wrapperLayout1.setVisibility(View.GONE);
        activity.right_arrow.setVisibility(View.VISIBLE);
        activity.huikanText.setVisibility(View.VISIBLE);
    }
}
