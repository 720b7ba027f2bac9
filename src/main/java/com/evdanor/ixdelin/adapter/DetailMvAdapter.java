/*
 * Binds the same InfoListBean list into music-video cards from details_mv_item, each with a
 * caption, optional corner badges and a cover image, and no count or score logic. RecyclerView
 * creates holders through inflateViewHolder and fills them through populateViewHolder. A focus
 * change scales the card, shows or hides its focus background, and recolours both the caption row
 * and the singer row. Focus changes and clicks are also passed to their listeners when those are
 * set.
 */
package com.evdanor.ixdelin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.entity.VodRecommentBean;
import com.ixdelin.util.ImageLoader;
import com.ixdelin.util.ViewScaleAnimator;
import com.evdanor.ixdelin.view.InnerMarqueeTextView;

import java.util.List;

public class DetailMvAdapter extends RecyclerView.Adapter{

    private List<VodRecommentBean.DataBean.DisneySetBean.InfoListBean> items;
    LayoutInflater inflater;
    private Context context;
    public DetailMvAdapter(Context context, List<VodRecommentBean.DataBean.DisneySetBean.InfoListBean> items){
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
        // A single layout is used regardless of viewType, since the adapter keeps the default item
        // type.
        view = inflater.inflate(R.layout.details_mv_item, viewGroup, false);
        return new DetailsViewHolder(view);
    };

    /**
     * Each field reads items.get(i) separately, so the list must not change during a bind.
     */
    public void populateViewHolder(final DetailsViewHolder holder, final int i) {
        holder.name.setText(items.get(i).getCaption());
        // Stops any marquee left running on a recycled holder; focus restarts it.
        holder.name.setMarquee(false);
        // Badges start hidden so that a recycled card loses the previous item's badge unless this
        // item supplies one.
        holder.topLeftCorner.setVisibility(View.GONE);
        holder.topRightCorner.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(items.get(i).getTopLeftCorner())){
            holder.topLeftCorner.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context,items.get(i).getTopLeftCorner(),R.color.transparent,holder.topLeftCorner);
        }

        if (!TextUtils.isEmpty(items.get(i).getTopRightCorner())){
            holder.topRightCorner.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context,items.get(i).getTopRightCorner(),R.color.transparent,holder.topRightCorner);
        }

        // DetailMovieAdapter falls back to VerticalPic, but here the fallback is HorizontalPic;
        // when both are empty, no load happens.
        if (!TextUtils.isEmpty(items.get(i).getDefaultPic())){
            ImageLoader.loadImage(context,items.get(i).getDefaultPic(),R.drawable.icon_placeholder_land_and_port,holder.cover);
        }else if (!TextUtils.isEmpty(items.get(i).getHorizontalPic())){
            ImageLoader.loadImage(context,items.get(i).getHorizontalPic(),R.drawable.icon_placeholder_land_and_port,holder.cover);
        }

        // The focus callback reports the bind-time position i captured by this lambda.
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (focusListener != null) {
                focusListener.onItemFocusChange(v, i,hasFocus);
            }
            holder.name.setMarquee(hasFocus);
            if (hasFocus){
                ViewScaleAnimator.getInstance().scaleUp(v,1.05f);
                holder.focusBg.setVisibility(View.VISIBLE);
                holder.name.setBackgroundColor(context.getResources().getColor(R.color.transparentMovieInfo));
                // While focused, the singer row gets the same caption background plus white text;
                // blur restores colorTextBg and the singer_name text colour.
                holder.singer.setBackgroundColor(context.getResources().getColor(R.color.transparentMovieInfo));
                holder.singer.setTextColor(context.getResources().getColor(R.color.colorWhite));
            }else {
                ViewScaleAnimator.getInstance().scaleDown(v,1.05f);
                holder.focusBg.setVisibility(View.INVISIBLE);
                holder.name.setBackgroundColor(context.getResources().getColor(R.color.colorTextBg));
                holder.singer.setBackgroundColor(context.getResources().getColor(R.color.colorTextBg));
                holder.singer.setTextColor(context.getResources().getColor(R.color.singer_name));
            }
        });
        // Making the card focusable is what lets the focus listener above fire.
        holder.itemView.setFocusable(true);
        holder.itemView.setOnClickListener(v -> {
            if(clickListener != null){
                // This adapter always passes null for test.
                clickListener.onItemClick(v,i,null);
            }
        });

        holder.itemView.setOnKeyListener((v, keyCode, event) -> {
            if (keyListener != null){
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
     * Looks up the card's child views once, when the layout is inflated.
     */
    public class DetailsViewHolder extends RecyclerView.ViewHolder {

        ImageView cover;
        TextView updateNum;
        InnerMarqueeTextView name;
        TextView singer;
        ImageView focusBg;
        ImageView topLeftCorner;
        ImageView topRightCorner;

        public DetailsViewHolder(View view) {
            super(view);
            cover   = (ImageView) view.findViewById(R.id.im_desc_review);
            updateNum = (TextView) view.findViewById(R.id.tv_desc_updateNum);
            name  = (InnerMarqueeTextView) view.findViewById(R.id.tv_desc_name);
            singer= (TextView) view.findViewById(R.id.tv_desc_singer);
            focusBg = (ImageView) view.findViewById(R.id.lv_bg_f);
            topLeftCorner = (ImageView) view.findViewById(R.id.iv_top_left);
            topRightCorner = (ImageView) view.findViewById(R.id.iv_top_right);

        }
    }

    /**
     * Null until setOnItemClickListener is called; clicks do nothing until then.
     */
    private MvClickListener clickListener;

    public interface MvClickListener {
        void onItemClick(View view, int position,String test);
    }

    /**
    * 描述 点击监听
    */
    public void setOnItemClickListener(MvClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }


    /**
     * When this is null, the focus styling still runs and only the callback is skipped.
     */
    private MvFocusListener focusListener;

    public interface MvFocusListener {
        void onItemFocusChange(View view,int position,boolean isFocus);
    }
    /**
    * 描述 获取焦点监听
    */
    public void setOnItemFocusChangeListener(MvFocusListener onItemFocusChangeListener) {
        this.focusListener = onItemFocusChangeListener;
    }

    private MvKeyListener keyListener;
    public interface  MvKeyListener{
        boolean onKey(View v, int keyCode, KeyEvent event);
    }

}
