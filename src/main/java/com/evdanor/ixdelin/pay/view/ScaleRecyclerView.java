/*
 * Draws one chosen child last so that a scaled-up tile overlaps its neighbours. selectItem stores
 * the selection as a child index relative to the first visible item, together with a key, and
 * marks it pending. The next getChildDrawingOrder call resolves the key to a child index, and each
 * draw then swaps that child with the last draw slot.
 */
package com.evdanor.ixdelin.pay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;

public class ScaleRecyclerView extends RecyclerView {
    private int selectedPosition = 0;
    private RecyFocusView selectedChild;
    private String selectedKey;
    private boolean pendingSelect = false;
    private GridLayoutManager layoutManager;
    public ScaleRecyclerView(Context context) {
        super(context);
        enableChildDrawingOrder();
    }

    public ScaleRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        enableChildDrawingOrder();
    }

    public ScaleRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        enableChildDrawingOrder();
    }

    private void enableChildDrawingOrder() {
        setChildrenDrawingOrderEnabled(true);
    }
    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
    }
    public void selectItem(int position,String key2){
        // The cast requires a GridLayoutManager to be set before this is called.
        layoutManager = (GridLayoutManager) getLayoutManager();
        int firstShowCount= layoutManager.findFirstVisibleItemPosition();
        int lastShowCount= layoutManager.findLastVisibleItemPosition();
        int showItemCount= lastShowCount-firstShowCount;
        // Converts an adapter position into a child index. For example, position 12 with first
        // visible item 8 gives child index 4.
        this.selectedPosition = position-firstShowCount;
        this.selectedKey = key2;
        pendingSelect = true;
        Log.i("tainan","mSelectedPosition:"+selectedPosition);
    }

    // Draws the selected child last so it appears on top of its neighbours
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // The key search runs only on the first call after selectItem. Clearing pendingSelect
        // makes the rest of this pass, and later passes, use the cached selectedPosition.
        int position = pendingSelect ? findSelectedIndex(childCount) : selectedPosition;
        pendingSelect = false;

        // The selected index swaps places with the last slot. For example, with 6 children and
        // position 2, i=2 returns 5, i=5 returns 2, and every other i draws itself. A negative or
        // too-large position leaves the order unchanged.
        if(position<0){
            return i;
        }else if (i == childCount - 1) {//if the last one, put the selected on it
            if (position<=i){
                return position;
            }else{
                return i;
            }

        } else if (i == position) {
            return childCount-1;
        }else{
            return i;
        }
    }
    private int findSelectedIndex(int childCount) {
        // Each child is cast to RecyFocusView. If no key matches, the previous selectedPosition is
        // returned unchanged.
        for (int j = 0; j < childCount; j++) {
            selectedChild=(RecyFocusView) getChildAt(j);
            if(selectedChild.getKey().equals(selectedKey) == true){
                selectedPosition = j;
                return selectedPosition;
            }
        }
        return selectedPosition;
    }
}
