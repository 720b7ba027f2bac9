/*
 * Spaces grid items by setting their offsets from the adapter position, with column = position %
 * spanCount, so every item is expected to take one column. With spanCount 3, spacing 30 and
 * includeEdge, the columns get left/right 30/10, 20/20 and 10/30, which gives 30 at both outer
 * edges and 10+20 between cells. Without edges they get 0/20, 10/10 and 20/0. Integer division
 * rounds down when the spacing is not a multiple of spanCount.
 */
package com.evdanor.ixdelin.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * @desc 间距
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int verticalSpacing;
    private int horizontalSpacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
    }

    /**
     * Changes spacing and span count but keeps includeEdge; the values apply the next time offsets
     * are computed.
     */
    public void setSpacing(int spanCount, int horizontalSpacing, int verticalSpacing) {
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // spanCount must be positive; zero makes this modulo throw.
        int column = position % spanCount; // item column

        // With edges, the first row also gets top spacing and every row gets bottom spacing;
        // without edges, only rows after the first get top spacing.
        if (includeEdge) {
            outRect.left = horizontalSpacing - horizontalSpacing * column / spanCount; // horizontalSpacing - column * ((1f / spanCount) * horizontalSpacing)
            outRect.right = (column + 1) * horizontalSpacing / spanCount; // (column + 1) * ((1f / spanCount) * horizontalSpacing)

            if (position < spanCount) { // top edge
                outRect.top = verticalSpacing;
            }
            outRect.bottom = verticalSpacing; // item bottom
        } else {
            outRect.left = column * horizontalSpacing / spanCount; // column * ((1f / spanCount) * horizontalSpacing)
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount; // horizontalSpacing - (column + 1) * ((1f /    spanCount) * horizontalSpacing)
            if (position >= spanCount) {
                outRect.top = verticalSpacing; // item top
            }
        }
    }
}
