/*
 * Connects FilmView's @BindView fields to the views inside a given source view and disconnects
 * them again; ButterKnife.bind(this) in FilmView runs this constructor with the view itself as
 * source. The constructor assigns each field once. unbind nulls them all and drops target, so a
 * second unbind call throws.
 */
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
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;

/**
 * Provides binding and unbinding for {@link FilmView}.
 */
public class FilmView_ViewBinding<T extends FilmView> implements Unbinder {
    /**
     * Each lookup checks both that the id exists and that the view has the expected type, and
     * fails with an exception naming the field; the quoted descriptions are used only in those
     * messages.
     */
    @UiThread
    public FilmView_ViewBinding(T target, View source) {
        this.target = target;

        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", InnerMarqueeTextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", InnerMarqueeTextView.class);
        target.ivFilm = Utils.findRequiredViewAsType(source, R.id.iv_film, "field 'ivFilm'", ImageView.class);
        target.ivTopLeft = Utils.findRequiredViewAsType(source, R.id.iv_top_left, "field 'ivTopLeft'", ImageView.class);
        target.ivTopRight = Utils.findRequiredViewAsType(source, R.id.iv_top_right, "field 'ivTopRight'", ImageView.class);
        target.tvBottomRight = Utils.findRequiredViewAsType(source, R.id.tv_bottom_right, "field 'tvBottomRight'", TextView.class);
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        target.flBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'flBottom'", FrameLayout.class);
        target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran.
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

        // Clearing target last marks the binding as used up for the check above.
        this.target = null;
    }

    /**
     * The bound view, held from construction until unbind.
     */
    protected T target;
}
