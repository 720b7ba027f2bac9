package com.evdanor.ixdelin.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import f.a.b.a_2;
import f.d_2;
import f.k;

import java.util.concurrent.TimeUnit;

public class GuideBackView extends RelativeLayout {

    private k autoHideSubscription;

    private boolean hasBeenShown;

    public GuideBackView(Context context) {
        super(context);
    }

    public GuideBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if(visibility == VISIBLE && isShown()){
            hasBeenShown = true;
        }
    }

    // Once the guide has been on screen it is not shown again; each time it is shown it hides itself after five seconds.
    @Override
    public void setVisibility(int visibility) {
        if(!hasBeenShown || visibility != VISIBLE ){
            super.setVisibility(visibility);
            if(visibility == VISIBLE){
                autoHideSubscription = d_2.b(5, TimeUnit.SECONDS).a(a_2.a()).b(aLong -> setVisibility(GONE));
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(autoHideSubscription != null && !autoHideSubscription.isUnsubscribed()){
            autoHideSubscription.unsubscribe();
        }
    }

}
