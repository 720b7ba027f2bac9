/*
 * A channel tile that inflates its layout, binds its icon and root views, and handles its own
 * focus. On focus it scales up and shows the selected cloud background; on blur it scales back and
 * shows the normal one. In both cases it then forwards the event to every listener in
 * focusListeners.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.entity.BaseTemplateBean;
import com.ixdelin.util.ImageLoader;
import com.ixdelin.util.ViewScaleAnimator;

import java.util.ArrayList;
import java.util.List;

public class ChildrenChannelView extends BaseView {

    private Context context;

    @BindView(R.id.music_song_icon)
    ImageView childrenChannelIcon;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    public List<View.OnFocusChangeListener> focusListeners = new ArrayList<>();

    public ChildrenChannelView(Context context) {
        super(context);
        initView(context);
    }

    public ChildrenChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.item_childrens, this);
        ButterKnife.bind(this);
        // This fills the view's only focus listener slot, so a setOnFocusChangeListener call
        // elsewhere would drop the scaling, the background swap and the forwarding.
        setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                ViewScaleAnimator.getInstance().scaleUpSmall(v);
                rlRoot.setBackgroundResource(R.mipmap.kids_btn_cloud_selected);
            }

            else {
                ViewScaleAnimator.getInstance().scaleDownSmall(v);
                rlRoot.setBackgroundResource(R.mipmap.kids_btn_cloud_normal);
            }

            for (View.OnFocusChangeListener focusChangeListener : focusListeners) {
                focusChangeListener.onFocusChange(v, hasFocus);
            }
        });
    }

    public void addOnItemFocusChangeListener(View.OnFocusChangeListener onItemFocusChangeListener) {
        focusListeners.add(onItemFocusChangeListener);
    }

    @Override
    public void setFocusText(boolean focused) {

    }

    @Override
    public void setBean(BaseTemplateBean bean) {
        // The bean must not be null; the normal cloud image is passed as the placeholder while the
        // icon loads.
        ImageLoader.loadWithPlaceholder(context,bean.defaultImageUrl,R.mipmap.kids_btn_cloud_normal,childrenChannelIcon);
    }
}
