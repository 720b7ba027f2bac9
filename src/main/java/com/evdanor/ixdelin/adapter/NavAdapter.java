/*
 * Drives a row of named navigation tabs in a RecyclerView. Binding sets each tab's label in the
 * normal colour and attaches listeners: gaining focus scales the tab up to 110% over 200 ms and
 * losing focus scales it back. selectedIndex and selectionEnabled hold the selection state.
 * selectTab clears every tab the layout manager has on screen, then colours the chosen tab and
 * shows an icon that depends on whether it is first, last or in between. The layout manager passed
 * in must be the one showing these items, because findViewByPosition only finds views it has laid
 * out.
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
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.DisplayUtil;
import com.evdanor.ixdelin.view.holder.NavViewHolder;
import com.evdanor.ixdelin.view.tvrecyclerview.TvLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class NavAdapter extends RecyclerView.Adapter {

    private List<String> tabNames = new ArrayList<>();
    private NavClickListener clickListener;
    /**
     * Public, so it can be set directly as well as through setmOnItemFocusChangeListener.
     */
    public NavFocusListener focusChangeListener;

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItemHolder((NavViewHolder) viewHolder, i);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemHolder(viewGroup, i);
    }

    public NavAdapter(List<String> names, int selectPosition, TvLinearLayoutManager layoutManager) {
        this.tabNames = names;
        // Only stored here; no tab is highlighted until selectTab runs.
        selectedIndex = selectPosition;
        this.layoutManager = layoutManager;
    }


    public int getSelectedIndex() {
        return selectedIndex;
    }

    public boolean isSelectionEnabled() {
        return selectionEnabled;
    }

    private int selectedIndex = 0;
    /**
     * Set to true whenever any tab gains focus and to false only when the tab at selectedIndex
     * loses focus; other tabs losing focus leave it as it is.
     */
    private boolean selectionEnabled = true;
    /**
     * A single field reused by all tabs; each focus change builds a new animation and starts it at
     * once.
     */
    private ScaleAnimation animation;

    private TvLinearLayoutManager layoutManager;

    public int getItemCount() {
        return tabNames.size();
    }

    public NavViewHolder createItemHolder(ViewGroup viewGroup, int i) {

        // Inflates with the application context from DisplayUtil instead of the parent's context.
        View itemView = LayoutInflater.from(DisplayUtil.getAppContext()).inflate(R.layout.nav_item, viewGroup, false);
        NavViewHolder holder = new NavViewHolder(itemView);
        return holder;
    }

    public void bindItemHolder(NavViewHolder holder, int position) {
        holder.itemView.setFocusable(true);
        holder.itemView.setTag(position);
        holder.label.setText(tabNames.get(position));
        // Every bind resets the colour to normal, so a recycled selected tab shows no highlight
        // until selectTab runs again.
        holder.label.setTextColor(DisplayUtil.getColor2(R.color.tab_color_normal));//默认的颜色

        holder.itemView.setOnClickListener((View v) -> {
            if (clickListener != null) {
                clickListener.onClick(v, position, null);
            }
        });

        // The outside focus listener is called first, before the selection flag and the animation
        // change.
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (focusChangeListener != null) focusChangeListener.onFocusChange(v, position, hasFocus, holder);
            if (hasFocus) {
                selectionEnabled = true;
                // Pivots at 0.5 relative to the view itself, so the tab grows and shrinks about
                // its centre.
                animation = new ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                        0.5f);

            } else {
                if (position == selectedIndex) {
                    selectionEnabled = false;
                }
                animation = new ScaleAnimation(1.1f, 1f, 1.1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                        0.5f);

            }
            // Brought to the front so the enlarged tab draws over its neighbours.
            v.bringToFront();
            animation.setDuration(200);
            // fillAfter keeps the final scale once the animation ends, so a focused tab stays
            // enlarged.
            animation.setFillAfter(true);
            v.startAnimation(animation);


        });

    }

    public interface NavClickListener {
        void onClick(View view, int position, String text);
    }

    public interface NavFocusListener {
        void onFocusChange(View v, int pos, boolean hasFocus, NavViewHolder holder);
    }

    public void setOnItemClickListener(NavClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setmOnItemFocusChangeListener(NavFocusListener clickListener) {
        this.focusChangeListener = clickListener;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void selectTab(int i, boolean selected) {
        AppLogger.debug("personSelectAt");
        // The index is stored even when the tab is off screen and no view is found below.
        selectedIndex = i;
        resetTabs();
        // Returns null for a position that is not laid out; then only selectedIndex changes.
        View v = layoutManager.findViewByPosition(i);
        if (v != null) {
            TextView label = (TextView) v.findViewById(R.id.item);
            label.setTextColor(DisplayUtil.getColor2(R.color.tab_color_click));
            showTabIcon((ImageView) v.findViewById(R.id.click_im), i);
        }
    }

    private void showTabIcon(@NonNull ImageView im, int i) {
        im.setVisibility(View.VISIBLE);
        // Example with 5 tabs: i = 0 uses first_tab_click, i = 4 uses last_tab_click, i = 2 uses
        // tab_click. With a single tab, i = 0 matches the first check.
        if (i == 0) {
            im.setImageResource(R.mipmap.first_tab_click);
        } else if (i == tabNames.size() - 1) {
            im.setImageResource(R.mipmap.last_tab_click);
        } else {
            im.setImageResource(R.mipmap.tab_click);
        }
    }

    public void resetTabs() {
        // One entry per tab index; positions with no laid-out view add null, which the next loop
        // skips.
        List<View> views = new ArrayList<>();
        for (int i = 0; i < tabNames.size(); i++) {
            views.add(layoutManager.findViewByPosition(i));
        }
        for (View v : views) {
            if (v != null) {
                TextView label = (TextView) v.findViewById(R.id.item);
                ImageView im = (ImageView) v.findViewById(R.id.foucs_im);
                ImageView im2 = (ImageView) v.findViewById(R.id.click_im);
                // Hides both the focus and the click icon, in addition to resetting the label
                // colour.
                im.setVisibility(View.INVISIBLE);
                im2.setVisibility(View.INVISIBLE);
                label.setTextColor(DisplayUtil.getColor2(R.color.tab_color_normal));
            }
        }
    }

}
