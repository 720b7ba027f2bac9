/*
 * Lists search results and colours the part of each word that matches the typed letters. The host
 * calls setSearchBeans with the results and the letter count, and setHighlightAll to colour whole
 * words. Each bound row installs a focus handler that switches marquee scrolling and the row
 * background, records focusedPosition, and forwards the event to the registered listener.
 */
package com.evdanor.ixdelin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.entity.SearchBean;
import com.evdanor.ixdelin.view.AnimationView;
import com.evdanor.ixdelin.view.InnerMarqueeTextView;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter {

    private Context context;


    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItemHolder((MyViewHolder) viewHolder, i);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemHolder(viewGroup, i);
    }


    public SearchAdapter(Context context) {
        this.context = context;
    }

    // 当前选中对焦项的位置

    int focusedPosition = -1;


    /**
     * Holds the marquee text and the focusable background view of one result row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {


        InnerMarqueeTextView textView;
        AnimationView backgroundView;


        public MyViewHolder(View view) {
            super(view);
            textView = (InnerMarqueeTextView) view.findViewById(R.id.tv_result);
            backgroundView = (AnimationView) view.findViewById(R.id.anv_back);
        }
    }


    private boolean highlightAll = false;
    /**
     * Number of leading characters coloured orange, set by setSearchBeans.
     */
    private int highlightLength = 1;

    public void setHighlightAll(boolean highlightAll) {
        this.highlightAll = highlightAll;
        notifyItemChanged(focusedPosition);
    }

    public MyViewHolder createItemHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_search, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;

    }

    /**
     * Builds two spans for the word: one colours only its prefix and one colours all of it. For
     * letters = 2, "abcd" has its first two characters coloured. A word shorter than the count is
     * clamped, so "a" colours just one character.
     */
    public void bindItemHolder(MyViewHolder holder, int position) {
        String wordString = searchBeans.get(position).word;
        SpannableString spannableString = new SpannableString(wordString);
        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.colorOrange));
        spannableString.setSpan(span, 0, Math.min(highlightLength, wordString.length()), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        SpannableString spannableString_focus = new SpannableString(wordString);
        spannableString_focus.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorOrange)), 0, wordString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        holder.textView.setText(spannableString);
        // Holders are recycled, so old listeners are cleared before the new one is added. Without
        // this, handlers from earlier positions would keep firing.
        holder.backgroundView.clearFocusListeners();
        holder.backgroundView.addAnimationFocusChangeListener((View v, boolean hasFocus) -> {

            // Both branches restore the prefix-only span, so a focus change drops any whole-word
            // colour from highlightAll. Gaining focus turns on scrolling and removes the row
            // background, and losing focus reverses both.
            if (hasFocus) {

                holder.textView.setText(spannableString);
                ((InnerMarqueeTextView) holder.textView).setMarqueeEnabled(true);
                holder.textView.setBackground(null);
                holder.textView.invalidate();
                focusedPosition = position;
            } else {

                holder.textView.setText(spannableString);
                ((InnerMarqueeTextView) holder.textView).setMarqueeEnabled(false);
                holder.textView.setBackground(context.getResources().getDrawable(R.drawable.search_list_back));
                holder.textView.invalidate();
            }
            if (focusListener != null) {
                focusListener.onItemFocusChange(holder, holder.backgroundView, position, hasFocus);
            }
        });
        // Applied after the listener is set up, so whole-word colour shows only until the row's
        // focus next changes.
        if (highlightAll) {
            holder.textView.setText(spannableString_focus);
        }
        holder.backgroundView.setFocusable(true);
        holder.backgroundView.setTag(position);
        // On the first row, pressing up keeps focus on the row itself instead of leaving the list.
        // Other rows reset to the default so a recycled holder loses that setting.
        if (position == 0) {
            holder.backgroundView.setNextFocusUpId(holder.backgroundView.getId());
        } else {
            holder.backgroundView.setNextFocusUpId(View.NO_ID);
        }

    }

    public int getItemCount() {
        return searchBeans.size();
    }


    List<SearchBean> searchBeans = new ArrayList<>();

    /**
     * Replaces the results and the highlight length together before redrawing every row.
     */
    public void setSearchBeans(List<SearchBean> searchBeans, int letters) {
        highlightLength = letters;
        this.searchBeans = searchBeans;
        notifyDataSetChanged();
    }

    private SearchItemFocusListener focusListener;

    public interface SearchItemFocusListener {
        void onItemFocusChange(MyViewHolder holder, View view, int position, boolean hasFocus);
    }

    public void setOnItemFocusChangeListener(SearchItemFocusListener focusListener) {
        this.focusListener = focusListener;
    }
}
