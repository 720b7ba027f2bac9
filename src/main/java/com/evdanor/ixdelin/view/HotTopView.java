/*
 * A poster tile for a hot-list template that shows an image, a name, an optional "more" mark, a
 * description and a numbered ranking text. ButterKnife binds the fields after the layout is
 * inflated, and setBean and setRankingData fill them. On a focus change, onFocusChanged scales the
 * tile up or down and then passes the change to each listener added through
 * addOnItemFocusChangeListener.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.entity.BaseTemplateBean;
import com.ixdelin.util.ImageLoader;
import com.ixdelin.util.ViewScaleAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门置顶模板 (TemplateHotTop) 的单个海报
 */
public class HotTopView extends BaseView<BaseTemplateBean> {
    /**
     * These are set by ButterKnife.bind in initView, so they are null until construction ends and
     * cannot be private.
     */
    @BindView(R.id.iv_film)
    ImageView ivFilm;
    @BindView(R.id.tv_name)
    InnerMarqueeTextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_ranking)
    TextView tvRanking;
    @BindView(R.id.iv_more)
    ImageView ivMore;

    Context context;
    /**
     * Listeners are added here and called in the order they were added; no method in this class
     * removes them.
     */
    List<OnFocusChangeListener> focusListeners = new ArrayList<>();

    public HotTopView(Context context) {
        super(context);
        initView(context);
    }

    public HotTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.item_hot_top, this);
        // Binding must come after inflate, because the bound IDs live in the inflated layout.
        ButterKnife.bind(this);
    }

    public void addOnItemFocusChangeListener(OnFocusChangeListener onItemFocusChangeListener) {
        focusListeners.add(onItemFocusChangeListener);
    }

    @Override
    public void setBean(BaseTemplateBean bean) {
        if (bean == null) {
            return;
        }
        // The default URL is used if non-empty, otherwise the horizontal one.
        if (!TextUtils.isEmpty(bean.defaultImageUrl)) {
            ImageLoader.loadWithPlaceholder(context, bean.defaultImageUrl, R.drawable.icon_placeholder_land_and_port, ivFilm);
        } else {
            ImageLoader.loadWithPlaceholder(context, bean.horizontalImageUrl, R.drawable.icon_placeholder_land_and_port, ivFilm);
        }
        // An empty name keeps the earlier text.
        if (!TextUtils.isEmpty(bean.name)) {
            tvName.setText(bean.name);
        }
    }

    /** 最后一个海报在数据多于海报数时显示“更多” */
    public void setIsMore(boolean isMore) {
        ivMore.setVisibility(isMore ? VISIBLE : GONE);
    }

    /** 榜单：说明文字和逐行的名次、名称、评分 */
    public void setRankingData(List<BaseTemplateBean.RankingList> rankingLists, String desc) {
        tvDesc.setText(desc);
        StringBuilder text = new StringBuilder();
        if (rankingLists != null) {
            for (int i = 0; i < rankingLists.size(); i++) {
                BaseTemplateBean.RankingList ranking = rankingLists.get(i);
                // Each entry becomes one numbered line. For example, entries A with 9.5 and B with
                // 8.7 give "1. A  9.5" and "2. B  8.7" on two lines, and trim drops the final
                // newline. A null or empty list leaves the ranking text empty.
                text.append(i + 1).append(". ").append(ranking.name).append("  ").append(ranking.score).append('\n');
            }
        }
        tvRanking.setText(text.toString().trim());
    }

    @Override
    public void setFocusText(boolean focused) {
        // Only the name's marquee state changes here; the tile's own focus is untouched.
        tvName.setMarqueeFocused(focused);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // The scale animation is started before the listeners are told about the change.
        if (gainFocus) {
            ViewScaleAnimator.getInstance().scaleUpSmall(this);
        } else {
            ViewScaleAnimator.getInstance().scaleDownSmall(this);
        }
        for (OnFocusChangeListener onFocusChangeListener : focusListeners) {
            onFocusChangeListener.onFocusChange(this, gainFocus);
        }
    }
}
