/*
 * A poster tile that shows an image with a name bar, filled from a BaseTemplateBean. init inflates
 * the layout once, the two size setters resize the image and the name bar, and setBean loads the
 * image and name. setShowMedia(true) puts a fixed image in place, and setBean ignores beans until
 * media mode is turned off.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.entity.BaseTemplateBean;
import com.ixdelin.util.ImageLoader;

/**
 * 头部模板 (Head*View) 中的单个海报: 图片 + 底部名称
 */
public class HeadView extends BaseView<BaseTemplateBean> {
    Context context;
    private ImageView image;
    private View bottom;
    private TextView name;
    private boolean showMedia = false;

    public HeadView(Context context) {
        super(context);
        init(context);
    }

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The layout is attached to this view, so the child lookups below find its views.
        inflate(context, R.layout.item_head, this);
        image = (ImageView) findViewById(R.id.iv_content);
        bottom = findViewById(R.id.rl_bottom);
        name = (TextView) findViewById(R.id.tv_name);
    }

    /**
     * 图片的宽高
     */
    public void setMainSize(int width, int height) {
        ViewGroup.LayoutParams params = image.getLayoutParams();
        params.width = width;
        params.height = height;
        image.setLayoutParams(params);
    }

    /**
     * 底部名称栏的宽高
     */
    public void setSubSize(int width, int height) {
        ViewGroup.LayoutParams params = bottom.getLayoutParams();
        params.width = width;
        params.height = height;
        bottom.setLayoutParams(params);
    }

    @Override
    public void setFocusText(boolean focus) {
        // Focus is shown through the name's selected state; the name itself never takes focus.
        name.setSelected(focus);
    }

    @Override
    public void setBean(BaseTemplateBean bean) {
        if (bean == null || showMedia) {
            return;
        }
        // The default image URL is preferred. An empty one falls back to the horizontal URL, which
        // is loaded even if it is empty too.
        if (!TextUtils.isEmpty(bean.defaultImageUrl)) {
            ImageLoader.loadWithPlaceholder(context, bean.defaultImageUrl, R.drawable.icon_placeholder_land_and_port, image);
        } else {
            ImageLoader.loadWithPlaceholder(context, bean.horizontalImageUrl, R.drawable.icon_placeholder_land_and_port, image);
        }
        // An empty name leaves the previous text in place, so a reused tile can keep an old name.
        if (!TextUtils.isEmpty(bean.name)) {
            name.setText(bean.name);
        }
    }

    public void setShowMedia(boolean showMedia) {
        this.showMedia = showMedia;
        // Turning media mode off does not restore the poster; it comes back only on the next
        // setBean.
        if (showMedia) {
            image.setImageResource(R.mipmap.video_jiazai_bg);
        }
    }
}
