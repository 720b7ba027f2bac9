/*
 * Adds the pay screen's focus contract to RecyFocusView: an update driven by a key code, an entry
 * point for first focus, and queries for single mode and whether the month option is highlighted.
 */
package com.evdanor.ixdelin.pay.view;

import android.content.Context;
import android.util.AttributeSet;

public abstract class RecyFocusViewForPay extends RecyFocusView {
    public abstract void setFocusState(boolean focused, int keyCode);
    public abstract boolean isSingleMode();
    public abstract boolean isMonthFocused();
    public abstract void setViewFocusFirst(int keyValue);

    public RecyFocusViewForPay(Context context) {
        super(context);
    }

    public RecyFocusViewForPay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyFocusViewForPay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
