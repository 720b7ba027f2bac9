/*
 * Binds InfoListBean entries as song rows from details_song_item, setting only the caption text
 * from the data. The row's other views change only on focus. A focus change toggles the marquee,
 * scales the row by 1.05, swaps the visibility of bg and bgFocus, switches the song icon between
 * song_focus and song_normal, and recolours the singer text. It then forwards the change to an
 * optional SongFocusListener. Clicks go to an optional SongClickListener with a null test
 * argument.
 */
package com.evdanor.ixdelin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.entity.VodRecommentBean;
import com.ixdelin.util.ViewScaleAnimator;
import com.evdanor.ixdelin.view.InnerMarqueeTextView;

import java.util.List;

/**
* 描述 歌曲列表数据
*/
public class DetailSongAdapter extends RecyclerView.Adapter{

    private List<VodRecommentBean.DataBean.DisneySetBean.InfoListBean> items;
    LayoutInflater inflater;
    private Context context;
    public DetailSongAdapter(Context context, List<VodRecommentBean.DataBean.DisneySetBean.InfoListBean> items){
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {

        // The cast is valid because inflateViewHolder is the only source of holders.
        populateViewHolder((DetailsViewHolder) holder,i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return  inflateViewHolder(viewGroup,i);
    }

    public DetailsViewHolder inflateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        // One layout serves every row, since the item type stays at the default.
        view = inflater.inflate(R.layout.details_song_item, viewGroup, false);
        return new DetailsViewHolder(view);
    };

    public void populateViewHolder(final DetailsViewHolder holder, final int i) {

        // Only the caption comes from the data; the icon, the singer colour and the backgrounds
        // are driven by focus state.
        holder.name.setText(items.get(i).getCaption());
        // Resets a marquee left running on a recycled holder; focus turns it back on.
        holder.name.setMarquee(false);
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (focusListener != null) {
                focusListener.onItemFocusChange(v, i,hasFocus);
            }
            holder.name.setMarquee(hasFocus);
            // Focus shows bg and hides bgFocus, and blur reverses both, so exactly one of the two
            // is visible after any focus change.
            if (hasFocus){
                ViewScaleAnimator.getInstance().scaleUp(v,1.05f);
                holder.bg.setVisibility(View.VISIBLE);
                holder.bgFocus.setVisibility(View.INVISIBLE);
                // The icon follows focus: song_focus while the row is focused, song_normal after
                // blur.
                holder.songIcon.setImageResource(R.mipmap.song_focus);
                holder.singer.setTextColor(context.getResources().getColor(R.color.colorWhite));
            }else {
                ViewScaleAnimator.getInstance().scaleDown(v,1.05f);
                holder.bg.setVisibility(View.INVISIBLE);
                holder.bgFocus.setVisibility(View.VISIBLE);
                holder.songIcon.setImageResource(R.mipmap.song_normal);
                holder.singer.setTextColor(context.getResources().getColor(R.color.singer_name));
            }
        });

        // The row must be focusable for the focus listener above to fire.
        holder.itemView.setFocusable(true);
        holder.itemView.setOnClickListener(v -> {
            if(clickListener != null){
                // This adapter always passes null for test.
                clickListener.onItemClick(v,i,null);
            }
        });

        holder.itemView.setOnKeyListener((v, keyCode, event) -> {

            if(keyListener != null){
                return keyListener.onKey(v,keyCode,event);
            }
            return false;
        });

    }
    @Override
    public int getItemCount() {
        // items must be non-null; a null list throws here.
        return items.size();
    }

    @Override
    public int getItemViewType(int position){
        return super.getItemViewType(position);
    }

    /**
     * Looks up the row's child views once, when the layout is inflated.
     */
    public class DetailsViewHolder extends RecyclerView.ViewHolder {

        ImageView songIcon;
        InnerMarqueeTextView name;
        TextView singer;
        ImageView bg;
        ImageView bgFocus;


        public DetailsViewHolder(View view) {
            super(view);
            songIcon = (ImageView) view.findViewById(R.id.song_icon);
            name  = (InnerMarqueeTextView) view.findViewById(R.id.tv_song_name);
            singer= (TextView) view.findViewById(R.id.tv_song_singer);
            bg = (ImageView) view.findViewById(R.id.song_bg);
            bgFocus = (ImageView) view.findViewById(R.id.song_bg1);

        }
    }

    /**
     * Null until setOnItemClickListener is called; clicks do nothing until then.
     */
    private SongClickListener clickListener;

    public interface SongClickListener {
        void onItemClick(View view, int position,String test);
    }

    public void setOnItemClickListener(SongClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }


    /**
     * Null until setOnItemFocusChangeListener is called; the focus styling still runs without it.
     */
    private SongFocusListener focusListener;

    public interface SongFocusListener {
        void onItemFocusChange(View view,int position,boolean isFocus);
    }
    public void setOnItemFocusChangeListener(SongFocusListener onItemFocusChangeListener) {
        this.focusListener = onItemFocusChangeListener;
    }

    private SongKeyListener keyListener;
    public interface  SongKeyListener{
        boolean onKey(View v, int keyCode, KeyEvent event);
    }

}
