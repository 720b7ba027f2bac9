/*
 * Feeds a RecyclerView of page rows, where each TestBean's type selects a BaseTemplate subclass.
 * onCreateViewHolder builds the template, or a zero-height placeholder for unknown types.
 * onBindViewHolder copies the bean's title, picture, list and item data into the template and
 * wires its click, focus and long-click callbacks to the adapter's listener interfaces. Row
 * positions come from holder.getAdapterPosition when an event fires, and child positions come from
 * the template.
 */
package com.evdanor.ixdelin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evdanor.ixdelin.entity.BaseTemplateBean;
import com.evdanor.ixdelin.entity.TestBean;
import com.evdanor.ixdelin.view.AccountBottomView;
import com.evdanor.ixdelin.view.AccountView;
import com.evdanor.ixdelin.view.AccountViewOne;
import com.evdanor.ixdelin.view.BaseTemplate;
import com.evdanor.ixdelin.view.HeadChildView;
import com.evdanor.ixdelin.view.HeadFilmNewView;
import com.evdanor.ixdelin.view.HeadKindergartenView;
import com.evdanor.ixdelin.view.HeadLiveView;
import com.evdanor.ixdelin.view.HeadMusicView;
import com.evdanor.ixdelin.view.HeadNewsView;
import com.evdanor.ixdelin.view.HeadOperasView;
import com.evdanor.ixdelin.view.HeadRecordView;
import com.evdanor.ixdelin.view.HeadSelectASView;
import com.evdanor.ixdelin.view.HeadSelectASView_1;
import com.evdanor.ixdelin.view.HeadSelectASView_2;
import com.evdanor.ixdelin.view.HeadSelectView;
import com.evdanor.ixdelin.view.Template10;
import com.evdanor.ixdelin.view.Template11;
import com.evdanor.ixdelin.view.Template5;
import com.evdanor.ixdelin.view.TemplateAsView141;
import com.evdanor.ixdelin.view.TemplateBoy;
import com.evdanor.ixdelin.view.TemplateChildOpp;
import com.evdanor.ixdelin.view.TemplateChildrenChannel;
import com.evdanor.ixdelin.view.TemplateFreeMovie;
import com.evdanor.ixdelin.view.TemplateGirl;
import com.evdanor.ixdelin.view.TemplateHotTop;
import com.evdanor.ixdelin.view.TemplateProperAge;
import com.evdanor.ixdelin.view.TemplateRecommend;
import com.evdanor.ixdelin.view.TemplateSmallFilm;
import com.evdanor.ixdelin.view.TemplateSpecial;
import com.evdanor.ixdelin.view.TemplateSpecialAS;
import com.evdanor.ixdelin.view.TemplateVarity;
import com.evdanor.ixdelin.view.TemplateVip;
import com.ixdelin.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页/栏目页的行适配器：第一行是栏目的头部模板（TestBeanHeadType），其后是各 Template* 行（TestBeanType），
 * 个人中心使用 1002/1003 两行。
 */
