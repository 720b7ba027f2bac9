/*
 * Caches two image views for a guide page, a background image and a second image at
 * id_operateGuideImageTxt, each found once by id.
 */
package com.evdanor.ixdelin.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.evdanor.ixdelin.R;

public class OperateGuideViewHolder extends RecyclerView.ViewHolder {

    public ImageView guideBackground;
    public ImageView guideText;

    public OperateGuideViewHolder(View itemView) {
        super(itemView);
        guideBackground = (ImageView) itemView.findViewById(R.id.id_operateGuideImageBg);
        guideText = (ImageView) itemView.findViewById(R.id.id_operateGuideImageTxt);
    }
}
