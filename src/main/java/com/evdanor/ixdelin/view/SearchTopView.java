/*
 * Shows a row of six search category tabs and tracks which one is selected; each tab is a layout
 * that holds a title text and a count text. The three view lists are bound in the same order, so
 * one index picks a tab, its title and its count together. Focus changes on a tab drive the
 * styling. Gaining focus repaints every tab as plain, highlights the focused one, records its
 * index and tells the listener. Losing focus marks the last selected tab in a blue style.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnFocusChange;

import com.evdanor.ixdelin.R;
import com.ixdelin.util.ViewScaleAnimator;

import java.util.List;

public class SearchTopView extends RelativeLayout {

    @BindViews({
            R.id.ll_film,
            R.id.ll_variety,
            R.id.ll_information,
            R.id.ll_other,
            R.id.ll_star,
            R.id.ll_music
    })
    List<LinearLayout> linearLayouts;

    @BindViews({
            R.id.tv_film,
            R.id.tv_variety,
            R.id.tv_information,
            R.id.tv_other,
            R.id.tv_star,
            R.id.tv_music
    })
    List<TextView> topTextViews;

    @BindViews({
            R.id.tv_count_film,
            R.id.tv_count_variety,
            R.id.tv_count_information,
            R.id.tv_count_other,
            R.id.tv_count_star,
            R.id.tv_count_music
    })
    List<TextView> bottomTextViews;

    /**
     * Index 0 to 5 of the tab that last gained focus. It starts at 0, the first tab, and is read
     * when focus leaves so that tab stays marked.
     */
    public  int selectedIndex = 0;

    public SearchTopView(Context context) {
        super(context);
        initView(context);
    }

    public SearchTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflation must come before bind, because the binding looks the tabs up among the
        // children just added.
        inflate(context, R.layout.item_search_top, this);
        ButterKnife.bind(this);
        // Pointing the first tab's up-focus at itself keeps focus on that tab when up is pressed
        // there.
        linearLayouts.get(0).setNextFocusUpId(R.id.ll_film);

    }


    @OnFocusChange({
            R.id.ll_film,
            R.id.ll_variety,
            R.id.ll_information,
            R.id.ll_other,
            R.id.ll_star,
            R.id.ll_music
    })
    public void onViewFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            // Clearing every tab first means only the tab chosen below ends up highlighted.
            resetTabColors();
            ViewScaleAnimator.getInstance().scaleUpSmall(view);
            switch (view.getId()) {
                case R.id.ll_film:
                    selectTab(view, 0);
                    break;
                case R.id.ll_variety:
                    selectTab(view, 1);
                    break;
                case R.id.ll_information:
                    selectTab(view, 2);
                    break;
                case R.id.ll_other:
                    selectTab(view, 3);
                    break;
                case R.id.ll_star:
                    selectTab(view, 4);
                    break;
                case R.id.ll_music:
                    selectTab(view, 5);
                    break;
            }
        } else {
            ViewScaleAnimator.getInstance().scaleDownSmall(view);
            // selectedIndex still names the tab that was selected last. That tab keeps the
            // search-top background and blue text while focus is outside the row.
            linearLayouts.get(selectedIndex).setBackgroundColor(getResources().getColor(R.color.color_search_top));
            topTextViews.get(selectedIndex).setTextColor(getResources().getColor(R.color.colorBlue));
            bottomTextViews.get(selectedIndex).setTextColor(getResources().getColor(R.color.colorBlue));
        }
    }

    /**
     * 设置子分类项数量
     *
     * @param counts
     */
    public void setCounts(List<String> counts) {
        // With fewer than six entries, every count is left unchanged. Entries past the sixth are
        // ignored, because the loop runs over the six count views. For example, entry "12" at
        // index 1 shows as "(12)" on the second tab.
        if (counts.size() >= 6) {
            for (int i = 0; i < bottomTextViews.size(); i++) {
                bottomTextViews.get(i).setText(String.format("(%s)", counts.get(i)));
            }
        }
    }

    /**
     * 让指定位置的项获取焦点
     *
     * @param index
     */
    public void setViewRequest(int index) {
        // index must be 0 to 5, or get throws IndexOutOfBoundsException. If focus actually moves,
        // the tab's focus handler selects it.
        linearLayouts.get(index).requestFocus();
    }


    private BaseTemplate.OnItemFocusListener listener;

    public void setOnItemSwitchListener(BaseTemplate.OnItemFocusListener listener) {
        this.listener = listener;
    }

    private void resetTabColors() {
        for (LinearLayout linearLayout : linearLayouts) {
            linearLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        for (TextView textView : topTextViews) {
            textView.setTextColor(getResources().getColor(R.color.colorWhite));
        }

        for (TextView textView : bottomTextViews) {
            textView.setTextColor(getResources().getColor(R.color.colorWhite));
        }
    }

    private void selectTab(View view, int index) {
        selectedIndex = index;
        linearLayouts.get(index).setBackground(getResources().getDrawable(R.drawable.bgs_f));
        topTextViews.get(index).setTextColor(getResources().getColor(R.color.white));
        bottomTextViews.get(index).setTextColor(getResources().getColor(R.color.white));
        if (listener != null) {
            // The listener always receives the tab view, its index, true and a null last argument.
            listener.onItemFocus(view, index, true, null);
        }
    }


    public int getChildSize(){
        return linearLayouts.size();
    }
}
