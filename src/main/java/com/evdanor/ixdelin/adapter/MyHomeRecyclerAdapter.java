/*
 * Supplies one film card per template bean as a vlayout DelegateAdapter section, with the
 * LayoutHelper chosen by the caller and handed back through onCreateLayoutHelper. Each card is
 * inflated with a fixed height of 214 dp, its bean goes to the FilmView, and the AnimationView
 * carries focus and click handling. Focus changes are sent to every registered
 * TemplateFocusListener in the order they were added, while clicks go to a single
 * TemplateClickListener.
 */
package com.evdanor.ixdelin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.entity.BaseTemplateBean;
import com.ixdelin.util.DisplayUtil;
import com.evdanor.ixdelin.view.AnimationView;
import com.evdanor.ixdelin.view.FilmView;

import java.util.ArrayList;
import java.util.List;

public class MyHomeRecyclerAdapter extends DelegateAdapter.Adapter {
    public Context context;
    private LayoutHelper layoutHelper;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this with the caller's list object, so the caller and the adapter
     * share one list.
     */
    List<BaseTemplateBean> beans = new ArrayList<>();
    /**
     * Any number of focus listeners can be added; none is ever removed.
     */
    private List<TemplateFocusListener> focusListeners = new ArrayList<>();

    public MyHomeRecyclerAdapter(Context context, List<BaseTemplateBean> beans, LayoutHelper layoutHelper) {
        this.inflater = LayoutInflater.from(context);
        this.layoutHelper = layoutHelper;
        this.beans = beans;
        this.context = context;

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_animate_film, viewGroup, false);


        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Forces the card height to 214 dp whatever the layout file declares; width is left
        // unchanged.
        params.height = DisplayUtil.dpToPxInt(214);

        view.setLayoutParams(params);

        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }


    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MyViewHolder holder = (MyViewHolder) viewHolder;
        holder.filmView.setBean(beans.get(i));
        // The position i is captured at bind time and passed to every focus listener.
        holder.animationView.addAnimationFocusChangeListener((v, hasFocus) -> {

            for (TemplateFocusListener focusListener : focusListeners) {
                focusListener.onFocusChange(v, i, hasFocus);
            }
        });
        holder.animationView.setOnClickListener((v) -> {
            // The click listener field is read when the click happens, so it can be set after
            // binding.
            if (templateClickListener != null) {
                templateClickListener.onItemClick(v, i);
            }
        });
    }

    public int getItemCount() {
        return beans.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public FilmView filmView;
        public AnimationView animationView;

        public MyViewHolder(View view) {
            super(view);
            filmView = (FilmView) view.findViewById(R.id.fv_content);
            animationView = (AnimationView) view.findViewById(R.id.anv_content);
        }
    }

    /**
     * Appends without checking, so registering the same listener twice makes it fire twice per
     * focus change.
     */
    public void addOnTemplateFocusChangeListener(TemplateFocusListener focusListeners) {
        this.focusListeners.add(focusListeners);
    }

    public interface TemplateFocusListener {
        void onFocusChange(View v, int pos, boolean hasFocus);
    }

    public interface TemplateClickListener {
        void onItemClick(View v, int pos);
    }

    private TemplateClickListener templateClickListener;

    public void setOnTemplateItemClickListener(TemplateClickListener templateClickListener) {

        this.templateClickListener = templateClickListener;
    }
}
