/*
 * Abstract base for template item views: a RelativeLayout typed by the bean it shows, with a
 * focusEnabled flag read from XML and two hooks each subclass fills in, setBean to show a bean and
 * setFocusText to react to focus on its text.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.entity.BaseTemplateBean;

abstract public class BaseView<T extends BaseTemplateBean> extends RelativeLayout {

    public boolean focusEnabled = true;

    public BaseView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Only the XML constructor passes attrs, so views built in code keep focusEnabled at true.
        if (null != attrs) {
            TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.BaseView);
            focusEnabled = t.getBoolean(0, true);
            t.recycle();
        }
    }

    abstract public void setFocusText(boolean focused);

    abstract public void setBean(T bean);

}
