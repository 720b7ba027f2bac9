/*
 * Shows a ranking list with a title row at position 0 followed by up to five ranked entries.
 * getItemViewType chooses between the title layout and the entry layout, createHolder inflates the
 * matching holder, and bindHolder fills the title from the title field or maps position n to list
 * element n minus 1. Entry holders extend the title holder, so both kinds pass through the same
 * bind method, which checks for the subclass before touching score and rank icon views.
 */
package com.evdanor.ixdelin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.entity.BaseTemplateBean;
import com.ixdelin.util.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class HotTopAdapter extends RecyclerView.Adapter {
    private Context context;
    public  String title;
    /**
     * Starts empty so getItemCount is 0 until setRankingList supplies data; the list passed there
     * is used directly, not copied.
     */
    List<BaseTemplateBean.RankingList> rankingList;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((HotTopTittleHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public HotTopAdapter(Context context, String title) {
        this.context = context;
        this.title = title;
        rankingList = new ArrayList<>();
    }

    // Row 0 is the title row, the others are ranking entries
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    public HotTopTittleHolder createHolder(ViewGroup parent, int viewType) {
        HotTopTittleHolder holder;
        View view;
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.item_hot_top_tittle, parent, false);
            holder = new HotTopTittleHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_adapter_hot_top, parent, false);
            holder = new HotTopViewHolder(view);
        }
        return holder;
    }

    public void bindHolder(HotTopTittleHolder holder, int position) {
        if (position == 0) {
            if (!TextUtils.isEmpty(title)) {
                holder.titleView.setText(title);
            } else {
                holder.titleView.setText("");
            }
        } else {
            // Offset by one because position 0 is the title row, so position 1 reads element 0.
            BaseTemplateBean.RankingList bean = rankingList.get(position - 1);
            if (holder instanceof HotTopViewHolder) {
                ((HotTopViewHolder) holder).titleView.setText(bean.name);
                // Single-character scores and exactly 10 get a decimal suffix, so 8 becomes 8.0
                // and 10 becomes 10.0 while 8.5 stays; the bean itself is updated, and a rebind
                // leaves 8.0 unchanged since its length is no longer 1.
                if (!TextUtils.isEmpty(bean.score) && ("10".equals(bean.score) || bean.score.length() == 1)) {
                    bean.score = bean.score + ".0";
                }
                ((HotTopViewHolder) holder).scoreView.setText(bean.score);
                AppLogger.debug("jdoe,当前switch下的position:" + position);
                // Positions 1 to 5 each get their own rank image; a row with neither name nor
                // score hides the icon instead.
                if (!TextUtils.isEmpty(bean.name) || !TextUtils.isEmpty(bean.score)) {
                    switch (position) {
                        case 1:
                            ((HotTopViewHolder) holder).rankIcon.setImageResource(R.mipmap.top_top1);
                            break;
                        case 2:
                            ((HotTopViewHolder) holder).rankIcon.setImageResource(R.mipmap.top_top2);
                            break;
                        case 3:
                            ((HotTopViewHolder) holder).rankIcon.setImageResource(R.mipmap.top_top3);
                            break;
                        case 4:
                            ((HotTopViewHolder) holder).rankIcon.setImageResource(R.mipmap.top_top4);
                            break;
                        case 5:
                            ((HotTopViewHolder) holder).rankIcon.setImageResource(R.mipmap.top_top5);
                            break;
                        default:
                            break;
                    }
                } else {
                    ((HotTopViewHolder) holder).rankIcon.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the title row against the list size: three entries plus the appended empty one
        // give 4 rows, the title and three entries, so the empty entry is never bound; ten entries
        // give the cap of 6, the title and the first five.
        return rankingList.size() <= 6 ? rankingList.size() : 6;
    }

    public class HotTopTittleHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public HotTopTittleHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_top);
        }
    }

    public class HotTopViewHolder extends HotTopTittleHolder {
        public ImageView rankIcon;
        public TextView scoreView;

        public HotTopViewHolder(View itemView) {
            super(itemView);
            rankIcon = (ImageView) itemView.findViewById(R.id.iv_top);
            scoreView = (TextView) itemView.findViewById(R.id.tv_score);
        }
    }

    // Appends an empty entry to the given list
    public void setRankingList(List<BaseTemplateBean.RankingList> rankingList) {
        this.rankingList = rankingList;
        // The extra element makes the list size equal to the row count including the title, which
        // getItemCount relies on.
        this.rankingList.add(new BaseTemplateBean.RankingList());
        notifyDataSetChanged();
    }
}
