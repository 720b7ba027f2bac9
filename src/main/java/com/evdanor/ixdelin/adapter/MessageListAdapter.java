package com.evdanor.ixdelin.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.adapter.base.BaseRecyclerViewAdapter;
import com.evdanor.ixdelin.adapter.base.CommonViewHolder;
import com.evdanor.ixdelin.entity.MsgDbBean;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.ViewScaleAnimator;

import java.util.List;

public class MessageListAdapter extends BaseRecyclerViewAdapter<MsgDbBean> {

    public int selectedPosition = -1;

    public MessageListAdapter(Context mContext, List<MsgDbBean> mContentList) {
        super(mContext, mContentList);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_message_list;
    }

    @Override
    public void setData(@Nullable List<MsgDbBean> data) {

        super.setData(data);
    }

    @Override
    protected void bindItem(CommonViewHolder holder, MsgDbBean model) {
        View titleLayout = holder.getView(R.id.ll_title);
        holder.itemView.setFocusable(true);
        View unreadIconlayout = holder.getView(R.id.rl_unread_icon);
        View readIconLayout = holder.getView(R.id.rl_read_icon);
        ImageView ivReadIcon = (ImageView) holder.getView(R.id.iv_read_icon);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvContent = (TextView) holder.getView(R.id.tv_content);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        RelativeLayout rlRoot = (RelativeLayout) holder.getView(R.id.rl_root);

        int position = (int) holder.itemView.getTag();

        int colorWhite = DisplayUtil.getColor2(R.color.colorWhite_Text);
        int colorGray = DisplayUtil.getColor2(R.color.colorGray_02);

        tvTitle.setText(model.getName());
        tvContent.setText(model.getContent());


        tvTime.setText(model.getPushTime().substring(0, model.getPushTime().indexOf(" ")));
        if (!model.getIsRead()) {
            unreadIconlayout.setVisibility(View.VISIBLE);
            readIconLayout.setVisibility(View.GONE);
            tvTitle.setTextColor(colorWhite);
            tvContent.setTextColor(colorWhite);
            tvTime.setTextColor(colorWhite);

        } else {
            unreadIconlayout.setVisibility(View.GONE);
            readIconLayout.setVisibility(View.VISIBLE);
            tvTitle.setTextColor(colorGray);
            tvContent.setTextColor(colorGray);
            tvTime.setTextColor(colorGray);
        }

        if (selectedPosition == holder.getAdapterPosition()) {
            holder.itemView.requestFocus();
            rlRoot.setBackgroundResource(R.drawable.bgs_f);
            ivReadIcon.setImageResource(R.mipmap.ic_message_read_white);
            int colorWhiteText = DisplayUtil.getColor2(R.color.colorWhite_Text);
            tvTitle.setTextColor(colorWhiteText);
            tvContent.setTextColor(colorWhiteText);
            tvTime.setTextColor(colorWhiteText);
            titleLayout.setBackgroundResource(R.color.transparent);

        }

        holder.itemView.setOnFocusChangeListener((v, hasFocused) -> {
            if (null != onItemFocusChangeListener) {
                onItemFocusChangeListener.onItemFocusChange(holder, v, (Integer) v.getTag(), hasFocused);
            }
            if (hasFocused) {

                rlRoot.setBackgroundResource(R.drawable.bgs_f);
                ivReadIcon.setImageResource(R.mipmap.ic_message_read_white);
                int colorWhiteText = DisplayUtil.getColor2(R.color.colorWhite_Text);
                tvTitle.setTextColor(colorWhiteText);
                tvContent.setTextColor(colorWhiteText);
                tvTime.setTextColor(colorWhiteText);
                titleLayout.setBackgroundResource(R.color.transparent);
                ViewScaleAnimator.getInstance().scaleUpSmall(v);
            } else {
                rlRoot.setBackgroundResource(R.drawable.bg_message_list_item);
                ivReadIcon.setImageResource(R.mipmap.ic_message_read_gray);
                if (!model.getIsRead()) {
                    unreadIconlayout.setVisibility(View.VISIBLE);
                    readIconLayout.setVisibility(View.GONE);
                    int colorWhiteText = DisplayUtil.getColor2(R.color.colorWhite_Text);
                    tvTitle.setTextColor(colorWhiteText);
                    tvContent.setTextColor(colorWhiteText);
                    tvTime.setTextColor(colorWhiteText);
                } else {
                    int colorTextGray = DisplayUtil.getColor2(R.color.colorGray_02);
                    tvTitle.setTextColor(colorTextGray);
                    tvContent.setTextColor(colorTextGray);
                    tvTime.setTextColor(colorTextGray);
                    readIconLayout.setVisibility(View.VISIBLE);
                    unreadIconlayout.setVisibility(View.GONE);
                }
                titleLayout.setBackgroundResource(R.mipmap.bg_message_item_title);
                ViewScaleAnimator.getInstance().scaleDownSmall(v);
            }

        });
    }
}
