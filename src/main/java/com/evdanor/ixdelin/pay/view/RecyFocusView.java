/*
 * Sets the base contract for focusable list tiles: FrameLayouts that accept focus, long-change and
 * long-click flags and report an index and a key. ScaleRecyclerView casts its children to this
 * type and matches them by getKey.
 */
package com.evdanor.ixdelin.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class RecyFocusView extends FrameLayout {

    public abstract void setViewFocus(boolean isFocus);
    public abstract void setFocusLongChange(boolean keyValue);
    public abstract void setClickLongChange(boolean value);
    public abstract int getIndexPosition();
    /**
     * ScaleRecyclerView compares this value to the selected key with equals, so tiles used there
     * need a non-null key.
     */
    public abstract String getKey();
    public RecyFocusView(Context context) {
        super(context);
    }

    public RecyFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyFocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
