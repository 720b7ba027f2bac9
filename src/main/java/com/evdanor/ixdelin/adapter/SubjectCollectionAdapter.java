/*
 * Shows collected special subjects as cover cards, built on BaseRecyclerViewAdapter, which is
 * given this layout and calls bindItem for each bean. Edit mode is switched by startEditMode and
 * stopEditMode, both of which rebind every row. In edit mode each card shows its delete icon and
 * cover overlay, and the delete hint appears only on the focused card. setFocusedPosition makes
 * the card at that position request focus when it is bound.
 */
package com.evdanor.ixdelin.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.adapter.base.BaseRecyclerViewAdapter;
import com.evdanor.ixdelin.adapter.base.CommonViewHolder;
import com.evdanor.ixdelin.entity.SpecialSubCollectionBean;
import com.ixdelin.util.ImageLoader;
import com.ixdelin.util.ViewScaleAnimator;

import java.util.List;

public class SubjectCollectionAdapter extends BaseRecyclerViewAdapter<SpecialSubCollectionBean> {
    private boolean editMode;
    private int focusedPosition = -1;
    private Context context;


    public SubjectCollectionAdapter(Context context, List<SpecialSubCollectionBean> mDatas) {
        super(context, mDatas);
        this.context = context;

    }

    /**
     * 设置默认获取焦点的 item position
     */
    public void setFocusedPosition(int position) {
        this.focusedPosition = position;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_subject_collection;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, SpecialSubCollectionBean bean) {
        ImageView deleteIcon = (ImageView) holder.getView(R.id.iv_delete);
        TextView deleteHint = (TextView) holder.getView(R.id.tv_delete_hint);
        View cover = holder.getView(R.id.cover);
        ImageView cover1 = (ImageView) holder.getView(R.id.tv_image);
        loadCover(cover1, bean);
        // Compared with the adapter position at bind time, so focus is requested only when that
        // row is bound.
        if (focusedPosition == holder.getAdapterPosition()) {
            holder.itemView.requestFocus();
        }
        holder.itemView.setOnFocusChangeListener((view, hasFocus) -> {

            if (onItemFocusChangeListener != null) {
                // The position comes from the view's tag, which must hold an Integer or this cast
                // fails.
                onItemFocusChangeListener.onItemFocusChange(holder, view, (Integer) view.getTag(), hasFocus);
            }

            if (hasFocus) {
                // The hint shows only in edit mode, but the delete icon image changes on every
                // focus change.
                if (editMode) deleteHint.setVisibility(View.VISIBLE);
                deleteIcon.setImageResource(R.mipmap.ic_delete_focused);

                // The card grows slightly on focus and shrinks back when focus leaves.
                ViewScaleAnimator.getInstance().scaleUpSmall(view);
            } else {
                deleteHint.setVisibility(View.INVISIBLE);
                deleteIcon.setImageResource(R.mipmap.ic_delete_normal);
                ViewScaleAnimator.getInstance().scaleDownSmall(view);
            }

        });

        if (editMode) {
            // The focus listener fires only on changes, so this sets the hint for a card that
            // already has focus when it is bound.
            if (holder.itemView.isFocused()) deleteHint.setVisibility(View.VISIBLE);
            else
                deleteHint.setVisibility(View.INVISIBLE);
            deleteIcon.setVisibility(View.VISIBLE);
            cover.setVisibility(View.VISIBLE);
        } else {
            deleteHint.setVisibility(View.INVISIBLE);
            deleteIcon.setVisibility(View.INVISIBLE);
            cover.setVisibility(View.INVISIBLE);
        }
    }

    public void startEditMode() {
        this.editMode = true;
        // Every row's visibility depends on editMode, so the whole list is rebound.
        notifyDataSetChanged();
    }

    public void stopEditMode() {
        this.editMode = false;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return this.editMode;
    }

    // 加载封面
    private void loadCover(ImageView convertView, SpecialSubCollectionBean recordBean) {
        ImageLoader.loadWithPlaceholder(context, recordBean.getDefaultPic(), R.drawable.icon_placeholder_land_and_port, convertView);
    }
}
