/*
 * Binds the detail activity's layout views into fields of the target activity. Three of them, the
 * search icon, the user icon and the tip layout, get click and focus listeners that forward to the
 * target's onViewClicked and onFocusChange. The constructor stores each found view on the target
 * and keeps its own references to those three so listeners can be removed later. unbind nulls
 * every field, detaches the three views' listeners and clears target, and a repeat call throws.
 */
package com.evdanor.ixdelin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.view.MarqueeText;
import com.evdanor.ixdelin.view.MediaControlView;
import com.evdanor.ixdelin.view.MusicPlayView;
import com.evdanor.ixdelin.view.ScaleRelative;
import com.evdanor.ixdelin.view.TVStateLayout;
import com.evdanor.ixdelin.view.tvrecyclerview.MainFragmentRV;

public class TotalDetailActivity_ViewBinding<T extends TotalDetailActivity> implements Unbinder {
    protected T target;
    /**
     * Hold the three views that received listeners, since unbind nulls the target's own fields
     * before detaching listeners.
     */
    private View searchView;
    private View userView;
    private View tipLayoutView;

    @UiThread
    public TotalDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name if the id is missing from source
        // or the view is not of the given class.
        target.slRoot = Utils.findRequiredViewAsType(source, R.id.sl_root, "field 'slRoot'", TVStateLayout.class);
        target.mediaFramLayout = Utils.findRequiredViewAsType(source, R.id.rl_media, "field 'mediaFramLayout'", RelativeLayout.class);
        View view;
        // im_search is both stored as ivSearch and wired to listeners. Clicks pass through a
        // debouncing listener, so a fast double press reaches onViewClicked once.
        view = Utils.findRequiredView(source, R.id.im_search, "field 'ivSearch', method 'onViewClicked', and method 'onFocusChange'");
        target.ivSearch = Utils.castView(view, R.id.im_search, "field 'ivSearch'", ImageView.class);
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusChange(v, hasFocus);
            }
        });
        view = Utils.findRequiredView(source, R.id.im_user, "field 'ivUser', method 'onViewClicked', and method 'onFocusChange'");
        target.ivUser = Utils.castView(view, R.id.im_user, "field 'ivUser'", ImageView.class);
        userView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusChange(v, hasFocus);
            }
        });
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", MarqueeText.class);
        // The tip container must be a ScaleRelative in the layout, otherwise the cast fails.
        // Unlike tip above it, it is clickable and focusable through the shared handlers.
        view = Utils.findRequiredView(source, R.id.tip_layout, "field 'tipLayout', method 'onViewClicked', and method 'onFocusChange'");
        target.tipLayout = Utils.castView(view, R.id.tip_layout, "field 'tipLayout'", ScaleRelative.class);
        tipLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusChange(v, hasFocus);
            }
        });
        // The remaining views are field-only with no listeners. The caption id is stored in the
        // title field.
        target.mpvView = Utils.findRequiredViewAsType(source, R.id.mpv_view, "field 'mpvView'", MusicPlayView.class);
        target.systemTime = Utils.findRequiredViewAsType(source, R.id.systemTime, "field 'systemTime'", TextView.class);
        target.mainLogo1 = Utils.findRequiredViewAsType(source, R.id.main_logo1, "field 'mainLogo1'", ImageView.class);
        target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'", MainFragmentRV.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.caption, "field 'title'", TextView.class);
        target.tip1 = Utils.findRequiredViewAsType(source, R.id.tip1, "field 'tip1'", TextView.class);
        target.tip2 = Utils.findRequiredViewAsType(source, R.id.tip2, "field 'tip2'", TextView.class);
        target.mediaControlView = Utils.findRequiredViewAsType(source, R.id.mcv_main, "field 'mediaControlView'", MediaControlView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.slRoot = null;
        target.mediaFramLayout = null;
        target.ivSearch = null;
        target.ivUser = null;
        target.tip = null;
        target.tipLayout = null;
        target.mpvView = null;
        target.systemTime = null;
        target.mainLogo1 = null;
        target.rcvContent = null;
        target.title = null;
        target.tip1 = null;
        target.tip2 = null;
        target.mediaControlView = null;

        // Removing both listeners drops each view's reference to the activity, which the anonymous
        // listeners capture through target.
        searchView.setOnClickListener(null);
        searchView.setOnFocusChangeListener(null);
        searchView = null;
        userView.setOnClickListener(null);
        userView.setOnFocusChangeListener(null);
        userView = null;
        tipLayoutView.setOnClickListener(null);
        tipLayoutView.setOnFocusChangeListener(null);
        tipLayoutView = null;

        this.target = null;
    }
}
