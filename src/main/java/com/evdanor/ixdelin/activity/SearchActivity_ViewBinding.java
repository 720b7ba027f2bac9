/*
 * Looks up fifteen required views in a SearchActivity layout and assigns them to the activity's
 * fields: the state layout, the list and grid recyclers, the suggestion and result areas, the hot
 * film and hot star panels, and the left arrow. No listeners are attached. The constructor runs
 * once on the UI thread with the inflated root. unbind sets every field to null and then clears
 * target.
 */
package com.evdanor.ixdelin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.view.SearchTopView;
import com.evdanor.ixdelin.view.TVStateLayout;
import com.evdanor.ixdelin.view.tvrecyclerview.MyRecyclerView;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SearchActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class. A layout change that renames or retypes any of these views therefore fails as
        // soon as the activity binds.
        target.slRoot = Utils.findRequiredViewAsType(source, R.id.sl_root, "field 'slRoot'", TVStateLayout.class);
        target.leftArrowLayout = Utils.findRequiredViewAsType(source, R.id.leftLayout, "field 'leftArrowLayout'", LinearLayout.class);
        // lvList and gvContent are cast only to RecyclerView, so any RecyclerView subclass in the
        // layout satisfies them.
        target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", RecyclerView.class);
        target.stv = Utils.findRequiredViewAsType(source, R.id.stv, "field 'stv'", SearchTopView.class);
        target.gvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'gvContent'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.llGuessAndResult = Utils.findRequiredViewAsType(source, R.id.ll_guess_and_result, "field 'llGuessAndResult'", LinearLayout.class);
        target.tvGuess = Utils.findRequiredViewAsType(source, R.id.tv_guess, "field 'tvGuess'", TextView.class);
        // rcvMovies and rcvStars must be MyRecyclerView in the layout, or the cast check fails.
        target.rcvMovies = Utils.findRequiredViewAsType(source, R.id.rcv_movies, "field 'rcvMovies'", MyRecyclerView.class);
        target.rcvStars = Utils.findRequiredViewAsType(source, R.id.rcv_stars, "field 'rcvStars'", MyRecyclerView.class);
        target.llHomePage = Utils.findRequiredViewAsType(source, R.id.ll_home_page, "field 'llHomePage'", LinearLayout.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        target.tvHotFilm = Utils.findRequiredViewAsType(source, R.id.tv_hot_film, "field 'tvHotFilm'", TextView.class);
        target.tvHotStar = Utils.findRequiredViewAsType(source, R.id.tv_hot_star, "field 'tvHotStar'", TextView.class);
        target.ivLeftArrow = Utils.findRequiredViewAsType(source, R.id.iv_left_arrow, "field 'ivLeftArrow'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so this guard stops a second release.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The fields are cleared so that the activity holds no views once bindings are released.
        target.slRoot = null;
        target.leftArrowLayout = null;
        target.lvList = null;
        target.stv = null;
        target.gvContent = null;
        target.tvEmpty = null;
        target.llGuessAndResult = null;
        target.tvGuess = null;
        target.rcvMovies = null;
        target.rcvStars = null;
        target.llHomePage = null;
        target.llRoot = null;
        target.tvHotFilm = null;
        target.tvHotStar = null;
        target.ivLeftArrow = null;

        // Clearing target makes any later unbind fail the guard above.
        this.target = null;
    }
}
