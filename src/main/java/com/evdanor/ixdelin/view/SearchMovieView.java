/*
 * Shows one search result tile: the film's name, its image and a label with either an update count
 * or a score. initView inflates the item layout into this view and binds its children. setBean
 * fills the children from a BaseTemplateBean, setFocusVisible switches the focus image and the row
 * background, and setFocusText passes the marquee flag to the name view.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.entity.BaseTemplateBean;
import com.ixdelin.util.ImageLoader;

public class SearchMovieView extends BaseView{

    @BindView(R.id.movie_name)
    InnerMarqueeTextView tvName;   //显示影片名
    @BindView(R.id.image)
    ImageView ivFilm;    //显示影片图片
    @BindView(R.id.jishu)
    TextView tvJishu;   //sourceType==3 显示更新到第几集  sourceType==4 显示更新到第几期  其他显示评分
    @BindView(R.id.foucs_im)
    ImageView focusImage;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;

    /**
     * The last bean passed to setBean; setBean also rewrites its score field.
     */
    BaseTemplateBean bean;
    Context context;


    public SearchMovieView(Context context) {
        super(context);
        initView(context);
    }

    public SearchMovieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // The layout must be inflated into this view before bind, because the binding looks up the
        // children by id.
        inflate(context, R.layout.search_movies_item, this);
        this.context=context;
        ButterKnife.bind(this);
    }


    public void setFocusVisible(boolean isVisible) {
        // When focused, the focus image is shown and the row background is transparent. When not
        // focused, the image is INVISIBLE, so it still takes its space, and the row background is
        // colorBgItem.
        if (isVisible) {
            focusImage.setVisibility(View.VISIBLE);
            linearLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }
        else {
            focusImage.setVisibility(View.INVISIBLE);
            linearLayout.setBackgroundColor(context.getResources().getColor(R.color.colorBgItem));
        }
    }

    /**
     * A null bean is stored but leaves every view unchanged.
     */
    @Override
    public void setBean(BaseTemplateBean bean) {
        this.bean = bean;

        if (bean != null) {
            if (!TextUtils.isEmpty(bean.name)) {
                this.tvName.setText(bean.name);
                try {
                    // parseColor throws on a fontColor it cannot read, including null; the catch
                    // leaves the current colour.
                    this.tvName.setTextColor(Color.parseColor(bean.fontColor));
                } catch (Exception e) {
                }
            }

            // defaultImageUrl is preferred, and the vertical image is used only when it is empty.
            // When both are empty the image view is left as it is.
            if (!TextUtils.isEmpty(bean.defaultImageUrl)) {
                ImageLoader.loadWithPlaceholder(context, bean.defaultImageUrl, R.drawable.icon_placeholder_land_and_port, ivFilm);
            } else if (!TextUtils.isEmpty(bean.verticalImageUrl)) {
                ImageLoader.loadWithPlaceholder(context, bean.verticalImageUrl, R.drawable.icon_placeholder_land_and_port, ivFilm);
            }
            // A one-character score or "10" gets a decimal part: "8" becomes "8.0" and "10"
            // becomes "10.0", while "8.5" is unchanged. This changes the bean itself, and a
            // repeated call with the same bean adds nothing, since the new value no longer matches
            // either test.
            if (!TextUtils.isEmpty(bean.score) && ("10".equals(bean.score) || bean.score.length() == 1)) {
                bean.score = bean.score + ".0";
            }

            try {
                // sourceType 3 and 4 show the update count with different wording, and any other
                // number shows the score. A sourceType that is null or not a number makes parseInt
                // throw and falls through to the catch, which also shows the score.
                switch (Integer.parseInt(bean.sourceType)) {
                    case 3:
                        if (!TextUtils.isEmpty(bean.updateNum)) {
                            tvJishu.setVisibility(View.VISIBLE);
                            tvJishu.setText(String.format("更新至%s集", bean.updateNum));
                        } else {
                            tvJishu.setVisibility(View.GONE);
                        }
                        break;

                    case 4:
                        if (!TextUtils.isEmpty(bean.updateNum)) {
                            tvJishu.setVisibility(View.VISIBLE);
                            tvJishu.setText(String.format("更新至%s期", bean.updateNum));
                        } else {
                            tvJishu.setVisibility(View.GONE);
                        }
                        break;

                    default:
                        if (!TextUtils.isEmpty(bean.score)) {
                            this.tvJishu.setVisibility(View.VISIBLE);
                            this.tvJishu.setText(bean.score);
                        } else {
                            this.tvJishu.setVisibility(View.GONE);
                        }
                        break;
                }
            } catch (Exception e) {
                if (!TextUtils.isEmpty(bean.score)) {
                    this.tvJishu.setVisibility(View.VISIBLE);
                    this.tvJishu.setText(bean.score);
                } else {
                    this.tvJishu.setVisibility(View.GONE);
                }
            }
        }
    }


    @Override
    public void setFocusText(boolean textFocus) {
        // Passes the flag to the name view's setMarqueeFocused and invalidates it to force a
        // redraw.
        tvName.setMarqueeFocused(textFocus);
        tvName.invalidate();
    }
}
