/*
 * Binds filter entries into a RecyclerView list, showing each type name in a checked or unchecked
 * color and, on focus, switching to a focus color and scaling the row up, then restoring the bound
 * color and scale when focus leaves.
 */
package com.evdanor.ixdelin.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.adapter.base.BaseRecyclerViewAdapter;
import com.evdanor.ixdelin.adapter.base.CommonViewHolder;
import com.evdanor.ixdelin.entity.FiflterItemBean;
import com.ixdelin.util.ViewScaleAnimator;

import java.util.List;

public class FiflterAdapter extends BaseRecyclerViewAdapter<FiflterItemBean>{

    public FiflterAdapter(Context c, List<FiflterItemBean> l) {
        super(c, l);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_fiflter;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, FiflterItemBean data) {
        final TextView textView = (TextView) holder.getView(R.id.tv_item);
        textView.setText(data.typeName);
        if (data.isChecked) {
            textView.setTextColor(Color.parseColor("#138cca"));
        } else {
            textView.setTextColor(Color.parseColor("#afecedee"));
        }
        // Captured after the checked or unchecked color is applied, so losing focus restores that
        // color rather than the focus color; reading it before the if block would restore whatever
        // color the recycled view had before this bind.
        final ColorStateList textColors = textView.getTextColors();
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    textView.setTextColor(Color.parseColor("#ecedee"));
                    ViewScaleAnimator.getInstance().scaleUpSmall(v);
                } else {
                    textView.setTextColor(textColors);
                    ViewScaleAnimator.getInstance().scaleDownSmall(v);
                }
            }
        });
    }
}
