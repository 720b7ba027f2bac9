/*
 * A single-line TextView that ends in an ellipsis and switches to an endless marquee when turned
 * on, without taking real focus. setMarquee stores the flag and switches the ellipsize mode and
 * the selected state, and isFocused reports focus while the flag is set. The other three setters
 * all call setMarquee.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 单行文字，开启跑马灯时（条目获得焦点/选中）滚动显示，不需要自身获得焦点
 */
public class InnerMarqueeTextView extends TextView
{
    private boolean marquee;


    public InnerMarqueeTextView(Context context)
    {
        super(context);
        init();
    }


    public InnerMarqueeTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }


    public InnerMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init()
    {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        // A limit of -1 repeats the marquee forever.
        setMarqueeRepeatLimit(-1);
    }


    public void setMarquee(boolean marquee)
    {
        this.marquee = marquee;
        setEllipsize(marquee ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        setSelected(marquee);
    }


    public void setMarqueeEnabled(boolean enabled)
    {
        setMarquee(enabled);
    }


    public void setMarqueeFocused(boolean focused)
    {
        setMarquee(focused);
    }


    public void setFocusState(boolean focused)
    {
        setMarquee(focused);
    }


    @Override
    public boolean isFocused()
    {
        // TextView runs its marquee only for a focused or selected view, so reporting focus here
        // lets the text scroll while real focus stays elsewhere.
        return marquee || super.isFocused();
    }
}
