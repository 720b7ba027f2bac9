/*
 * Abstract BaseFragment subtype whose subclasses must report loading subscription and validity,
 * and play a URL given type, title, id and number.
 */
package com.evdanor.ixdelin.fragment;

import com.evdanor.ixdelin.fragment.base.BaseFragment;

public abstract class AbsMain<T> extends BaseFragment<T> {

    public abstract boolean subscribeLoading();

    public abstract boolean isValid();

    public abstract void playUrl(String type, String title, String id, String url,
                                 int selfNumber);
}
