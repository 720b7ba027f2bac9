/*
 * Binds a row of navigation tabs. The first tab's label comes from R.string.total and the others
 * from navSets, so tab p > 0 takes its label and text style from navSets.get(p - 1), while tab 0
 * is styled from baseBean. When a tab gains focus, every on-screen tab is repainted through
 * resetTabStates and applyOtherColors, and then the focused tab gets its select color, focus image
 * and a 1.1x scale. When a tab loses focus, it shows either the clicked look or the normal look,
 * depending on selectedPosition. selectTab repaints the same way without focus and ends with the
 * clicked look; on-screen views are reached only through the supplied layout manager.
 */
package com.evdanor.ixdelin.adapter;

import android.graphics.Color;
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
import com.evdanor.ixdelin.entity.NavMenuBean;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.DisplayUtil;
import com.evdanor.ixdelin.view.holder.NavViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航菜单适配器
 */
public class MainNavAdapter extends RecyclerView.Adapter {

    /**
     * Built once in the constructor; its size is the item count, one more than navSets.size().
     */
    private List<String> titles;
    private List<NavMenuBean.NavSetBean> navSets;
    private OnItemClickListener onItemClickListener;
    private OnItemFocusChangeListener onItemFocusChangeListener;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Tab that keeps the clicked look after losing focus; -1 means none. It must equal a tab's
     * index when that tab loses focus, because any tab gaining focus resets it to -1.
     */
    private int selectedPosition = -1;
    /**
     * Last tab focused or passed to selectTab, starting from the constructor argument; read
     * through getCurrentPosition.
     */
    private int currentPosition;
    /**
     * Style source for tab 0; when it is null, the color helpers only log and leave the text color
     * as it was.
     */
    private NavMenuBean.BaseBean baseBean;


    public MainNavAdapter(RecyclerView.LayoutManager layoutManager, List<NavMenuBean.NavSetBean> navSets,
                          NavMenuBean.BaseBean baseBean, int currentPosition) {
        this.layoutManager = layoutManager;
        this.navSets = navSets;
        this.baseBean = baseBean;
        this.currentPosition = currentPosition;
        initTitles();
    }

    /**
     * Index 0 holds the R.string.total text and index i + 1 holds navSets entry i's trimmed Name;
     * with 3 nav sets there are 4 tabs, and tab 3 maps to navSets.get(2). A null Name throws here.
     */
    private void initTitles() {
        titles = new ArrayList<>();
        titles.add(DisplayUtil.getString2(R.string.total));
        for (int i = 0; i < navSets.size(); i++) {
            titles.add(navSets.get(i).Name.trim());
        }
    }

