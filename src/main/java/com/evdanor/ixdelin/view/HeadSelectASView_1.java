/*
 * Drives a header block on a focus-driven screen. initItems wires up the bound head views, click
 * views and child template views, and focus and clicks on them are reported as item positions to
 * the listeners set through setItemTextClick and setItemTextFocus. The focus listeners record the
 * last focused position, which getCurrentFocusChildPosition returns, and point the down-focus of
 * certain click views at the child template that last held focus. getItemView maps another
 * template's type and child position to one of the child template views. setData flags the first
 * item as media before passing the list on to the base class.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.entity.BaseTemplateBean;
import com.evdanor.ixdelin.entity.TemplateTemp;
import com.ixdelin.util.ImageLoader;

import java.util.List;

public class HeadSelectASView_1 extends BaseTemplate<HeadView, BaseTemplateBean> {
    @BindViews({R.id.fv_top_1})
    List<HeadView> views;
    @BindViews({R.id.anv_top_1})
    List<View> clickViews;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindViews({R.id.template5})
    List<AnimationView> childTemplateViews;

    private OnItemSelectListener itemClickListener;
    private OnItemFocusChangeListener itemFocusListener;

    /**
     * Starts at -1 until something gains focus. Afterwards it holds i for the i-th click view or i
     * + 6 for the i-th child template, and keeps its last value when focus leaves.
     */
    private int focusedChildPosition = -1;

    public HeadSelectASView_1(Context context) {
        super(context);
    }

    public HeadSelectASView_1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_main_select_as_1;
    }

    /**
     * An index past the end of clickViews falls back to the first click view, while an in-range
     * index whose entry is null requests nothing. A negative index is not guarded, so get throws.
     */
    @Override
    public void setFocusPosition(int index) {
        if (index < clickViews.size()) {
            if (clickViews.get(index) != null) {
                clickViews.get(index).requestFocus();
            }
        } else {
            clickViews.get(0).requestFocus();
        }

    }

    @Override
    public void setData(List<BaseTemplateBean> data) {
        if (data != null && data.size() > 0) {
            // && binds tighter than ||, so the result is true whenever jumpType is 4 or 5,
            // whatever videoSwitch holds. For jumpType 1 it is true only when videoSwitch is
            // non-empty and not "0". For example, videoSwitch "0" with jumpType 4 gives true, and
            // the same switch with jumpType 1 gives false. The cast below requires
            // clickViews.get(0) to be an AnimationView.
            boolean isMedia = !TextUtils.isEmpty(data.get(0).videoSwitch) && !"0".equals(data.get(0).videoSwitch) &&
                    data.get(0).jumpType == 1 || data.get(0).jumpType == 4 || data.get(0).jumpType == 5;
            ((AnimationView) clickViews.get(0)).setIsMedia(isMedia);
            views.get(0).setShowMedia(isMedia);
        }
        // Runs for null and empty lists too, so the base class handles those cases; only the media
        // flag is skipped.
        super.setData(data);
    }

    @Override
    public void setInfoList(List<TemplateTemp.InfoBean> infoList) {

    }

    @Override
    protected void loadImage(String imgUrl, ImageView imageView) {
        // A null or empty URL leaves the image view unchanged. Otherwise the drawable is set
        // inside the loader's callback, so the image appears when loading completes, not when this
        // method returns.
        if (!TextUtils.isEmpty(imgUrl)) {

            ImageLoader.loadWithCallback(context, imgUrl,
                    (drawable, extra) -> imageView.setImageDrawable(drawable));
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // Focuses click view 3, or click view 0 if fewer than four are bound, through the fallback
        // in setFocusPosition.
        setFocusPosition(3);
    }

    @Override
    public void onHide() {
        setFocusPosition(0);
    }

    @Override
    public int getViewCount() {
        return views.size();
    }

    @Override
    protected List<HeadView> getViews() {
        return views;
    }

    @Override
    protected List<View> getClickOrFocusViews() {
        return clickViews;
    }

    @Override
    protected void initItems(Context context) {
        // Each child template reports focus to itemFocusListener with its index in
        // childTemplateViews. childIndex copies i because a lambda can capture only effectively
        // final locals.
        for (int i = 0; i < childTemplateViews.size(); i++) {
            int childIndex = i;
            childTemplateViews.get(i).addAnimationFocusChangeListener((view, hasFocus) -> {
                if (itemFocusListener != null) {
                    itemFocusListener.onItemFocusChange(view, childIndex, hasFocus);
                }
                if (hasFocus) {
                    focusedChildPosition = childIndex + 6;
                }
                // When a child template gains focus, the click view it belongs to has its
                // down-focus pointed at that child: index 2 for template5 and template6, index 3
                // for template7 and template8, and index 4 for template9 and template10. A later
                // down move from that click view then lands on the child. When template5 loses
                // focus, control falls through into the template6 case, whose hasFocus check
                // leaves everything unchanged.
                switch (view.getId()) {
                    case R.id.template5:
                        if (hasFocus) {
                            clickViews.get(2).setNextFocusDownId(R.id.template5);
                            break;
                        }
                    case R.id.template6:
                        if (hasFocus) {
                            clickViews.get(2).setNextFocusDownId(R.id.template6);
                        }
                        break;

                    case R.id.template7:
                        if (hasFocus) {
                            clickViews.get(3).setNextFocusDownId(R.id.template7);
                        }
                        break;

                    case R.id.template8:
                        if (hasFocus) {
                            clickViews.get(3).setNextFocusDownId(R.id.template8);
                        }
                        break;
                    case R.id.template9:
                        if (hasFocus) {
                            clickViews.get(4).setNextFocusDownId(R.id.template9);
                        }
                        break;
                    case R.id.template10:
                        if (hasFocus) {
                            clickViews.get(4).setNextFocusDownId(R.id.template10);
                        }
                        break;
                }
            });

        }

        // Every click view is cast to AnimationView. views must have at least as many entries as
        // clickViews, because focus on click view i toggles the focus text of views.get(i).
        for (int i = 0; i < clickViews.size(); i++) {
            int index = i;
            AnimationView animationView = (AnimationView) clickViews.get(i);
            animationView.addAnimationFocusChangeListener(new AnimationView.OnAnimationFocusChangeListener() {
                @Override
                public void onItemFocusChange(View view, boolean hasFocus) {
                    views.get(index).setFocusText(hasFocus);
                    if (hasFocus) {
                        focusedChildPosition = index;
                    }
                }
            });

        }
    }

    @Override
    public void setTittle(TemplateTemp.TitleBean title) {
        // A null title or empty text keeps whatever text the view already shows.
        if (title != null && !TextUtils.isEmpty(title.text)) {
            tvTittle.setText(title.text);
        }
    }

    public void setTittleVisible(boolean isShow) {
        if (isShow) {
            tvTittle.setVisibility(VISIBLE);
        } else {
            tvTittle.setVisibility(GONE);
        }
    }

    /**
     * Maps each clicked id to a fixed position: anv_top_1 is 0, anv_top_2 is 1, and template5 to
     * template10 are 2 to 7. Any other id keeps -1, and then no listener is called; none is called
     * either when no click listener has been set.
     */
    @OnClick({R.id.anv_top_1, R.id.anv_top_2, R.id.template5, R.id.template6, R.id.template7, R.id.template8, R.id.template9, R.id.template10})
    public void onViewClicked(View view) {
        int position = -1;
        switch (view.getId()) {
            case R.id.anv_top_1:
                position = 0;
                break;
            case R.id.anv_top_2:
                position = 1;
                break;
            case R.id.template5:
                position = 2;
                break;
            case R.id.template6:
                position = 3;
                break;
            case R.id.template7:
                position = 4;
                break;
            case R.id.template8:
                position = 5;
                break;
            case R.id.template9:
                position = 6;
                break;
            case R.id.template10:
                position = 7;
                break;
        }
        if (itemClickListener != null && position > -1) {
            itemClickListener.onItemSelect(view, position);
        }
    }

    public void setItemTextClick(OnItemSelectListener itemSelectListener) {
        itemClickListener = itemSelectListener;
    }


    public void setItemTextFocus(OnItemFocusChangeListener itemFocusChangeListener) {
        itemFocusListener = itemFocusChangeListener;
    }

    @Override
    public boolean onItemKey(int keyCode) {
        // Returns true only for key codes 5 through 10 inclusive; every other code gives false.
        return keyCode == 10 || keyCode == 5 || keyCode == 6 || keyCode == 7
                || keyCode == 8 || keyCode == 9;
    }

    @Override
    public int getCurrentFocusChildPosition() {
        return focusedChildPosition;
    }

    /**
     * Chooses a child template view from the class of currentTemplate and from
     * currentChildPosition; lastChildPosition is not read. The first four types use the position
     * directly. A Template11 sends any position other than 0 to 2 to index 5, and a TemplateVip at
     * position 3 maps to index 4 because every position above 0 is shifted by one. Types not
     * listed, and positions a branch does not handle, return null.
     */
    @Override
    public View getItemView(BaseTemplate currentTemplate, int currentChildPosition, int lastChildPosition) {
        View preFocusView = null;
        if (currentTemplate instanceof Template5) {
            preFocusView = childTemplateViews.get(currentChildPosition);
        } else if (currentTemplate instanceof TemplateChildOpp) {
            preFocusView = childTemplateViews.get(currentChildPosition);
        } else if (currentTemplate instanceof TemplateChildrenChannel) {
            preFocusView = childTemplateViews.get(currentChildPosition);
        } else if (currentTemplate instanceof TemplateFreeMovie) {
            preFocusView = childTemplateViews.get(currentChildPosition);
        } else if (currentTemplate instanceof Template11) {
            if (currentChildPosition == 0) {
                preFocusView = childTemplateViews.get(0);
            } else if (currentChildPosition == 1) {
                preFocusView = childTemplateViews.get(2);
            } else if (currentChildPosition == 2) {
                preFocusView = childTemplateViews.get(3);
            } else {
                preFocusView = childTemplateViews.get(5);
            }
        } else if (currentTemplate instanceof TemplateBoy || currentTemplate instanceof TemplateGirl
                || currentTemplate instanceof Template10) {
            if (currentChildPosition == 0) {
                preFocusView = childTemplateViews.get(0);
            } else if (currentChildPosition == 1) {
                preFocusView = childTemplateViews.get(1);
            } else if (currentChildPosition == 2) {
                preFocusView = childTemplateViews.get(3);
            } else if (currentChildPosition == 3) {
                preFocusView = childTemplateViews.get(4);
            } else if (currentChildPosition == 4) {
                preFocusView = childTemplateViews.get(5);
            }
        } else if (currentTemplate instanceof TemplateVip) {
            if (currentChildPosition == 0) {
                preFocusView = childTemplateViews.get(currentChildPosition);
            } else {
                preFocusView = childTemplateViews.get(currentChildPosition + 1);
            }

        } else if (currentTemplate instanceof TemplateHotTop || currentTemplate instanceof TemplateProperAge
                || currentTemplate instanceof TemplateRecommend || currentTemplate instanceof TemplateSmallFilm
                || currentTemplate instanceof TemplateVarity) {
            if (currentChildPosition == 0) {
                preFocusView = childTemplateViews.get(0);
            } else if (currentChildPosition == 1) {
                preFocusView = childTemplateViews.get(2);
            } else if (currentChildPosition == 2) {
                preFocusView = childTemplateViews.get(3);
            } else if (currentChildPosition == 3) {
                preFocusView = childTemplateViews.get(5);
            }
        } else if (currentTemplate instanceof TemplateSpecial) {
            if (currentChildPosition == 0) {
                preFocusView = childTemplateViews.get(0);
            } else if (currentChildPosition == 1) {
                preFocusView = childTemplateViews.get(2);
            } else if (currentChildPosition == 2) {
                preFocusView = childTemplateViews.get(4);
            }
        }

        return preFocusView;
    }

}
