/*
 * Binds a row of text tabs from titles. The tab at selectedPosition shows R.color.tab_color_click
 * with a visible click image, and the rest show tab_color_normal. Focus changes notify the
 * listener, record the focused index as selectedPosition and scale the tab to 1.15 almost at once,
 * but they recolor nothing. Colors and the click image change only when tabs are rebound or when
 * selectTab repaints the visible tabs through the TvLinearLayoutManager.
 */
package com.evdanor.ixdelin.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanor.ixdelin.R;
import com.ixdelin.util.DisplayUtil;
import com.evdanor.ixdelin.view.holder.NavViewHolder;
import com.evdanor.ixdelin.view.tvrecyclerview.TvLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class MsgNavAdapter extends RecyclerView.Adapter {
    /**
     * Public, and also set through setmOnItemFocusChangeListener.
     */
    public OnItemFocusChangeListener onItemFocusChangeListener;
    private TvLinearLayoutManager layoutManager;
    /**
     * Shared by all tabs and replaced on every focus event, so it holds only the latest animation.
     */
    private ScaleAnimation scaleAnimation;
    private boolean keepSelected = true;
    /**
     * Starts at the constructor's selectIndex and is overwritten by focus gain,
     * setSelectedPosition and selectTab.
     */
    private int selectedPosition;
    private List<String> titles = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    /**
     * Keeps the titles reference; a null list makes getItemCount throw.
     */
    public MsgNavAdapter(List<String> mList, int selectIndex, TvLinearLayoutManager layoutManager) {
        this.titles = mList;
        this.selectedPosition = selectIndex;
        this.layoutManager = layoutManager;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNavViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTab((NavViewHolder) holder, position);
    }

    public NavViewHolder createNavViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(DisplayUtil.getAppContext()).inflate(R.layout.msg_nav_item, parent, false);
        NavViewHolder holder = new NavViewHolder(view);
        return holder;
    }

    /**
     * The label color and click image are reset before the selected styling, because a recycled
     * holder may still carry another tab's look.
     */
    public void bindTab(NavViewHolder holder, int index) {
        holder.itemView.setFocusable(true);
        holder.itemView.setTag(index);
        holder.label.setText(titles.get(index));
        holder.label.setTextColor(DisplayUtil.getColor2(R.color.tab_color_normal));

        holder.clickImage.setVisibility(View.INVISIBLE);

        if (index == selectedPosition) {

            holder.label.setTextColor(DisplayUtil.getColor2(R.color.tab_color_click));
            holder.clickImage.setVisibility(View.VISIBLE);

        }

        holder.itemView.setOnClickListener((View.OnClickListener) v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, index, null);
            }
        });
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (onItemFocusChangeListener != null) {
                onItemFocusChangeListener.onFocusChange(v, index, hasFocus, holder);
            }
            //获得焦点
            if (hasFocus) {
                keepSelected = true;
                // Only the index moves; the tab that had the click styling keeps it until it is
                // rebound or selectTab runs.
                selectedPosition = index;

                scaleAnimation = new ScaleAnimation(1.0f, 1.15f, 1.0f, 1.15f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);


                //未获得焦点
            } else {
                if (index == selectedPosition) {
                    keepSelected = false;
                }
                scaleAnimation = new ScaleAnimation(1.15f, 1.0f, 1.15f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);


            }
            v.bringToFront();

            // A 1 ms run makes the scale effectively immediate; setFillAfter keeps the end scale,
            // and bringToFront lets the enlarged tab overlap its neighbours.
            scaleAnimation.setDuration(1L);
            scaleAnimation.setFillAfter(true);
            v.startAnimation(scaleAnimation);

        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setmOnItemFocusChangeListener(OnItemFocusChangeListener onItemFocusChangeListener) {
        this.onItemFocusChangeListener = onItemFocusChangeListener;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    /**
     * Every visible tab gets the normal color and hidden images, then the tab at position, if laid
     * out, gets the click color and the click image.
     */
    public void selectTab(int position) {
        selectedPosition = position;
        resetTabColors();  //重置所有项的状态
        View focusedView = layoutManager.findViewByPosition(position);
        if (focusedView != null) {
            ((TextView) focusedView.findViewById(R.id.item)).setTextColor(DisplayUtil.getColor2(R.color.tab_color_click));
            ImageView imageView = (ImageView) focusedView.findViewById(R.id.click_im);
            showSelectedIcon(imageView);


        }
    }

    /**
     * Fills the click image with the starDescription color resource rather than a drawable.
     */
    private void showSelectedIcon(@NonNull ImageView imageView) {
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.color.starDescription);

    }

    /**
     * 重置所有的tab状态
     */
    private void resetTabColors() {
        // Positions not laid out come back null and are skipped; those tabs get their look from
        // bindTab when shown.
        List<View> views = new ArrayList();
        for (int i = 0; i < titles.size(); i++) {
            views.add(layoutManager.findViewByPosition(i));
        }
        for (View view : views) {
            if (view != null) {
                TextView textView = (TextView) view.findViewById(R.id.item);
                ImageView imageView1 = (ImageView) view.findViewById(R.id.foucs_im);
                ImageView imageView2 = (ImageView) view.findViewById(R.id.click_im);
                imageView1.setVisibility(View.INVISIBLE);
                imageView2.setVisibility(View.INVISIBLE);
                textView.setTextColor(DisplayUtil.getColor2(R.color.tab_color_normal));
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String text);
    }

    public interface OnItemFocusChangeListener {
        void onFocusChange(View view, int position, boolean hasFocus, NavViewHolder holder);
    }
}
