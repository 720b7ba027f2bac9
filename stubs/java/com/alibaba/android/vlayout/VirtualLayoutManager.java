// Stands in for vlayout 1.2.x (com.alibaba.android:vlayout) VirtualLayoutManager, which no registry here
// serves for the support library. A vertical grid whose span count and span sizes the DelegateAdapter
// sets from the LayoutHelpers of its sub-adapters.
package com.alibaba.android.vlayout;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

public class VirtualLayoutManager extends GridLayoutManager {

    public VirtualLayoutManager(Context context) {
        super(context, 1);
    }
}
