/*
 * Binds InfoListBean entries into recommendation cards from item_movie_details_recommen, each with
 * a caption, optional corner badges and a cover. populateViewHolder fills the card and attaches
 * focus and click handlers. Focus scales the card by 1.1, swaps the visibility of bg and bgFocus,
 * and brings the card to the front, then forwards the change to an optional
 * RecommentFocusListener. Clicks report only the view and position to an optional
 * RecommentClickListener.
 */
package com.evdanor.ixdelin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.entity.VodRecommentBean;
import com.ixdelin.util.ImageLoader;
import com.ixdelin.util.ViewScaleAnimator;
import com.evdanor.ixdelin.view.InnerMarqueeTextView;

import java.util.List;

/**
 * 描述 猜你喜欢数据简介
 */
public class DetailRecommentAdapter extends RecyclerView.Adapter {

    private List<VodRecommentBean.DataBean.DisneySetBean.InfoListBean> items;
    LayoutInflater inflater;
    private Context context;

    public DetailRecommentAdapter(Context context, List<VodRecommentBean.DataBean.DisneySetBean.InfoListBean> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {

        // The cast is valid because inflateViewHolder creates every holder this adapter uses.
        populateViewHolder((DetailsViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    public DetailsViewHolder inflateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        // Every row uses this layout, since getItemViewType keeps the default type.
        view = inflater.inflate(R.layout.item_movie_details_recommen, viewGroup, false);
        return new DetailsViewHolder(view);
    }

    ;

    public void populateViewHolder(final DetailsViewHolder holder, final int i) {
        VodRecommentBean.DataBean.DisneySetBean.InfoListBean infoListBean = items.get(i);
        // Set on every bind; the card must be focusable for the focus listener below to fire.
        holder.itemView.setFocusable(true);
        holder.name.setText(infoListBean.getCaption());

        // Badges are reset here for recycled holders and are shown again only when this item has
        // an image for them.
        holder.topLeftCorner.setVisibility(View.GONE);
        holder.topRightCorner.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(infoListBean.getTopLeftCorner())) {
            holder.topLeftCorner.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, infoListBean.getTopLeftCorner(), R.color.transparent, holder.topLeftCorner);
        }

        if (!TextUtils.isEmpty(infoListBean.getTopRightCorner())) {
            holder.topRightCorner.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, infoListBean.getTopRightCorner(), R.color.transparent, holder.topRightCorner);
        }

        // DefaultPic is tried first, then HorizontalPic; when neither is present, no load call is
        // made.
        if (!TextUtils.isEmpty(infoListBean.getDefaultPic())) {
            ImageLoader.loadImage(context, infoListBean.getDefaultPic(), R.drawable.icon_placeholder_land_and_port, holder.cover);
        } else if (!TextUtils.isEmpty(infoListBean.getHorizontalPic())) {
            ImageLoader.loadImage(context, infoListBean.getHorizontalPic(), R.drawable.icon_placeholder_land_and_port, holder.cover);
        }

        // The lambda captures i, so focus events report the bind-time position.
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (focusListener != null) {
                focusListener.onItemFocusChange(v, i, hasFocus);
            }
            holder.name.setMarquee(hasFocus);
            if (hasFocus) {
                holder.name.setBackgroundColor(context.getResources().getColor(R.color.transparentMovieInfo));
                // Uses a 1.1 factor, larger than the 1.05 used by the movie, MV and song cards.
                ViewScaleAnimator.getInstance().scaleUp(v, 1.1f);
                holder.bg.setVisibility(View.INVISIBLE);
                holder.bgFocus.setVisibility(View.VISIBLE);
                // Raises the enlarged card in its parent's drawing order so it overlaps its
                // neighbours instead of being covered by them.
                v.bringToFront();

            } else {
                ViewScaleAnimator.getInstance().scaleDown(v, 1.1f);
                holder.name.setBackgroundColor(context.getResources().getColor(R.color.colorTextBg));
                holder.bg.setVisibility(View.VISIBLE);
                holder.bgFocus.setVisibility(View.INVISIBLE);
            }
        });

        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                // This callback takes two arguments; RecommentClickListener has no test parameter.
                clickListener.onItemClick(v, i);
            }
        });


    }

    @Override
    public int getItemCount() {
        // items must be non-null; a null list throws here.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Caches the card's child views, looked up once per inflated layout.
     */
    public class DetailsViewHolder extends RecyclerView.ViewHolder {

        ImageView cover;
        InnerMarqueeTextView name;
        ImageView bg;
        ImageView bgFocus;
        ImageView topLeftCorner;
        ImageView topRightCorner;


        public DetailsViewHolder(View view) {
            super(view);
            cover = (ImageView) view.findViewById(R.id.details_recomment);
            name = (InnerMarqueeTextView) view.findViewById(R.id.tv_desc_name);
            bg = (ImageView) view.findViewById(R.id.des_bg);
            bgFocus = (ImageView) view.findViewById(R.id.des_bg1);
            topLeftCorner = (ImageView) view.findViewById(R.id.iv_top_left);
            topRightCorner = (ImageView) view.findViewById(R.id.iv_top_right);
        }
    }

    /**
     * Null until setOnItemClickListener is called; clicks are ignored until then.
     */
    private RecommentClickListener clickListener;

    public interface RecommentClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 描述 点击监听
     */
    public void setOnItemClickListener(RecommentClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }


    /**
     * Null until setmOnItemFocusChangeListener is called; the focus visuals run either way.
     */
    private RecommentFocusListener focusListener;

    /**
     * 焦点变化监听
     */
    public interface RecommentFocusListener {
        void onItemFocusChange(View view, int position, boolean isFocus);
    }

    /**
     * 描述 获取焦点监听
     */
    public void setmOnItemFocusChangeListener(RecommentFocusListener
                                                      recommentFocusListener) {
        this.focusListener = recommentFocusListener;
    }


}