public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolder> {

    /**
     * Used to build every template and placeholder view.
     */
    private final Context context;
    private final boolean isCloud;
    private final int pageType;
    /**
     * Never null, because setData swaps null for an empty list. The caller's list is kept itself,
     * not copied, so later edits to it need another notify.
     */
    private List<TestBean> data = new ArrayList<>();

    private OnItemClickListener onItemClickListener;
    private OnItemSelectedListener onItemSelectedListener;
    private OnItemFocusListener onItemFocusListener;

    /**
     * Defaults are isCloud false and pageType 0.
     */
    public MainAdapter(Context context) {
        this(context, false);
    }

    public MainAdapter(Context context, boolean isCloud) {
        this(context, isCloud, 0);
    }

    public MainAdapter(Context context, boolean isCloud, int pageType) {
        this.context = context;
        this.isCloud = isCloud;
        this.pageType = pageType;
    }

    public void setData(List<TestBean> data) {
        this.data = data != null ? data : new ArrayList<>();
        // Rebinds every row, since no finer change range is known.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setOnItemFocusListener(OnItemFocusListener listener) {
        this.onItemFocusListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type serves as the view type, so only rows with an equal type share recycled
        // holders and their templates.
        return data.get(position).type;
    }

    @Override
    public int getItemCount() {
        // One row per bean, with no extra header row.
        return data.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each new holder gets its own template instance; templates are reused only through
        // RecyclerView recycling.
        BaseTemplate template = createTemplate(viewType);
        if (template == null) {
            // 未知模板编号：占一个空行
            View empty = new View(context);
            // Zero height hides the row, and the null template makes onBindViewHolder skip it, so
            // an unknown type takes a row but shows nothing.
            empty.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            return new ViewHolder(empty, null);
        }
        // Templates fill the width and size their height to their content.
        template.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(template, template);
    }

    private BaseTemplate createTemplate(int type) {
        // Maps a type number to a new template; any number not listed returns null.
        switch (type) {
            // 头部模板
            case TestBean.TestBeanHeadType.TYPE_HEAD_SELECT:
                return new HeadSelectView(context);
            case TestBean.TestBeanHeadType.TYPE_HEAD_LIVE:
                return new HeadLiveView(context);
            case TestBean.TestBeanHeadType.TYPE_HEAD_OPERAS:
                return new HeadOperasView(context);
            case TestBean.TestBeanHeadType.TYPE_HEAD_FILM:
                return new HeadFilmNewView(context);
            case TestBean.TestBeanHeadType.TYPE_HEAD_CHILDREN:
                return new HeadChildView(context);
            case TestBean.TestBeanHeadType.TYPE_HEAD_KINDERGARTEN:
                return new HeadKindergartenView(context);
            case TestBean.TestBeanHeadType.TYPE_HEAD_NEWS:
                return new HeadNewsView(context);
            case TestBean.TestBeanHeadType.TYPE_HEAD_MUSIC:
                return new HeadMusicView(context);
            case TestBean.TestBeanHeadType.TYPE_HEAD_RECORD:
                return new HeadRecordView(context);
            case TestBean.TestBeanHeadType.TYPE_HEAD_SELECT_AS_1:
                return new HeadSelectASView(context);
            case TestBean.TestBeanHeadType.TYPE_HEAD_SELECT_AS_2:
                return new HeadSelectASView_2(context);
            case TestBean.TestBeanHeadType.TYPE_HEAD_SELECT_AS_3:
                return new HeadSelectASView_1(context);
            // 内容模板
            case TestBean.TestBeanType.TYPE_TEMPLATE_FREE_MOVIE:
                return new TemplateFreeMovie(context);
            case TestBean.TestBeanType.TYPE_TEMPLATE_VARIETY:
                return new TemplateVarity(context);
            case TestBean.TestBeanType.TYPE_TEMPLATE_SPECIAL_SELECT:
                return new TemplateSpecial(context);
            case TestBean.TestBeanType.TYPE_TEMPLATE_TOP:
                return new TemplateHotTop(context);
            case TestBean.TestBeanType.TYPE_TEMPLATE_STAR:
                return new Template5(context);
            case TestBean.TestBeanType.TYPE_TEMPLATE_CHILDREN_CHANNEL:
                return new TemplateChildrenChannel(context);
            case TestBean.TestBeanType.TYPE_TEMPLATE_BOY:
                return new TemplateBoy(context);
            case TestBean.TestBeanType.TYPE_TEMPLATE_GIRL:
                return new TemplateGirl(context);
            case TestBean.TestBeanType.TYPE_TEMPLATE_VIP:
                return new TemplateVip(context);
            case TestBean.TestBeanType.TYPE_TEMPLATE_TODAY_UPDATE:
                return new Template10(context);
            case TestBean.TestBeanType.TYPE_TEMPLATE_RECOMMEND:
                return new TemplateRecommend(context);
            case TestBean.TestBeanType.TYPE_TEMPLATE_SMALL_FILM:
                return new TemplateProperAge(context);   // 布局 item_template_short_film
            case TestBean.TestBeanType.TYPE_TEMPLATE_PROPER_AGE:
                return new TemplateSmallFilm(context);   // 布局 item_template_proper_age
            case TestBean.TestBeanType.TYPE_TEMPLATE_CHILD_OPP:
                return new TemplateChildOpp(context);
            case TestBean.TestBeanType.TYPE_TEMPLATE_WEEK_HOT:
                return new Template11(context);
            case TestBean.TestBeanType.TYPE_TEMPLATE_AS_140:
                return new TemplateSpecialAS(context);
            case TestBean.TestBeanType.TYPE_TEMPLATE_AS_141:
                return new TemplateAsView141(context);
            // 个人中心
            case TestBean.TestBeanType.TYPE_TEMPLATE_USER_CENTER_TOP:
                // AppConfig.remindEnabled is read when the holder is created, so a later change
                // only shows in newly created rows.
                return AppConfig.remindEnabled ? new AccountView(context) : new AccountViewOne(context);
            case TestBean.TestBeanType.TYPE_TEMPLATE_USER_CENTER_BOTTOM:
                return new AccountBottomView(context);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BaseTemplate template = holder.template;
        // Placeholder rows have no template and nothing to bind.
        if (template == null) {
            return;
        }
        TestBean bean = data.get(position);
        // Bean fields go to the template as they are, nulls included.
        template.setTittle(bean.tittle);
        template.setMore(bean.more);
        template.setChange(bean.change);
        template.setPicSet(bean.picSet);
        template.setInfoList(bean.listSet);
        // Only HeadMusicView rows with musicSet get top data; without musicSet, setTopData is not
        // called here for a recycled template.
        if (template instanceof HeadMusicView && bean.musicSet != null) {
            ((HeadMusicView) template).setTopData(bean.musicSet);
        }
        // itemsOf turns bean.beans into one item per position; a null beans passes null to
        // setData.
        template.setData(itemsOf(bean));

        // Callbacks read getAdapterPosition when the event fires, not the bound position, so rows
        // moved since binding report where they are now; a removed row reports
        // RecyclerView.NO_POSITION.
        template.setOnItemClick((v, childPosition, item) -> {
            if (onItemClickListener != null) {
                // The row goes in the columnPosition slot and the child index in position, and
                // rowPosition is always 0.
                onItemClickListener.onItemClick(v, holder.getAdapterPosition(), childPosition, 0, item);
            }
        });
        template.setOnItemFocus((v, childPosition, hasFocus, item) -> {
            // Read once so that the focus and selected listeners get the same row.
            int row = holder.getAdapterPosition();
            if (onItemFocusListener != null) {
                onItemFocusListener.onItemFocus(v, row, childPosition, hasFocus, 0, item);
            }
            // Both listeners fire when focus is gained and when it is lost, and the focus listener
            // runs first.
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(v, row, childPosition, hasFocus, 0, item);
            }
        });
        // Long clicks use MainAdapterItemListener with the position captured at bind time,
        // together with the holder.
        template.setOnItemLongClick(new MainAdapterItemListener(this, position, holder));

        // 头部的图片位（ListSet）：点击交给页面，数据为该位置的 InfoBean，位置排在头部推荐位之后
        BaseTemplate.OnItemSelectListener infoClick = (v, index) -> {
            // index is checked against the listSet size before use. Example: with getViewCount() 5
            // and index 2, the page sees child position 7 and the listSet entry as data.
            if (onItemClickListener != null && bean.listSet != null && index < bean.listSet.size()) {
                onItemClickListener.onItemClick(v, holder.getAdapterPosition(), template.getViewCount() + index, 0, bean.listSet.get(index));
            }
        };
        // Head types outside this chain, among them HeadSelectView, HeadLiveView, HeadChildView
        // and HeadSelectASView, get no info click.
        if (template instanceof HeadFilmNewView) {
            ((HeadFilmNewView) template).setItemTextClick(infoClick);
        } else if (template instanceof HeadNewsView) {
            ((HeadNewsView) template).setItemTextClick(infoClick);
        } else if (template instanceof HeadMusicView) {
            ((HeadMusicView) template).setItemTextClick(infoClick);
        } else if (template instanceof HeadRecordView) {
            ((HeadRecordView) template).setItemTextClick(infoClick);
        } else if (template instanceof HeadKindergartenView) {
            ((HeadKindergartenView) template).setItemTextClick(infoClick);
        } else if (template instanceof HeadOperasView) {
            ((HeadOperasView) template).setItemTextClick(infoClick);
        } else if (template instanceof HeadSelectASView_1) {
            ((HeadSelectASView_1) template).setItemTextClick(infoClick);
        } else if (template instanceof HeadSelectASView_2) {
            ((HeadSelectASView_2) template).setItemTextClick(infoClick);
        } else if (template instanceof TemplateAsView141) {
            ((TemplateAsView141) template).setItemTextClick(infoClick);
        }
    }

    /**
     * beans 是按位置分组的列表：只有一组时整组就是各位置的数据，否则每个位置取该组的第一项。
     */
    private List<BaseTemplateBean> itemsOf(TestBean bean) {
        // Example: [[a,b,c]] returns that same inner list, and [[a,b],[],[d]] gives [a,null,d],
        // with each empty or null group becoming null.
        List<List<BaseTemplateBean>> beans = bean.beans;
        if (beans == null) {
            return null;
        }
        if (beans.size() == 1) {
            return beans.get(0);
        }
        List<BaseTemplateBean> items = new ArrayList<>();
        for (List<BaseTemplateBean> group : beans) {
            // Entries after the first in each group are ignored here.
            items.add(group != null && !group.isEmpty() ? group.get(0) : null);
        }
        return items;
    }

    /**
     * template is null for placeholder rows; otherwise it is the itemView itself.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final BaseTemplate template;

        ViewHolder(View itemView, BaseTemplate template) {
            super(itemView);
            this.template = template;
        }
    }

    /**
     * onBindViewHolder fills columnPosition with the adapter row, position with the child index
     * and rowPosition with 0.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int columnPosition, int position, int rowPosition, Object data);
    }

    /**
     * Receives the same arguments as OnItemFocusListener on every focus change: the adapter row,
     * the child index, hasFocus as haves, 0 and the item.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(View view, int position, int columnPosition, boolean haves, int itemPosition, Object data);
    }

    /**
     * itemPosition is always 0 from this adapter, and position may be NO_POSITION if the row was
     * removed.
     */
    public interface OnItemFocusListener {
        void onItemFocus(View view, int position, int childPosition, boolean hasFocus, int itemPosition, Object data);
    }
}
