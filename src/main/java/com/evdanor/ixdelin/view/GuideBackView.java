/*
 * A RelativeLayout that can be made visible only until it has actually appeared on screen once,
 * after which VISIBLE requests are dropped. Each accepted VISIBLE request starts an RxJava
 * five-second timer that sets the view to GONE. The timer's subscription is kept so it can be
 * cancelled on detach.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscription;

import java.util.concurrent.TimeUnit;

public class GuideBackView extends RelativeLayout {

    private Subscription autoHideSubscription;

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
        // isShown() also requires every ancestor to be visible, so the flag is set only when the
        // view really appears, not merely when its own visibility is VISIBLE.
        if(visibility == VISIBLE && isShown()){
            hasBeenShown = true;
        }
    }

    // Once the guide has been on screen it is not shown again; each time it is shown it hides itself after five seconds.
    @Override
    public void setVisibility(int visibility) {
        // GONE and INVISIBLE always pass through; VISIBLE passes only before the first real
        // display.
        if(!hasBeenShown || visibility != VISIBLE ){
            super.setVisibility(visibility);
            if(visibility == VISIBLE){
                // observeOn moves the callback to the main thread because views must be changed
                // there; the nested setVisibility(GONE) passes the check above because it is not
                // VISIBLE.
                autoHideSubscription = Observable.timer(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> setVisibility(GONE));
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unsubscribing stops a pending timer so it does not hide a view that is no longer
        // attached.
        if(autoHideSubscription != null && !autoHideSubscription.isUnsubscribed()){
            autoHideSubscription.unsubscribe();
        }
    }

}
