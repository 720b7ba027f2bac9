/*
 * A TextView that renders its text as HTML, whether the text comes from the layout XML or from
 * setTextHtml.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示 html 格式文字（如带颜色的按键提示）
 */
public class HtmlTextView extends TextView {

    /**
     * This constructor gets no attributes, so there is no layout text yet and init is skipped.
     */
    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The text that the super constructor took from the XML is read back and replaced with its
     * parsed HTML form; empty text is left alone.
     */
    private void init() {
        CharSequence text = getText();
        if (!TextUtils.isEmpty(text)) {
            setTextHtml(text.toString());
        }
    }

    public void setTextHtml(String html) {
        // A null argument clears the text.
        setText(html == null ? null : Html.fromHtml(html));
    }
}
