/*
 * Binds MainActivity's view fields to the views in a layout, sends their click and focus events
 * back to the activity, and undoes all of it on unbind. The constructor finds each view by id in
 * the source view, casts it to the field's type and assigns it to the target. Four of these views
 * also get listeners that call the target's onViewClicked or onFocusChange. The four private View
 * fields hold those views so unbind can detach their listeners after the target's fields are
 * nulled.
 */
package com.evdanor.ixdelin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.view.InnerMarqueeTextView;
import com.evdanor.ixdelin.view.MarqueeText;
import com.evdanor.ixdelin.view.MediaControlView;
import com.evdanor.ixdelin.view.MusicPlayView;
import com.evdanor.ixdelin.view.TVStateLayout;
import com.evdanor.ixdelin.view.TVViewPager1;

/**
 * The type parameter lets a subclass of MainActivity reuse this binding. After unbind, target is
 * null, and that is the state unbind checks for.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    protected T target;

    /**
     * These are kept only for unbind. They stay valid after target.tipLayout and the other fields
     * are nulled, so the listeners can still be removed.
     */
    private View tipLayoutView;
    private View ivSearchView;
    private View ivUserView;
    private View navListView;

    /**
     * Every lookup is required. A missing id throws IllegalStateException naming the field from
     * the description string, and a view of the wrong class fails the cast. The layout must
     * therefore contain all these ids with compatible types.
     */
    @UiThread
    public MainActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.slRoot = Utils.findRequiredViewAsType(source, R.id.sl_root, "field 'slRoot'", TVStateLayout.class);
        // One lookup serves a field and two listeners. The view is cast separately so the raw View
        // can be stored for unbind.
        view = Utils.findRequiredView(source, R.id.tip_layout, "field 'tipLayout', method 'onViewClicked', and method 'onFocusChange'");
        target.tipLayout = Utils.castView(view, R.id.tip_layout, "field 'tipLayout'", RelativeLayout.class);
        tipLayoutView = view;
        // DebouncingOnClickListener drops a second click that arrives before it re-enables, so a
        // double press calls onViewClicked once. tipLayout, ivSearch and ivUser share that method,
        // which must tell them apart by v's id.
        view.setOnClickListener(new DebouncingOnClickListener(){
                @Override
                public void doClick(View v){
                target.onViewClicked(v);
            }
        });
        // The focus flag is forwarded unchanged. The same onFocusChange serves tipLayout,
        // ivSearch, ivUser and navList.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener(){
                @Override public void onFocusChange(View v,boolean hasFocus){
                target.onFocusChange(v,hasFocus);
            }
        });
        target.mpvView = Utils.findRequiredViewAsType(source, R.id.mpv_view, "field 'mpvView'", MusicPlayView.class);
        view = Utils.findRequiredView(source, R.id.im_search, "field 'ivSearch', method 'onViewClicked', and method 'onFocusChange'");
        target.ivSearch = Utils.castView(view, R.id.im_search, "field 'ivSearch'", ImageView.class);
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
                @Override
                public void doClick(View v){
                target.onViewClicked(v);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener(){
                @Override public void onFocusChange(View v,boolean hasFocus){
                target.onFocusChange(v,hasFocus);
            }
        });
        view = Utils.findRequiredView(source, R.id.im_user, "field 'ivUser', method 'onViewClicked', and method 'onFocusChange'");
        target.ivUser = Utils.castView(view, R.id.im_user, "field 'ivUser'", ImageView.class);
        ivUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
                @Override
                public void doClick(View v){
                target.onViewClicked(v);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener(){
                @Override public void onFocusChange(View v,boolean hasFocus){
                target.onFocusChange(v,hasFocus);
            }
        });
        target.rlUser = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
        target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", InnerMarqueeTextView.class);
        target.ivUserBack = Utils.findRequiredViewAsType(source, R.id.iv_user_back, "field 'ivUserBack'", ImageView.class);
        // navList gets only a focus listener and no click listener, so unbind clears only its
        // focus listener.
        view = Utils.findRequiredView(source, R.id.id_recyclerview_horizontal, "field 'navList' and method 'onFocusChange'");
        target.navList = Utils.castView(view, R.id.id_recyclerview_horizontal, "field 'navList'", RecyclerView.class);
        navListView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener(){
                @Override public void onFocusChange(View v,boolean hasFocus){
                target.onFocusChange(v,hasFocus);
            }
        });
        target.frameRoot = Utils.findRequiredViewAsType(source, R.id.frame_root, "field 'frameRoot'", RelativeLayout.class);
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", MarqueeText.class);
        target.mainLogo1 = Utils.findRequiredViewAsType(source, R.id.main_logo1, "field 'mainLogo1'", ImageView.class);
        target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", TVViewPager1.class);
        target.ivLeftArrow = Utils.findRequiredViewAsType(source, R.id.iv_left_arrow, "field 'ivLeftArrow'", ImageView.class);
        target.ivRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'ivRightArrow'", ImageView.class);
        // These two are assigned without a type cast, so the target's fields must accept a plain
        // View.
        target.rlBackGuide = Utils.findRequiredView(source, R.id.rl_back_guide, "field 'rlBackGuide'");
        target.rlBottomGuide = Utils.findRequiredView(source, R.id.rl_bottom_guide, "field 'rlBottomGuide'");
        target.tip1 = Utils.findRequiredViewAsType(source, R.id.tip1, "field 'tip1'", TextView.class);
        target.tip2 = Utils.findRequiredViewAsType(source, R.id.tip2, "field 'tip2'", TextView.class);
        target.requestView = Utils.findRequiredViewAsType(source, R.id.request, "field 'requestView'", TextView.class);
        target.systemTime = Utils.findRequiredViewAsType(source, R.id.systemTime, "field 'systemTime'", TextView.class);
        target.mediaFramLayout = Utils.findRequiredViewAsType(source, R.id.mediaFramLayout, "field 'mediaFramLayout'", RelativeLayout.class);
        target.mediaControlView = Utils.findRequiredViewAsType(source, R.id.mcv_main, "field 'mediaControlView'", MediaControlView.class);
        target.rlHint = Utils.findRequiredViewAsType(source, R.id.rl_hint, "field 'rlHint'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.slRoot = null;
        target.tipLayout = null;
        target.mpvView = null;
        target.ivSearch = null;
        target.ivUser = null;
        target.rlUser = null;
        target.tvUser = null;
        target.ivUserBack = null;
        target.navList = null;
        target.frameRoot = null;
        target.tip = null;
        target.mainLogo1 = null;
        target.llTab = null;
        target.viewPager = null;
        target.ivLeftArrow = null;
        target.ivRightArrow = null;
        target.rlBackGuide = null;
        target.rlBottomGuide = null;
        target.tip1 = null;
        target.tip2 = null;
        target.requestView = null;
        target.systemTime = null;
        target.mediaFramLayout = null;
        target.mediaControlView = null;
        target.rlHint = null;

        // Each anonymous listener holds target, so removing the listeners keeps the views from
        // keeping the activity reachable.
        tipLayoutView.setOnClickListener(null);
        tipLayoutView.setOnFocusChangeListener(null);
        tipLayoutView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView.setOnFocusChangeListener(null);
        ivSearchView = null;
        ivUserView.setOnClickListener(null);
        ivUserView.setOnFocusChangeListener(null);
        ivUserView = null;
        navListView.setOnFocusChangeListener(null);
        navListView = null;

        // Clearing target last marks the binding as spent for the check at the top.
        this.target = null;
    }
}
