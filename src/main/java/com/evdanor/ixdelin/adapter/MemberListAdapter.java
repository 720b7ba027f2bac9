/*
 * Shows a list of members followed by one extra trailing item inflated from item_member_add, so
 * the count is members.size() + 1 and an empty list still shows that item. Member rows use
 * ViewStarHolder with a name and a round head image, while the trailing row uses the field-less
 * FooterViewHolder. Clicks and focus changes on every row, the trailing one included, go to the
 * registered listeners with the position given at bind time.
 */
package com.evdanor.ixdelin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.entity.MemberItemBean;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.ImageLoader;
import com.evdanor.ixdelin.view.holder.ViewStarHolder;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class MemberListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public String TAG = MemberListAdapter.class.getSimpleName();

    private List<MemberItemBean.ContentBean> members = new ArrayList<>();

    private Context context;
    private OnItemClickListener onItemClickListener;
    private OnItemFocusChangeListener onItemFocusChangeListener;

    LayoutInflater inflater;

    /**
     * Stores the given list reference, not a copy, so later changes to it appear only after the
     * adapter is notified; a null list throws at the debug log call.
     */
    public MemberListAdapter(Context context, List mContentList) {
        this.context = context;
        this.members = mContentList;
        AppLogger.debug("memberList==" + this.members.toString());
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // 进行判断显示类型，来创建返回不同的View
        AppLogger.debug("onCreateViewHolder!!!!viewType= " + viewType);
        // View type 1 is the trailing item and any other type is a member row; the values come
        // from getItemViewType.
        if (1 == viewType) {
            AppLogger.debug("onCreateViewHolder!!!!footerView ");
            View view = inflater.inflate(R.layout.item_member_add, viewGroup, false);
            return new FooterViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_search_circle_text, viewGroup, false);
            return new ViewStarHolder(view);
        }


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setFocusable(true);

        switch (holder.getItemViewType()) {
            // Only member rows (type 2) receive data; the trailing row keeps its inflated layout.
            case 2:
                MemberItemBean.ContentBean bean = members.get(position);
                ((ViewStarHolder) holder).name.setText(bean.userName);
                // Values containing http load through Glide with a circle crop and the same
                // placeholder for loading and errors; any other value, null included, goes to
                // ImageLoader with that placeholder.
                if (bean.image != null && bean.image.contains("http")) {
                    Glide.with(context).load(bean.image)
                            .bitmapTransform(new Transformation[]{new CropCircleTransformation(context)}).placeholder(R.mipmap.icon_placeholder_circle).error(R.mipmap.icon_placeholder_circle).into(((ViewStarHolder) holder).head);
                } else {
                    ImageLoader.loadWithPlaceholder(context, bean.image, R.mipmap.icon_placeholder_circle, ((ViewStarHolder) holder).head);
                }
                break;
            default:
                break;
        }

        // position is captured at bind time and stays stale if items move without a rebind; the
        // trailing row reports members.size().
        holder.itemView.setOnClickListener(v -> {

            AppLogger.debug("onClick===!!!!position=" + position);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position, null);
            }

        });


        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {

            if (onItemFocusChangeListener != null) {
                onItemFocusChangeListener.onFocusChange(v, position, hasFocus);
            }

        });

    }

    @Override
    public int getItemViewType(int position) {
        // With 3 members, positions 0 to 2 return type 2 and position 3, one past the last member,
        // returns type 1.
        if (position == members.size()) {
            AppLogger.debug("memberList.size()+1   尾部view！");
            return 1;
        } else {
            AppLogger.debug("memberList.size()+1   bodyview！");
            return 2;
        }
    }

    @Override
    public int getItemCount() {
        AppLogger.debug("memberList.size()==" + members.size());
        // One extra slot for the trailing item.
        return members.size() + 1;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position, String data);
    }


    public interface OnItemFocusChangeListener {

        void onFocusChange(View view, int position, boolean hasFocus);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setmOnItemFocusChangeListener(OnItemFocusChangeListener onItemFocusChangeListener) {
        this.onItemFocusChangeListener = onItemFocusChangeListener;
    }

    /**
     * Holds the trailing item's view; it has no bound fields.
     */
    private static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

}
