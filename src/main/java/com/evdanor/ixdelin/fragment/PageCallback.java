/*
 * Declares page hooks for refresh, reset and a selected play position.
 */
package com.evdanor.ixdelin.fragment;

/**
 * 页面回调
 */

public interface PageCallback {
    void onRefresh();
    void onReset();
    void onPositionSelected(int playPosition) ;
}
