package com.evdanor.ixdelin.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import com.evdanor.ixdelin.R;

/**
 * Provides binding and unbinding for {@link FilmView}.
 */
public class FilmView_ViewBinding<T extends FilmView> implements Unbinder {
    @UiThread
    public FilmView_ViewBinding(T target, View source) {
        this.target = target;

        target.tvDesc = c_2.a(source, R.id.tv_desc, "field 'tvDesc'", InnerMarqueeTextView.class);
        target.tvName = c_2.a(source, R.id.tv_name, "field 'tvName'", InnerMarqueeTextView.class);
        target.ivFilm = c_2.a(source, R.id.iv_film, "field 'ivFilm'", ImageView.class);
        target.ivTopLeft = c_2.a(source, R.id.iv_top_left, "field 'ivTopLeft'", ImageView.class);
        target.ivTopRight = c_2.a(source, R.id.iv_top_right, "field 'ivTopRight'", ImageView.class);
        target.tvBottomRight = c_2.a(source, R.id.tv_bottom_right, "field 'tvBottomRight'", TextView.class);
        target.rlRoot = c_2.a(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        target.flBottom = c_2.a(source, R.id.fl_bottom, "field 'flBottom'", FrameLayout.class);
        target.llName = c_2.a(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
        target.tvScore = c_2.a(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvDesc = null;
        target.tvName = null;
        target.ivFilm = null;
        target.ivTopLeft = null;
        target.ivTopRight = null;
        target.tvBottomRight = null;
        target.rlRoot = null;
        target.flBottom = null;
        target.llName = null;
        target.tvScore = null;

        this.target = null;
    }

    protected T target;
}
