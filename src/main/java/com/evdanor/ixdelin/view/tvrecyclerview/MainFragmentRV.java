/*
 * A RecyclerView of template views that remembers the last focused template. Either focus callback
 * stores the template, the focused child index and the list position through setSelectedTemplate.
 * When focus later enters the list from outside, onRequestFocusInDescendants gives it back to that
 * template. resetFocus clears the record, so focus goes back to the default choice.
 */
package com.evdanor.ixdelin.view.tvrecyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.evdanor.ixdelin.view.BaseTemplate;

/**
 * 首页/详情页的模板列表: 记住最后获得焦点的模板 (及其中的子项位置), 焦点从外部进入列表时回到该模板
 */
public class MainFragmentRV extends RecyclerView {
    /**
     * The saved template is a view that can be recycled, so it is checked again before each use.
     * selectedChildIndex and selectedPosition are only written in this class.
     */
    private BaseTemplate selectedTemplate;
    private int selectedChildIndex;
    private int selectedPosition;

    public MainFragmentRV(Context context) {
        super(context);
    }

    public MainFragmentRV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainFragmentRV(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 记录获得焦点的模板
     *
     * @param template   模板
     * @param childIndex 模板中获得焦点的子项
     * @param position   模板在列表中的位置
     */
    public void setSelectedTemplate(BaseTemplate template, int childIndex, int position) {
        this.selectedTemplate = template;
        this.selectedChildIndex = childIndex;
        this.selectedPosition = position;
    }

    public void onChildFocused(BaseTemplate template, int childIndex, int position) {
        setSelectedTemplate(template, childIndex, position);
    }

    public void onTemplateItemFocused(BaseTemplate template, int childIndex, int position) {
        setSelectedTemplate(template, childIndex, position);
    }

    /**
     * 清除记录, 焦点回到第一个模板
     */
    public void resetFocus() {
        // With no saved template, focus falls through to RecyclerView's own choice of descendant.
        selectedTemplate = null;
        selectedChildIndex = 0;
        selectedPosition = 0;
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // The template is only used if it is still a direct child of this list; once recycled or
        // detached, its parent differs. If requestFocus returns false, the normal descendant
        // search runs instead.
        if (selectedTemplate != null && selectedTemplate.getParent() == this && selectedTemplate.requestFocus()) {
            return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    /**
     * 列表的 LinearLayoutManager, 与所属的 MainFragmentRV 一起创建
     */
    public static class MyLayoutManager extends LinearLayoutManager {
        /**
         * Keeps a reference to the list it was created for. Its layout behaviour is plain
         * LinearLayoutManager.
         */
        private final MainFragmentRV recyclerView;

        public MyLayoutManager(Context context, int orientation, boolean reverseLayout, MainFragmentRV recyclerView) {
            super(context, orientation, reverseLayout);
            this.recyclerView = recyclerView;
        }
    }
}
