/*
 * Adds space pixels to the right of every item, the last one included; with a space of 16, each
 * item is followed by a 16-pixel gap.
 */
package com.evdanor.ixdelin.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

  private int space;

  public SpaceItemDecoration(int space) {
    this.space = space;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    outRect.right = space;//让每个item的右侧为间距
  }
}
