/*
 * Displays one BaseTemplateBean as an image with a name, choosing one of three layouts from XML
 * attributes. The layout and image view are fixed once in init. setBean then loads an image URL
 * chosen by focusEnabled, and setFocusHighlight recolours the name strip. When showMedia is set,
 * the image shows a fixed placeholder and setBean leaves the views alone.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.entity.BaseTemplateBean;
import com.ixdelin.util.ImageLoader;

public class NewsView extends BaseView<BaseTemplateBean> {
    Context context;
    private ImageView image;
    private TextView name;

    private boolean newsLayout = false;
    private boolean showTitle = true;
    private boolean showMedia = false;

    public NewsView(Context context) {
        super(context);
        init(context);
    }

    boolean tabLayout;

    public NewsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read by index (0 newsLayout, 1 showTitle, 2 tabLayout, 3 showMedia)
        // before init, which depends on them. The one-argument constructor skips this, so
        // instances created in code always get the head layout.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NewsView);
        newsLayout = typedArray.getBoolean(0, false);
        tabLayout = typedArray.getBoolean(2, false);
        showTitle = typedArray.getBoolean(1, false);
        showMedia = typedArray.getBoolean(3, false);
        typedArray.recycle();
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // newsLayout wins over tabLayout when both are set, and each layout gives its image view a
        // different id.
        if (newsLayout) {
            inflate(context, R.layout.item_news, this);
            image = (ImageView) findViewById(R.id.iv_film);
        } else if (tabLayout) {
            inflate(context, R.layout.item_news_tab, this);
            image = (ImageView) findViewById(R.id.ivFilm);
        } else {
            inflate(context, R.layout.item_head, this);
            // The head layout's bottom section is hidden, leaving the image and the name.
            findViewById(R.id.rl_bottom).setVisibility(GONE);
            image = (ImageView) findViewById(R.id.iv_content);
        }
        if (showMedia) {
            image.setImageResource(R.mipmap.video_jiazai_bg);
        }
        // tv_name is looked up the same way for all three layouts, so each layout must contain it.
        name = (TextView) findViewById(R.id.tv_name);

    }

    @Override
    public void setFocusText(boolean focus) {

    }

    @Override
    public void setBean(BaseTemplateBean bean) {
        if (showMedia) {

        } else {
            // focusEnabled comes from BaseView; both branches prefer defaultImageUrl, falling back
            // to the vertical image when it is true and to the horizontal one when it is false.
            if (focusEnabled) {
                if (!TextUtils.isEmpty(bean.defaultImageUrl)) {
                    ImageLoader.loadWithPlaceholder(context, bean.defaultImageUrl, R.drawable.icon_placeholder_land_and_port, image);
                } else {
                    ImageLoader.loadWithPlaceholder(context, bean.verticalImageUrl, R.drawable.icon_placeholder_land_and_port, image);

                }


            } else {
                if (!TextUtils.isEmpty(bean.defaultImageUrl)) {
                    ImageLoader.loadWithPlaceholder(context, bean.defaultImageUrl, R.drawable.icon_placeholder_land_and_port, image);
                } else {
                    ImageLoader.loadWithPlaceholder(context, bean.horizontalImageUrl, R.drawable.icon_placeholder_land_and_port, image);

                }
            }


            // An empty name leaves the previous text in place, so a reused view can keep an older
            // bean's name.
            if (!TextUtils.isEmpty(bean.name)) {
                name.setText(bean.name);
            }
        }
    }

    public void setFocusHighlight(boolean hasFocus) {
        // Both layout branches use the same two colours.
        if (newsLayout) {
            if (hasFocus) {
                name.setBackgroundColor(context.getResources().getColor(R.color.colortr));
            } else {
                name.setBackgroundColor(context.getResources().getColor(R.color.Color_252C38));
            }

        } else {
            if (hasFocus) {
                name.setBackgroundColor(context.getResources().getColor(R.color.colortr));
            } else {
                name.setBackgroundColor(context.getResources().getColor(R.color.Color_252C38));

            }
        }
    }

    public void setShowMedia(boolean showMedia) {
        this.showMedia = showMedia;
        // Turning showMedia off does not restore the image; it stays until the next setBean.
        if (showMedia) {
            image.setImageResource(R.mipmap.video_jiazai_bg);
        }
    }
}
