/*
 * Abstract base for the app's activities that fixes the order of setup and teardown, keeps an Rx
 * subscription container that is released on destroy, and registers each instance in ActivityStack
 * from onCreate to onDestroy. onCreate calls preSetContent, inflates getLayoutId, binds views with
 * ButterKnife, pushes the activity onto the stack and only then calls initViews; onDestroy undoes
 * these steps after releaseResources. A 270-second CountDownTimer is started on resume and
 * restarted on every key press. Subclasses can opt in to dropping key presses that repeat too
 * quickly. The ResultListener callbacks are empty defaults for subclasses to override.
 */
package com.evdanor.ixdelin.activity.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import butterknife.ButterKnife;

import com.evdanor.ixdelin.common.callback.ResultListener;
import com.ixdelin.util.ActivityStack;

public abstract class BaseActivity<T> extends AppCompatActivity implements ResultListener<T> {
    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract int getLayoutId();

    // 加入subscription根，管理在Activity中的订阅关系
    protected rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so whatever a subclass does here happens before the layout
        // is inflated.
        preSetContent();
        setContentView(getLayoutId());
        // Binding has to follow setContentView, because the annotated views exist only after
        // inflation.
        ButterKnife.bind(this);
        ActivityStack.getInstance().push(this);
        // Subclasses get control last, with views already bound and the activity already pushed
        // onto the stack.
        initViews(savedInstanceState);
    }

    @Override
    protected final void onDestroy() {
        // Subclass cleanup runs first, while the subscriptions and the stack entry are still in
        // place.
        releaseResources();
        // Cancelled whatever idleTimerEnabled says, so the countdown cannot keep running after the
        // activity is destroyed.
        idleTimer.cancel();
        // 在Activity结束时解除订阅关系
        subscriptions.unsubscribe();
        ActivityStack.getInstance().remove(this);
        super.onDestroy();

    }

    protected void releaseResources() {
    }

    protected void preSetContent() {
    }

    private long lastKeyTime = 0;

    protected boolean shouldFilterKeyRepeat() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        if (shouldFilterKeyRepeat()) {
            // Back and centre keys are exempt from filtering and always reach the superclass.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                ret = super.onKeyDown(keyCode, event);
            } else {
                long cTime = System.currentTimeMillis();
                // Presses within 200 ms of the last accepted press are consumed by returning true.
                // Example: a press accepted at 1000 ms makes a press at 1150 ms be dropped, and
                // lastKeyTime stays 1000, so a press at 1210 ms is accepted.
                if ((cTime - lastKeyTime) < 200) {
                    ret = true;
                } else {
                    ret = super.onKeyDown(keyCode, event);
                    lastKeyTime = cTime;
                }
            }
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    public void onSuccess(T data) {

    }

    @Override
    public void onFailed(Integer code, String msg) {

    }

    @Override
    public void onDone() {

    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        // Each call overwrites the resources' configuration with Configuration defaults, for
        // example a font scale of 1.0, before returning them.
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    private boolean idleTimerEnabled = true;


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Each key-down cancels the timer and, when the timer is enabled, restarts it, so the
            // full 270 seconds count again from the latest press.
            idleTimer.cancel();
            if (idleTimerEnabled) {
                idleTimer.start();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (idleTimerEnabled) {
            idleTimer.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When the timer is disabled, setIdleTimerEnabled has already cancelled it, so skipping
        // the cancel here leaves nothing running.
        if (idleTimerEnabled) {
            idleTimer.cancel();
        }
    }

    public void setIdleTimerEnabled(boolean enabled) {
        idleTimerEnabled = enabled;
        if (enabled) {
            // Cancelling before starting makes the countdown restart from its full duration.
            idleTimer.cancel();
            idleTimer.start();
        } else {
            idleTimer.cancel();
        }
    }

    /**
     * Counts down 270 000 ms in 1 000 ms ticks. It is a field initializer, so it exists before
     * onCreate or any key handler touches it, even though it is declared below them.
     */
    private CountDownTimer idleTimer = new CountDownTimer(270 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
        }
    };
    public String pageTag = "";
}
