/*
 * Moves focus to the activity's fourth list through focusForthList only after the animation ends.
 * As an inner class of LivePopActivity, its constructor needs the qualified super call.
 */
package com.evdanor.ixdelin.activity;

import android.animation.Animator;

class LivePopActivityClosure4 extends LivePopActivity.AnimationEndListener {

    final LivePopActivity activity;

    LivePopActivityClosure4(LivePopActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.focusForthList();
    }
}
