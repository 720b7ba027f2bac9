/*
 * Keeps a single-line text scrolling as a marquee all the time. It does this by reporting itself
 * as focused, so it scrolls even when the user has moved focus somewhere else.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 始终滚动显示的跑马灯文字 (不需要获得焦点)
 */
public class MarqueeText extends TextView {

    public MarqueeText(Context context) {
        super(context);
        init();
    }

    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarqueeText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A repeat limit of -1 makes the marquee loop without end instead of stopping after a
        // fixed number of passes.
        setMarqueeRepeatLimit(-1);
    }

    /**
     * TextView only runs its marquee while the view is focused or selected. Always returning true
     * keeps it running even when another view has the focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
