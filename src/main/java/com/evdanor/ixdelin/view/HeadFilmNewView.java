/*
 * A template that shows a rotating banner in views.get(0), stepping through beans every five
 * seconds or with D-pad left and right while the first click view has focus. rls serves as
 * indicator dots for the current entry. A row of six bottom AnimationViews shows images from
 * setInfoList and reports clicks and focus through the two item listeners. currentIndex is shared
 * by the timer, key handling and setData, and every change goes through setDataAndTimer, which
 * redraws and restarts the timer. focusedChildIndex records the focused item, and getItemView maps
 * another template's focus position onto a bottom item.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.entity.BaseTemplateBean;
import com.evdanor.ixdelin.entity.TemplateTemp;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.ImageLoader;

import java.util.List;

/**
 * Implements the focus listener so all six bottom items report to onItemFocusChange.
 */
public class HeadFilmNewView extends BaseTemplate<HeadView, BaseTemplateBean> implements AnimationView.OnAnimationFocusChangeListener {


    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    /**
     * Only index 0 receives banner beans in this class; getViews sizes all four.
     */
    @BindViews({R.id.fv_1, R.id.fv_2, R.id.fv_3, R.id.fv_4})
    List<HeadView> views;
    /**
     * Ordered anv_bottom_1 to anv_bottom_6, so list index equals item number minus one in
     * initItems, onItemFocusChange and getItemView.
     */
    @BindViews({R.id.anv_bottom_1, R.id.anv_bottom_2, R.id.anv_bottom_3, R.id.anv_bottom_4, R.id.anv_bottom_5, R.id.anv_bottom_6})
    List<AnimationView> childViews;
    @BindViews({R.id.iv_bottom_1, R.id.iv_bottom_2, R.id.iv_bottom_3, R.id.iv_bottom_4, R.id.iv_bottom_5, R.id.iv_bottom_6})
    List<ImageView> bottomImageViews;
    /**
     * Five indicator backgrounds; their count also sets where the timer wraps.
     */
    @BindViews({R.id.rl_1, R.id.rl_2, R.id.rl_3, R.id.rl_4, R.id.rl_5})
    List<RelativeLayout> rls;
    /**
     * Only index 0, the banner, gets listeners in this class.
     */
    @BindViews({R.id.anv_1, R.id.anv_2, R.id.anv_3, R.id.anv_4, R.id.anv_5})
    List<View> clickViews;
    // Moves to the next banner entry every five seconds.
    private CountDownTimer autoSwitchTimer = new CountDownTimer(5 * 1000L, 1 * 1000L) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            // Wraps with the indicator count: with five rls and currentIndex 4, (4 + 1) % 5 = 0. A
            // CountDownTimer runs once, and setDataAndTimer restarts it, which is what makes it
            // repeat.
            currentIndex = (currentIndex + 1) % (rls.size());
            setDataAndTimer(currentIndex);
        }
    };
    /**
     * Position of the shown banner entry, kept in 0 to 4 by the key handling and the timer wrap.
     */
    int currentIndex = 0;
    /**
     * -1 until something gains focus; afterwards 0 means the banner and 1 to 6 mean a bottom item.
     */
    private int focusedChildIndex = -1;
    private OnItemSelectListener itemClickListener;
    private OnItemFocusChangeListener itemFocusListener;

    public HeadFilmNewView(Context context) {
        super(context);
    }

    public HeadFilmNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_head_film_new;
    }

    @Override
    public int getViewCount() {
        return views.size();
    }

    @Override
    protected List<HeadView> getViews() {
        for (HeadView view : views) {
            // Main size is 148 by 148 dp and sub size is 98 by 50 dp, converted to pixels and
            // reapplied on every call.
            view.setMainSize(DisplayUtil.dpToPxInt(148), DisplayUtil.dpToPxInt(148));
            view.setSubSize(DisplayUtil.dpToPxInt(98), DisplayUtil.dpToPxInt(50));
        }
        return views;
    }

    @Override
    protected List<View> getClickOrFocusViews() {
        return clickViews;
    }

    @Override
    protected void initItems(Context context) {
        // The first item's left target and the last item's right target point to themselves, so
        // D-pad focus stops at the row ends instead of leaving the row.
        childViews.get(0).setNextFocusLeftId(R.id.anv_bottom_1);
        childViews.get(5).setNextFocusRightId(R.id.anv_bottom_6);
        for (AnimationView view : childViews) {
            view.addAnimationFocusChangeListener(this);
        }

        clickViews.get(0).setOnClickListener((view) -> {
            // Reports position 0 with the bean currently shown, and does nothing when beans is
            // null or has no entry at currentIndex.
            if (onItemClickListener != null) {
                if (beans != null && beans.size() > currentIndex) {
                    onItemClickListener.onItemClick(view, 0, beans.get(currentIndex));
                }
            }
        });
        ((AnimationView) clickViews.get(0)).addAnimationFocusChangeListener(new AnimationView.OnAnimationFocusChangeListener() {
            @Override
            public void onItemFocusChange(View view, boolean hasFocus) {
                // Only gaining focus sets 0; losing it leaves the value until another view reports
                // focus.
                if (hasFocus) {
                    focusedChildIndex = 0;
                }
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Action 0 is ACTION_DOWN, so only key presses on the focused banner are intercepted.
        // Returning true consumes the key so focus does not move. Left needs currentIndex above 0
        // and right needs it below 4, so the result stays in 0 to 4 and never wraps; for example,
        // RIGHT at 4 falls through to super.
        if (event.getAction() == 0 && clickViews.get(0).hasFocus()) {
            if (currentIndex > 0 && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                currentIndex = (currentIndex - 1) % 5;
                setDataAndTimer(currentIndex);
                return true;
            } else if (currentIndex < 4 && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                currentIndex = (currentIndex + 1) % 5;
                setDataAndTimer(currentIndex);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void setData(List<BaseTemplateBean> list) {
        // currentIndex is kept, so a new list is shown at the current position. If the list is
        // shorter, nothing changes except that the timer restarts.
        this.beans = list;
        setDataAndTimer(currentIndex);
    }

    private void setDataAndTimer(int index) {
        AppLogger.debug("setDataAndTimer:" + (views.get(0).getVisibility() == VISIBLE));
        // Cancel then start restarts the full five seconds, so manual navigation postpones the
        // next automatic advance.
        autoSwitchTimer.cancel();
        autoSwitchTimer.start();
        if (beans != null && beans.size() > index) {
            views.get(0).setBean(beans.get(index));
            setBacks(index);
        }
    }

    private void setBacks(int index) {
        // An out-of-range index is ignored; otherwise every dot is reset before the selected one
        // is marked.
        if (index >= 0 && index < rls.size()) {
            for (RelativeLayout rl : rls) {
                rl.setBackgroundResource(R.mipmap.icon_circle);
            }
            rls.get(index).setBackgroundResource(R.mipmap.icon_circle_selected);
        }
    }

    @Override
    public void setInfoList(List<TemplateTemp.InfoBean> list) {
        if (list != null && list.size() != 0) {
            // At most six entries are used, matching bottomImageViews. Later entries are ignored,
            // and a null URL leaves that image unchanged.
            for (int i = 0; i < Math.min(list.size(), 6); i++) {
                if (list.get(i).defaultImageUrl != null) {
                    loadImage(list.get(i).defaultImageUrl, bottomImageViews.get(i));
                }
            }
        }
    }

    @Override
    protected void loadImage(String imageUrl, final ImageView imageView) {
        if (!TextUtils.isEmpty(imageUrl)) {
            // Loads asynchronously and sets the drawable in the callback; an empty URL leaves the
            // previous image in place.
            ImageLoader.loadWithCallback(context, imageUrl, (drawable, url) -> imageView.setImageDrawable(drawable));
        }
    }

    @Override
    public void setTittle(TemplateTemp.TitleBean temp) {
        // A null title or empty text keeps the existing text.
        if (temp != null && !TextUtils.isEmpty(temp.text)) {
            tvTittle.setText(temp.text);
        }
    }

    public void setTittleVisible(boolean visible) {
        if (visible) {
            tvTittle.setVisibility(VISIBLE);
        } else {
            tvTittle.setVisibility(GONE);
        }
    }

    @OnClick({R.id.anv_bottom_1, R.id.anv_bottom_2, R.id.anv_bottom_3, R.id.anv_bottom_4, R.id.anv_bottom_5, R.id.anv_bottom_6})
    public void onViewClicked(View view) {
        // Maps anv_bottom_N to N-1; an unmatched id leaves -1 and the listener is not called.
        int index = -1;
        switch (view.getId()) {
            case R.id.anv_bottom_1:
                index = 0;
                break;
            case R.id.anv_bottom_2:
                index = 1;
                break;
            case R.id.anv_bottom_3:
                index = 2;
                break;
            case R.id.anv_bottom_4:
                index = 3;
                break;
            case R.id.anv_bottom_5:
                index = 4;
                break;
            case R.id.anv_bottom_6:
                index = 5;
                break;
        }
        if (itemClickListener != null && index > -1) {
            itemClickListener.onItemSelect(view, index);
        }
    }

    @Override
    public void onItemFocusChange(View v, boolean hasFocus) {
        // index is zero-based for the listener, while focusedChildIndex is one-based because 0
        // means the banner. The updates run on both gaining and losing focus. Setting the banner's
        // down target makes D-pad down from the banner return to the last bottom item that
        // reported focus. An unmatched id reaches the listener as -1.
        int index = -1;
        switch (v.getId()) {
            case R.id.anv_bottom_1:
                index = 0;
                focusedChildIndex = 1;
                clickViews.get(0).setNextFocusDownId(R.id.anv_bottom_1);
                break;
            case R.id.anv_bottom_2:
                index = 1;
                focusedChildIndex = 2;
                clickViews.get(0).setNextFocusDownId(R.id.anv_bottom_2);

                break;
            case R.id.anv_bottom_3:
                index = 2;
                focusedChildIndex = 3;
                clickViews.get(0).setNextFocusDownId(R.id.anv_bottom_3);

                break;
            case R.id.anv_bottom_4:
                index = 3;
                focusedChildIndex = 4;
                clickViews.get(0).setNextFocusDownId(R.id.anv_bottom_4);

                break;
            case R.id.anv_bottom_5:
                index = 4;
                focusedChildIndex = 5;
                clickViews.get(0).setNextFocusDownId(R.id.anv_bottom_5);

                break;
            case R.id.anv_bottom_6:
                index = 5;
                focusedChildIndex = 6;
                clickViews.get(0).setNextFocusDownId(R.id.anv_bottom_6);

                break;
        }
        if (itemFocusListener != null) {
            itemFocusListener.onItemFocusChange(v, index, hasFocus);
        }
    }

    @Override
    public void setFocusPosition(int position) {
        // The position argument is ignored; focus always goes to the banner.
        clickViews.get(0).requestFocus();
    }

    @Override
    public void onHide() {
        super.onHide();
        // Hiding and showing both return focus to the banner.
        setFocusPosition(0);
    }

    @Override
    public void onShow() {
        super.onShow();
        setFocusPosition(0);
    }

    public void setItemTextClick(OnItemSelectListener onItemSelectListener) {
        itemClickListener = onItemSelectListener;
    }

    public void setItemTextFocus(OnItemFocusChangeListener onItemFocusListener) {
        itemFocusListener = onItemFocusListener;
    }

    @Override
    public boolean onItemKey(int keyCode) {
        // True when a bottom item last reported focus (1 to 6); false for the banner (0) or before
        // any focus (-1).
        return focusedChildIndex == 1 || focusedChildIndex == 2 || focusedChildIndex == 3 || focusedChildIndex == 4 || focusedChildIndex == 5 || focusedChildIndex == 6;
    }

    @Override
    public int getCurrentFocusChildPosition() {
        return focusedChildIndex;
    }

    // Maps a child position of the given template to the bottom item that should receive focus.
    @Override
    public View getItemView(BaseTemplate template, int chilePosition, int tabChildPosition) {
        // chilePosition is a child position in the given template. The result is null for an
        // unlisted template type or a position with no entry. In the first branch the position is
        // used directly, so it must be 0 to 5. Example: for Template11, positions 0, 1 and 2 map
        // to items 0, 2 and 3, and any other position maps to 5. For TemplateVip, any position p
        // above 0 maps to p + 1, so 4 maps to 5.
        View v = null;
        if (template instanceof Template5 || template instanceof TemplateChildOpp || template instanceof TemplateChildrenChannel || template instanceof TemplateFreeMovie) {
            v = childViews.get(chilePosition);
        } else if (template instanceof Template11) {
            if (chilePosition == 0) {
                v = childViews.get(0);
            } else if (chilePosition == 1) {
                v = childViews.get(2);
            } else if (chilePosition == 2) {
                v = childViews.get(3);
            } else {
                v = childViews.get(5);
            }
        } else if (template instanceof TemplateBoy || template instanceof TemplateGirl || template instanceof Template10) {
            if (chilePosition == 0) {
                v = childViews.get(0);
            } else if (chilePosition == 1) {
                v = childViews.get(1);
            } else if (chilePosition == 2) {
                v = childViews.get(3);
            } else if (chilePosition == 3) {
                v = childViews.get(4);
            } else if (chilePosition == 4) {
                v = childViews.get(5);
            }
        } else if (template instanceof TemplateVip) {
            if (chilePosition == 0) {
                v = childViews.get(0);
            } else {
                v = childViews.get(chilePosition + 1);
            }
        } else if (template instanceof TemplateHotTop || template instanceof TemplateProperAge || template instanceof TemplateRecommend || template instanceof TemplateSmallFilm || template instanceof TemplateVarity) {
            if (chilePosition == 0) {
                v = childViews.get(0);
            } else if (chilePosition == 1) {
                v = childViews.get(2);
            } else if (chilePosition == 2) {
                v = childViews.get(3);
            } else if (chilePosition == 3) {
                v = childViews.get(5);
            }
        } else if (template instanceof TemplateSpecial) {
            if (chilePosition == 0) {
                v = childViews.get(0);
            } else if (chilePosition == 1) {
                v = childViews.get(2);
            } else if (chilePosition == 2) {
                v = childViews.get(4);
            }
        }
        return v;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops onFinish from advancing the banner while the view is detached.
        if (autoSwitchTimer != null) {
            autoSwitchTimer.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoSwitchTimer != null) {
            // Restarting on attach resumes cycling from currentIndex with a full five seconds.
            autoSwitchTimer.cancel();
            autoSwitchTimer.start();
        }
    }
}
