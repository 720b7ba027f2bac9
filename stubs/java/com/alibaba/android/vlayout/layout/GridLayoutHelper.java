// Stands in for vlayout 1.2.x (com.alibaba.android:vlayout) GridLayoutHelper, which no registry here
// serves for the support library: the items of its sub-adapter in a grid of spanCount columns.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class GridLayoutHelper extends LayoutHelper {
    private final int spanCount;
    private SpanSizeLookup spanSizeLookup;
    private boolean autoExpand = true;

    public GridLayoutHelper(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
    }

    /** Whether a row that is not full has its items widened to fill it. */
    public void setAutoExpand(boolean autoExpand) {
        this.autoExpand = autoExpand;
    }

    @Override
    protected int getSpanCount() {
        return spanCount;
    }

    @Override
    protected int getSpanSize(int position, int itemCount, int totalSpans) {
        int unit = totalSpans / spanCount;
        if (spanSizeLookup != null) {
            return Math.min(spanCount, spanSizeLookup.getSpanSize(position)) * unit;
        }
        int rest = itemCount % spanCount;
        if (autoExpand && rest > 0 && position >= itemCount - rest && spanCount % rest == 0) {
            return spanCount / rest * unit;
        }
        return unit;
    }

    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }
}
