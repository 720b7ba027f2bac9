/*
 * Base for template rows that show a fixed set of child views filled from a list of beans and
 * report item clicks and focus changes as a position plus a bean. Both constructors call init,
 * which inflates the subclass layout into this view and runs ButterKnife. It then asks the
 * subclass for its item views and its click/focus views, attaches listeners chosen by the concrete
 * template type, and finally calls initItems. setData hands each bean to the view at the same
 * index, and the listeners read beans and the callback fields only when an event arrives, so both
 * can be set after construction. Subscriptions added to subscriptions are cancelled when the view
 * is detached.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evdanor.ixdelin.entity.BaseTemplateBean;
import com.evdanor.ixdelin.entity.TemplateTemp;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.ImageLoader;

import java.util.List;

public abstract class BaseTemplate<T extends BaseView, V extends BaseTemplateBean> extends LinearLayout {
    List<T> views;
    List<View> clickOrFocusViews;

    /**
     * The list last passed to setData, held by reference and possibly null; click and focus
     * handlers look beans up here by position.
     */
    List<V> beans;

    OnItemClickListener<V> onItemClickListener;

    OnItemLongClickListener<V> onItemLongClickListener;

    OnItemFocusListener<V> onItemFocusListener;

    List<TemplateTemp.InfoBean> infoList;
    protected rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    private View placeholderView;
    Context context;

    public BaseTemplate(Context context) {
        super(context);
        init(context);
    }

    public BaseTemplate(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        // These subclass methods run inside the BaseTemplate constructor, before the subclass's
        // own field initializers, so they must not depend on those fields; getViews and
        // getClickOrFocusViews come after ButterKnife.bind and can return bound fields.
        inflate(context, getLayoutId(), this);
        ButterKnife.bind(this);
        views = getViews();
        clickOrFocusViews = getClickOrFocusViews();
        // Index 0 also gets no focus binding here, and positions shift down by one: clicking
        // clickOrFocusViews[3] reports position 2 with beans.get(2).
        if (this instanceof HeadChildView || this instanceof HeadLiveView) {// 第一个view不响应点击，位置从第二个view起算
            for (int i = 1; i < clickOrFocusViews.size(); i++) {
                View view = clickOrFocusViews.get(i);
                // The lambda cannot capture the loop index because it is not effectively final, so
                // the clicked view's index is found again by searching the list, matching the id
                // first and then the exact object.
                view.setOnClickListener(v -> {
                    for (int i1 = 1; i1 < clickOrFocusViews.size(); i1++) {
                        if (v.getId() != clickOrFocusViews.get(i1).getId()) {
                            continue;
                        }
                        if (v == clickOrFocusViews.get(i1)) {
                            if (onItemClickListener != null) {
                                // A bean is passed only when beans holds index i1 - 1; otherwise
                                // the callback still fires with null.
                                if (beans != null && beans.size() > (i1 - 1)) {
                                    onItemClickListener.onItemClick(v, i1 - 1, beans.get(i1 - 1));
                                } else {
                                    onItemClickListener.onItemClick(v, i1 - 1, null);
                                }
                                // The search stops at the first match only when a click listener
                                // is set.
                                break;
                            }
                        }
                    }
                });
                bindFocusListener(view);
            }
        } else if (this instanceof TemplateBoy || this instanceof TemplateGirl) {
            // The last entry gets no click listener, while the loop below binds focus on every
            // entry, the last included.
            for (int i = 0; i < clickOrFocusViews.size() - 1; i++) {
                clickOrFocusViews.get(i).setOnClickListener(v -> {
                    for (int i1 = 0; i1 < clickOrFocusViews.size() - 1; i1++) {
                        if (v.getId() != clickOrFocusViews.get(i1).getId()) {
                            continue;
                        }
                        if (v == clickOrFocusViews.get(i1)) {
                            if (onItemClickListener != null) {
                                // Position is the raw index here, with a null bean when beans is
                                // null or too short.
                                if (beans == null || beans.size() <= i1) {
                                    onItemClickListener.onItemClick(v, i1, null);
                                } else {
                                    onItemClickListener.onItemClick(v, i1, beans.get(i1));
                                }
                                break;
                            }
                        }
                    }
                });
            }
            for (View view : clickOrFocusViews) {
                bindFocusListener(view);
            }
        } else {
            if (this instanceof HeadSelectView) {
                for (View view : clickOrFocusViews) {
                    view.setOnClickListener(v -> {
                        for (int i = 0; i < clickOrFocusViews.size(); i++) {
                            if (v.getId() != clickOrFocusViews.get(i).getId()) {
                                continue;
                            }
                            if (v == clickOrFocusViews.get(i)) {
                                if (onItemClickListener != null) {
                                    if (beans != null) {
                                        // Clicking the sixth view (i = 5) reports beans.get(4) if
                                        // that is non-null, otherwise beans.get(5). In every other
                                        // case a null bean means no callback at all, and an index
                                        // past the end of beans throws inside the try, is only
                                        // logged, and the click produces no callback.
                                        try {
                                            // 第6个view使用第5个数据
                                            if (i == 5 && beans.get(i - 1) != null) {
                                                onItemClickListener.onItemClick(v, i, beans.get(i - 1));
                                            } else {
                                                if (beans.get(i) != null) {
                                                    onItemClickListener.onItemClick(v, i, beans.get(i));
                                                }
                                            }
                                        } catch (Exception e) {
                                            AppLogger.debug("devlog,BaseTemplata发生异常：" + e.toString());
                                        }
                                    } else {
                                        // With no beans list at all, the callback still fires with
                                        // a null bean.
                                        onItemClickListener.onItemClick(v, i, null);
                                    }
                                    break;
                                }
                            }
                        }
                    });
                    bindFocusListener(view);
                }
            } else {
                for (View view : clickOrFocusViews) {
                    // Default wiring: each view reports its raw list index with beans.get(i), or
                    // null when beans is null or shorter.
                    view.setOnClickListener(v -> {

                        for (int i = 0; i < clickOrFocusViews.size(); i++) {
                            if (v.getId() != clickOrFocusViews.get(i).getId()) {
                                continue;
                            }
                            if (v == clickOrFocusViews.get(i)) {
                                if (onItemClickListener != null) {
                                    if (beans != null && beans.size() > i) {
                                        onItemClickListener.onItemClick(v, i, beans.get(i));
                                    } else {
                                        onItemClickListener.onItemClick(v, i, null);
                                    }
                                    break;
                                }
                            }
                        }
                    });
                    bindFocusListener(view);
                }
            }
        }


        // Runs last, after every listener is in place, so subclass setup can rely on views and
        // clickOrFocusViews being filled.
        initItems(context);
    }

    /**
     * Types with their own listener lists get a registration there instead of
     * setOnFocusChangeListener; for AnimationView that call would replace the focus listener it
     * sets on itself. Every other view gets a plain focus listener, which replaces any listener
     * set earlier.
     */
    private void bindFocusListener(View view) {
        if (view instanceof AnimationView) {
            ((AnimationView) view).addAnimationFocusChangeListener((v, hasFocus) -> {

                onItemFocusChange(v, hasFocus);
            });
        } else if (view instanceof CircleTextView) {
            ((CircleTextView) view).addOnItemFocusChangeListener((v, hasFocus) -> onItemFocusChange(v, hasFocus));
        } else if (view instanceof BoyGirlImageView) {
            ((BoyGirlImageView) view).addOnItemFocusChangeListener((v, hasFocus) -> onItemFocusChange(v, hasFocus));
        } else if (view instanceof BoyGirlRelativeLayout) {
            ((BoyGirlRelativeLayout) view).addOnItemFocusChangeListener((v, hasFocus) -> onItemFocusChange(v, hasFocus));
        } else if (view instanceof ChildOppView) {
            ((ChildOppView) view).addOnItemFocusChangeListener((v, hasFocus) -> onItemFocusChange(v, hasFocus));
        } else if (view instanceof ChildrenChannelView) {
            ((ChildrenChannelView) view).addOnItemFocusChangeListener((v, hasFocus) -> onItemFocusChange(v, hasFocus));
        } else {
            view.setOnFocusChangeListener((v, hasFocus) -> onItemFocusChange(v, hasFocus));
        }
    }

    public void onShow() {

    }

    public void onHide() {

    }

    public void setChange(TemplateTemp.ChangeBean beans) {
    }

    public abstract void setTittle(TemplateTemp.TitleBean beans);

    public void setMore(TemplateTemp.MoreBean beans) {
    }

    public void setPicSet(TemplateTemp.PicSet beans) {
    }

    public boolean onItemKey(int whichOne) {
        return false;
    }

    public int getCurrentFocusChildPosition() {
        return 0;
    }

    public void setFocusPosition(int pos) {
    }

    protected abstract void initItems(Context context);

    /**
     * placeholderView is private and nothing in this class assigns it, so these defaults return
     * null.
     */
    public View getItemView(BaseTemplate template, int tabType, int position) {
        return placeholderView;
    }

    public View getFocusView(BaseTemplate template, int tabType, int position) {
        return placeholderView;
    }

    protected abstract int getLayoutId();

    protected abstract List<T> getViews();

    protected abstract List<View> getClickOrFocusViews();

    public abstract int getViewCount();

    /**
     * 对tab推荐位焦点位置进行处理
     *
     * @param v          view
     * @param hasFocuse  是否拥有焦点
     */
    private void onItemFocusChange(View v, boolean hasFocuse) {
        // Same search as the click handlers, but the position is always the raw list index, even
        // in the templates whose click positions are shifted by one or skip the last view.
        for (int i = 0; i < clickOrFocusViews.size(); i++) {
            if (v.getId() != clickOrFocusViews.get(i).getId()) {
                continue;
            }

            if (v == clickOrFocusViews.get(i)) {
                if (onItemFocusListener != null) {
                    if (beans != null && beans.size() > i) {
                        onItemFocusListener.onItemFocus(v, i, hasFocuse, beans.get(i));
                    } else {
                        onItemFocusListener.onItemFocus(v, i, hasFocuse, null);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Stores the list itself, so later changes show up in click and focus lookups but not in the
     * views until setData runs again. With 8 beans and getViewCount() of 6, views 0 to 5 get beans
     * 0 to 5, and beans 6 and 7 are only kept for lookups. views must hold at least that many
     * entries, and a null list is stored while the views are left as they were.
     */
    public void setData(List<V> beans) {
        this.beans = beans;
        if (beans != null) {
            for (int i = 0, s = Math.min(beans.size(), getViewCount()); i < s; i++) {
                V bean = beans.get(i);
                T view = views.get(i);
                view.setBean(bean);
            }
        }
    }

    public void setInfoList(List<TemplateTemp.InfoBean> infoList) {
        this.infoList = infoList;
    }

    /**
     * View.hasFocus is true when the view itself or one of its descendants holds focus, so focus
     * inside any click or focus view counts.
     */
    public boolean hasChildFocus() {
        for (View view : clickOrFocusViews) {
            if (view.hasFocus()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置监听
     *
     * @param clickListener item_click
     */
    public void setOnItemClick(OnItemClickListener<V> clickListener) {
        this.onItemClickListener = clickListener;
    }

    /**
     * 设置监听
     *
     * @param longClickListener item_long_click
     */
    public void setOnItemLongClick(OnItemLongClickListener<V> longClickListener) {
        this.onItemLongClickListener = longClickListener;
    }

    /**
     * 设置监听
     *
     * @param focusListener item_focus
     */
    public void setOnItemFocus(OnItemFocusListener<V> focusListener) {
        this.onItemFocusListener = focusListener;
    }

    protected void loadImage(String img_url, ImageView imageViewTarget) {
        ImageLoader.loadImage(context, img_url, imageViewTarget);
    }

    protected void loadImage(String imageUrl, Drawable placeholder, ImageView target) {
        ImageLoader.loadWithDrawable(context, imageUrl, placeholder, target);
    }

    protected void loadImage(String imgUrl, int defaultRid, ImageView imageViewTarget) {
        ImageLoader.loadWithPlaceholder(context, imgUrl, defaultRid, imageViewTarget);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // An RxJava CompositeSubscription cannot be reused after unsubscribe: anything added
        // later, even after the view is attached again, is unsubscribed at once.
        subscriptions.unsubscribe();
    }

    /**
     * 点击事件监听器
     */
    public interface OnItemClickListener<B extends BaseTemplateBean> {
        /**
         * 监听事件
         * @param v             被点击的view
         * @param position      点击的是第几个位置上的小view
         * @param bean          对应的实体类
         */
        void onItemClick(View v, int position, @Nullable B bean);
    }

    public interface OnItemLongClickListener<B extends BaseTemplateBean> {

    }

    public interface OnItemFocusListener<B extends BaseTemplateBean> {
        void onItemFocus(View v, int position, boolean hasFocuse, @Nullable B bean);
    }

    public interface OnItemFocusChangeListener {
        void onItemFocusChange(View v, int position, boolean hasFocuse);
    }

    public interface OnItemSelectListener {

        void onItemSelect(View v, int position);
    }
}
