/*
 * Moves and resizes a focus frame image over a target view, either at once or with a short glide.
 * It also tells callers when a view is mid-animation, so the frame can stay put.
 */
package com.evdanor.ixdelin.pay.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * 焦点框：把焦点框图片移到获得焦点的view上。
 */
public class FocusFrameUtil {

    /**
     * view正在播放动画时焦点框不移动
     */
    public static boolean isFocusLocked(View view) {
        Animation animation = view.getAnimation();
        // An animation that is set but not yet started, or that has already ended, does not lock
        // the frame.
        return animation != null && animation.hasStarted() && !animation.hasEnded();
    }

    /**
     * 焦点框盖住view，四边各向外扩出left/top/right/bottom
     */
    public static void applyFocusHighlight(ImageView focusFrame, View view, int left, int top, int right, int bottom, boolean animate) {
        int[] viewLocation = new int[2];
        int[] parentLocation = new int[2];
        view.getLocationInWindow(viewLocation);
        View parent = (View) focusFrame.getParent();
        if (parent != null) {
            parent.getLocationInWindow(parentLocation);
        }
        // Both positions are window coordinates, so their difference places the frame in its
        // parent's space; with no parent, the offset stays 0,0. Example: a view at x 300, a parent
        // at x 100 and left 10 give x 190.
        float x = viewLocation[0] - parentLocation[0] - left;
        float y = viewLocation[1] - parentLocation[1] - top;
        ViewGroup.LayoutParams params = focusFrame.getLayoutParams();
        if (params != null) {
            // The insets widen the frame; without layout params, the size is left as it is.
            params.width = view.getWidth() + left + right;
            params.height = view.getHeight() + top + bottom;
            focusFrame.setLayoutParams(params);
        }
        focusFrame.setVisibility(View.VISIBLE);
        if (animate) {
            focusFrame.animate().x(x).y(y).setDuration(200).start();
        } else {
            focusFrame.setX(x);
            focusFrame.setY(y);
        }
    }
}