    /**
     * Sets only the label text and normal color; focusImage and clickImage visibility is changed
     * only by the listeners and the repaint helpers, so a recycled holder keeps whatever
     * visibility it last had.
     */
    public void bindTab(NavViewHolder holder, final int index) {
        holder.itemView.setFocusable(true);
        holder.itemView.setTag(index);
        holder.label.setText(titles.get(index));
        applyNormalColor(holder.label, index);

        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, index, null);
            }
        });
        // The external listener runs before this adapter repaints, so it sees selectedPosition and
        // currentPosition as they were before this event.
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (onItemFocusChangeListener != null) {
                onItemFocusChangeListener.onFocusChange(v, index, hasFocus, holder);
            }

            ScaleAnimation scaleAnimation;
            //获得焦点
            if (hasFocus) {
                // Gaining focus drops any clicked tab, so setSelectedPosition must be called again
                // before focus leaves for a tab to keep the clicked look.
                selectedPosition = -1;
                currentPosition = index;
                // Order matters: the reset hides images and sets normal colors, the next call
                // recolors all other visible tabs, and only then does this tab get its
                // SelectColor, so the reset cannot overwrite it.
                resetTabStates(index); //重置所有项的状态
                applyOtherColors(index);
                applySelectColor(holder.label, index);//设置选中的颜色
                holder.focusImage.setVisibility(View.VISIBLE);
                holder.clickImage.setVisibility(View.INVISIBLE);
                // Edge tabs use their own focus artwork; with a single tab, index 0 matches first,
                // so the first-tab image is used.
                if (index == 0) {
                    holder.focusImage.setImageResource(R.mipmap.first_tab_f);
                } else if (index == getItemCount() - 1) {
                    holder.focusImage.setImageResource(R.mipmap.last_tab_f);
                } else {
                    holder.focusImage.setImageResource(R.mipmap.tab_f);
                }
                // Grows from 1.0 to 1.1 around the view's center; the blur branch builds the
                // reverse animation.
                scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);

                //未获得焦点
            } else {
                // With selectedPosition 2, tab 2 losing focus shows the middle click image in its
                // ActiveColor, or the child image when navSets.get(1) has one of the two
                // ColumnType values below.
                if (selectedPosition == index) {
                    applyActiveColor(holder.label, index);
                    holder.focusImage.setVisibility(View.INVISIBLE);
                    holder.clickImage.setVisibility(View.VISIBLE);
                    if (index == 0) {
                        holder.clickImage.setImageResource(R.mipmap.first_tab_click);
                    } else if (index == getItemCount() - 1) {
                        holder.clickImage.setImageResource(R.mipmap.last_tab_click);
                    } else {
                        // Middle tabs whose nav set has ColumnType juvenile or leyuan use a
                        // separate click image; updateTabIcon applies the same rule.
                        if ("juvenile".equals(navSets.get(index - 1).ColumnType)
                                || "leyuan".equals(navSets.get(index - 1).ColumnType)) {
                            holder.clickImage.setImageResource(R.mipmap.tab_select_child_new);
                        } else {
                            holder.clickImage.setImageResource(R.mipmap.tab_click);
                        }

                    }
                } else {
                    applyNormalColor(holder.label, index);
                    holder.focusImage.setVisibility(View.INVISIBLE);
                    holder.clickImage.setVisibility(View.INVISIBLE);
                }

                scaleAnimation = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);

            }
            // Brought to front so the enlarged tab draws over its neighbours; setFillAfter keeps
            // the end scale after the 100 ms run instead of snapping back to layout size.
            v.bringToFront();
            scaleAnimation.setDuration(100);
            scaleAnimation.setFillAfter(true);
            v.startAnimation(scaleAnimation);
        });
    }


    @Override
    public int getItemCount() {
        // The count is navSets.size() + 1; titles is always built by the constructor.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNavViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindTab((NavViewHolder) holder, position);
    }

    /**
     * Returns the first tab whose title equals the literal below, or 4 when none matches; an
     * exception is printed and also yields 4.
     */
    public int findMovieIndex() {
        int index = 4;
        try {
            for (int i = 0; i < titles.size(); i++) {
                if (titles.get(i).equals("电影")) {
                    index = i;
                    return index;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return index;
    }

    public NavViewHolder createNavViewHolder(ViewGroup parent, int viewType) {
        // Inflated with DisplayUtil's application context, not the parent's; attachToRoot is false
        // because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(DisplayUtil.getAppContext()).inflate(R.layout.nav_item, parent, false);
        NavViewHolder holder = new NavViewHolder(view);
        return holder;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemFocusChangeListener(OnItemFocusChangeListener onItemFocusChangeListener) {
        this.onItemFocusChangeListener = onItemFocusChangeListener;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Only stores the index; nothing is repainted until that tab next loses focus.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * Repaints all visible tabs like a focus gain but ends with the clicked look (ActiveColor and
     * click image) instead of the focus look, and leaves selectedPosition unchanged. If the tab at
     * position is not laid out, only the other tabs are recolored.
     */
    public void selectTab(int position) {
        currentPosition = position;
        resetTabStates(position);  //重置所有项的状态
        applyOtherColors(position);
        View focusedView = layoutManager.findViewByPosition(position);
        if (focusedView != null) {
            applyActiveColor((TextView) focusedView.findViewById(R.id.item), position);
            ImageView imageView = (ImageView) focusedView.findViewById(R.id.click_im);

            updateTabIcon(imageView, position);
        }
    }

    /**
     * Same first/last/child/plain choice as the blur branch of bindTab; titles.size() - 1 equals
     * getItemCount() - 1.
     */
    private void updateTabIcon(@NonNull ImageView imageView, int position) {
        imageView.setVisibility(View.VISIBLE);
        if (position == 0) {
            imageView.setImageResource(R.mipmap.first_tab_click);
        } else if (position == titles.size() - 1) {
            imageView.setImageResource(R.mipmap.last_tab_click);
        } else {
            if ("juvenile".equals(navSets.get(position - 1).ColumnType)
                    || "leyuan".equals(navSets.get(position - 1).ColumnType)) {
                imageView.setImageResource(R.mipmap.tab_select_child_new);
            } else {
                imageView.setImageResource(R.mipmap.tab_click);
            }
        }
    }

    /**
     * 重置所有的tab状态
     */

    private void resetTabStates(int index) {
        // findViewByPosition returns null for positions not currently laid out, and the loop below
        // skips those.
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
                // Each visible tab gets the normal color of the tab at index, not its own style,
                // so all tabs share the palette of the focused or selected tab.
                applyNormalColor(textView, index);
            }
        }
    }

    /**
     * Tab 0 reads baseBean.WordsStyle, others read navSets.get(position - 1).WordsStyle; a missing
     * color is only logged. The try block catches a null baseBean.WordsStyle, an out-of-range
     * index, and a string Color.parseColor rejects, and it prints the stack trace.
     */
    private void applyNormalColor(TextView textView, int position) {
        if (textView != null) {
            try {

                if (position == 0) {
                    if (baseBean != null && null != baseBean.WordsStyle.Color) {
                        textView.setTextColor(Color.parseColor(baseBean.WordsStyle.Color));
                    } else {
                        AppLogger.debug("baseBean or baseBean WordStryle Color is null");
                    }
                } else {
                    if (navSets != null && navSets.size() >= 0 && null != navSets.get(position - 1).WordsStyle
                            && null != navSets.get(position - 1).WordsStyle.Color) {
                        textView.setTextColor(Color.parseColor(navSets.get(position - 1).WordsStyle.Color));
                    } else {
                        AppLogger.debug("navSet or navSet WordStryle Color is null");
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Same source choice as applyNormalColor but uses ActiveColor and has no try block, so a null
     * baseBean.WordsStyle or a rejected color string throws out of this method.
     */
    private void applyActiveColor(TextView textView, int position) {
        if (textView != null) {
            if (position == 0) {
                if (baseBean != null && baseBean.WordsStyle.ActiveColor != null) {
                    textView.setTextColor(Color.parseColor(baseBean.WordsStyle.ActiveColor));
                } else {
                    AppLogger.debug("baseBean or baseBean WordStryle ActiveColor is null");
                }
            } else {
                if (navSets != null && null != navSets.get(position - 1).WordsStyle
                        && navSets.get(position - 1).WordsStyle.ActiveColor != null) {
                    textView.setTextColor(Color.parseColor(navSets.get(position - 1).WordsStyle.ActiveColor));
                } else {
                    AppLogger.debug("navSet or navSet WordStryle ActiveColor is null");
                }
            }
        }
    }

    /**
     * SelectColor variant, used only for the tab gaining focus; like applyActiveColor, it has no
     * exception handling.
     */
    private void applySelectColor(TextView textView, int position) {
        if (textView != null) {
            if (position == 0) {
                if (baseBean != null && baseBean.WordsStyle.SelectColor != null) {
                    textView.setTextColor(Color.parseColor(baseBean.WordsStyle.SelectColor));
                } else {
                    AppLogger.debug("baseBean or baseBean WordStryle ActiveColor is null");
                }
            } else {
                if (navSets != null && navSets.size() > 0 && null != navSets.get(position - 1).WordsStyle
                        && null != navSets.get(position - 1).WordsStyle.SelectColor) {
                    textView.setTextColor(Color.parseColor(navSets.get(position - 1).WordsStyle.SelectColor));
                } else {
                    AppLogger.debug("navSet or navSet WordStryle SelectColor is null");
                }
            }
        }
    }

    /**
     * Recolors every visible tab except position with position's own Color; focusing tab 3 paints
     * all other visible tabs in navSets.get(2).WordsStyle.Color. If that style or color is
     * missing, nothing is recolored and only a log line is written.
     */
    private void applyOtherColors(int position) {
        List<View> itemViews = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            itemViews.add(layoutManager.findViewByPosition(i));
        }
        if (position == 0) {
            if (baseBean != null && baseBean.WordsStyle.Color != null) {
                for (int i = 0; i < itemViews.size(); i++) {
                    if (i != position) {
                        View itemView = itemViews.get(i);
                        if (itemView != null) {
                            TextView textView = (TextView) itemView.findViewById(R.id.item);
                            textView.setTextColor(Color.parseColor(baseBean.WordsStyle.Color));
                        }
                    }
                }
            } else {
                AppLogger.debug("baseBean or baseBean WordStyle OtherColor is null");
            }
        } else {
            if (navSets != null && navSets.size() > 0 && null != navSets.get(position - 1).WordsStyle
                    && null != navSets.get(position - 1).WordsStyle.Color) {
                for (int i = 0; i < itemViews.size(); i++) {
                    if (i != position) {
                        View itemView = itemViews.get(i);
                        if (itemView != null) {
                            TextView textView = (TextView) itemView.findViewById(R.id.item);
                            textView.setTextColor(Color.parseColor(navSets.get(position - 1).WordsStyle.Color));
                        }
                    }
                }
            } else {
                AppLogger.debug("navSet or navSet WordStyle OtherColor is null");
            }
        }

    }


    /**
     * This adapter always passes null as the text argument.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, String text);
    }


    /**
     * Fired before the adapter applies its own styling, with the bound holder so the receiver can
     * reach the tab's views.
     */
    public interface OnItemFocusChangeListener {
        void onFocusChange(View view, int position, boolean hasFocus, NavViewHolder holder);
    }
}
