/*
 * Shows a short song list with a trailing "more" row. getItemCount caps the song rows at four and
 * adds one, and getItemViewType and bindItemHolder both treat the last position as the "more" row.
 * The host supplies data through setMusicSets and receives focus and click events through the
 * registered listeners.
 */
package com.evdanor.ixdelin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.entity.TemplateTemp;
import com.evdanor.ixdelin.view.holder.MusicPlayHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter whose row count and row kind come from musicSets, which setMusicSets replaces.
 */
public class MusicListAdapter extends RecyclerView.Adapter {
    private Context context;


    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItemHolder((MusicPlayHolder) viewHolder, i);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemHolder(viewGroup, i);
    }

    /**
     * Backing list; only its first four entries are ever shown.
     */
    List<TemplateTemp.MusicSet> musicSets = new ArrayList<>();

    public void setMusicSets(List<TemplateTemp.MusicSet> musicSets) {
        this.musicSets = musicSets;
        notifyDataSetChanged();

    }

    public MusicListAdapter(Context context) {
        this.context = context;
    }


    /**
     * The last position is the "more" row (type 1) and all earlier ones are songs (type 0). With
     * six sets the count is 5, so positions 0 to 3 are type 0 and position 4 is type 1.
     */
    public int getItemViewType(int position) {
        if (position < getItemCount() - 1) {
            return 0;
        }
        return 1;
    }

    /**
     * Picks the song layout for type 0 and the "more" layout otherwise; both rows share
     * MusicPlayHolder.
     */
    public MusicPlayHolder createItemHolder(ViewGroup viewGroup, int i) {
        View itemView = null;
        if (i == 0) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_play_songs_list, viewGroup, false);
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_music_more, viewGroup, false);
        }

        MusicPlayHolder holder = new MusicPlayHolder(itemView);
        return holder;
    }

    /**
     * Uses the same last-position test as getItemViewType, so a song row never reads past
     * musicSets.
     */
    public void bindItemHolder(MusicPlayHolder holder, int position) {
        if (position < getItemCount() - 1) {
            TemplateTemp.MusicSet musicSet = musicSets.get(position);
            holder.song.setText(musicSet.Name);
            // Top-ranked songs get a numbered badge at positions 0 to 3, and the badge is hidden
            // in every other case. Setting it hidden explicitly stops a recycled holder from
            // keeping an old badge.
            if (musicSet.isTop) {
                holder.top.setVisibility(View.VISIBLE);
                switch (position) {
                    case 0:
                        holder.top.setImageResource(R.mipmap.top_top1);
                        break;
                    case 1:
                        holder.top.setImageResource(R.mipmap.top_top2);

                        break;
                    case 2:
                        holder.top.setImageResource(R.mipmap.top_top3);
                        break;
                    case 3:
                        holder.top.setImageResource(R.mipmap.top_top4);
                        break;
                    case 4:
                    default:
                        holder.top.setVisibility(View.INVISIBLE);
                        break;
                }
            } else {
                holder.top.setVisibility(View.INVISIBLE);
            }
        } else {
            // The "more" row gets a fixed label instead of song data.
            holder.song.setText("更多 >>");
        }

        // Even and odd positions get two alternating background colours.
        if (position % 2 == 0) {
            holder.root.setBackgroundColor(Color.parseColor("#1E2634"));
        } else {
            holder.root.setBackgroundColor(Color.parseColor("#161C27"));
        }

        holder.itemView.setFocusable(true);
        // Stores the position on the view so handlers can read it back later.
        holder.itemView.setTag(position);


        // The listener captures the position from this bind, and a later rebind replaces it.
        holder.itemView.setOnFocusChangeListener((View view, boolean hasFocus) -> {
            if (focusListener != null) {
                focusListener.onItemFocusChange(holder, view, position, hasFocus);
            }
        });
        holder.itemView.setOnClickListener((v) -> {
            if (clickListener != null) {
                // The third argument is always null for this adapter.
                clickListener.onItemClick(v, position, null);
            }
        });


    }

    /**
     * Adds one for the "more" row, so an empty list still yields a single row. Three sets give 4
     * rows and ten sets give 5.
     */
    public int getItemCount() {

        return Math.min(musicSets.size(), 4) + 1;
    }

    private VodListRecyclerViewAdapter.OnItemClickListener clickListener;
    private MusicItemFocusListener focusListener;

    public interface MusicItemFocusListener {
        void onItemFocusChange(MusicPlayHolder holder, View view, int position, boolean hasFocus);
    }

    public void setOnItemFocusChangeListener(MusicItemFocusListener focusListener) {
        this.focusListener = focusListener;
    }

    public void setOnItemClickListener(VodListRecyclerViewAdapter.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
