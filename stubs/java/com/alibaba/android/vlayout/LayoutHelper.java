// Stands in for vlayout 1.2.x (com.alibaba.android:vlayout) LayoutHelper, which no registry here
// serves for the support library. Base of the layout of one sub-adapter; this one fills whole rows.
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {

    /** Spans that the item at this position of the sub-adapter (of itemCount items) takes out of spanCount. */
    protected int getSpanSize(int position, int itemCount, int spanCount) {
        return spanCount;
    }

    /** Spans that this helper's rows are divided into. */
    protected int getSpanCount() {
        return 1;
    }
}
