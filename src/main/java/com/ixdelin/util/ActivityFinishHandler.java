/*
 * Closes an activity after a period with no activity, using a delayed message on the main thread.
 * Each postFinishDelayed call clears the pending message first, which restarts the countdown.
 * cancelFinish stops it altogether.
 */
package com.ixdelin.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Description : 无操作一段时间后关闭页面；每次 postFinishDelayed 重新计时
 */
public class ActivityFinishHandler extends Handler {

    private static final int MSG_FINISH = 1;

    /**
     * A weak reference, so a pending message does not keep a closed activity in memory.
     */
    private final WeakReference<Activity> activityRef;

    public ActivityFinishHandler(Activity activity) {
        super(Looper.getMainLooper());
        this.activityRef = new WeakReference<>(activity);
    }

    public void postFinishDelayed(long delayMillis) {
        // Clearing the old message first restarts the timer. Calls of 30000 at t=0 and again at
        // t=20 s close the activity at t=50 s, not at t=30 s.
        removeMessages(MSG_FINISH);
        sendEmptyMessageDelayed(MSG_FINISH, delayMillis);
    }

    public void cancelFinish() {
        removeMessages(MSG_FINISH);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_FINISH) {
            Activity activity = activityRef.get();
            // The activity may already be collected or finishing by the time the delay ends; in
            // either case nothing is done.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
