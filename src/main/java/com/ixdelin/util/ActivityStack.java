/*
 * Holds the open activities in the order they were pushed, in one shared list reached through a
 * lazily created singleton. Every public method synchronizes on that instance. getTop and
 * getPrevious read the last and second-to-last entries. The finish methods call finish on all
 * activities, or on those with a matching simple class name, and drop them from the list.
 */
package com.ixdelin.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已打开的Activity栈
 */
public class ActivityStack {

    private static volatile ActivityStack instance;

    private final List<Activity> activities = new ArrayList<Activity>();

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to other
     * threads, and the lock makes sure only one instance is created.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public synchronized void push(Activity activity) {
        activities.add(activity);
    }

    public synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 栈顶的Activity
     */
    public synchronized Activity getTop() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * 栈顶下面的那个Activity
     */
    public synchronized Activity getPrevious() {
        // With entries [A, B, C], getTop returns C and getPrevious returns B. With only one entry,
        // getPrevious returns null.
        return activities.size() < 2 ? null : activities.get(activities.size() - 2);
    }

    public synchronized void finishAll() {
        // The loop runs over a copy, so any change to the list during the loop cannot break the
        // iteration.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * 关闭所有消息对话框
     */
    public synchronized void finishMsgPopDialogs() {
        finishAllNamed("MsgPopDialogActivity");
    }

    /**
     * 关闭所有云列表对话框
     */
    public synchronized void finishCloudListPopDialogs() {
        finishAllNamed("CloudListPopDialogActivity");
    }

    private void finishAllNamed(String simpleName) {
        // Removing from the list while looping over a copy avoids ConcurrentModificationException.
        // Matching is by simple class name only, so a class with that name in any package counts.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }
}
