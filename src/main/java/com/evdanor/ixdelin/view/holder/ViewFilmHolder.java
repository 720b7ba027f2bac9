/*
 * Caches a film row: the title, summary and update texts, the film and background images, and a
 * delete group made of a layout, an icon and a hint text. All eight lookups run once in the
 * constructor.
 */
package com.evdanor.ixdelin.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanor.ixdelin.R;

public class ViewFilmHolder extends RecyclerView.ViewHolder {
    public ImageView film;
    public ImageView background;
    public TextView title;
    public TextView summary;
    public TextView update;
    public RelativeLayout deleteLayout;
    public ImageView delete;
    public TextView deleteHint;

    public ViewFilmHolder(View itemView) {
        super(itemView);
        // The id tv_tittle must match the layout's id exactly as spelled.
        title = (TextView) itemView.findViewById(R.id.tv_tittle);
        summary = (TextView) itemView.findViewById(R.id.tv_summary);
        film = (ImageView) itemView.findViewById(R.id.iv_film);
        update = (TextView) itemView.findViewById(R.id.tv_update);
        deleteLayout = (RelativeLayout) itemView.findViewById(R.id.rl_delete);
        delete = (ImageView) itemView.findViewById(R.id.iv_delete);
        deleteHint = (TextView)itemView.findViewById(R.id.tv_delete_hint);
        background = (ImageView) itemView.findViewById(R.id.bg);
    }
}
