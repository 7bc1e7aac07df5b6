// Replacement for the CarouselLayoutManager library: lays same-size items in a horizontal row with the
// current item centred and at most maxVisibleItems on each side, the centred one drawn on top; a
// PostLayoutListener transforms each child by its distance (in items) from the centre.
package com.azoft.carousellayoutmanager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class CarouselLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;

    public interface PostLayoutListener {
        void transformChild(View child, float itemPositionToCenterDiff);
    }

    private PostLayoutListener postLayoutListener;
    private int maxVisibleItems = 2;
    private int scroll; // px scrolled since item 0 was centred
    private int itemWidth;

    /**
     * The orientation argument is ignored, so this stub only ever lays items out in a horizontal
     * row, unlike the library's CarouselLayoutManager, which also lays out a vertical carousel
     * when given VERTICAL.
     */
    public CarouselLayoutManager(int orientation) {
    }

    public void setPostLayoutListener(PostLayoutListener listener) {
        postLayoutListener = listener;
        requestLayout();
    }

    public void setMaxVisibleItems(int count) {
        maxVisibleItems = count;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        if (state.getItemCount() == 0) return;
        View first = recycler.getViewForPosition(0);
        measureChildWithMargins(first, 0, 0);
        itemWidth = widthWithMargins(first);
        recycler.recycleView(first);
        scroll = Math.max(0, Math.min(scroll, (state.getItemCount() - 1) * itemWidth));
        fill(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0 || itemWidth == 0) return 0;
        int to = Math.max(0, Math.min(scroll + dx, (getItemCount() - 1) * itemWidth));
        int consumed = to - scroll;
        scroll = to;
        fill(recycler);
        return consumed;
    }

    /** Pixels to scroll so that the item nearest the centre is exactly centred. */
    int offsetToCenter() {
        return itemWidth == 0 ? 0 : Math.round((float) scroll / itemWidth) * itemWidth - scroll;
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        if (itemWidth > 0) {
            int center = Math.round((float) scroll / itemWidth);
            for (int k = maxVisibleItems; k >= 0; k--) { // farthest first, so the centred item is on top
                layoutItem(recycler, center - k);
                if (k > 0) layoutItem(recycler, center + k);
            }
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    private void layoutItem(RecyclerView.Recycler recycler, int position) {
        if (position < 0 || position >= getItemCount()) return;
        View child = recycler.getViewForPosition(position);
        addView(child);
        measureChildWithMargins(child, 0, 0);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        int w = widthWithMargins(child), h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
        int offset = position * itemWidth - scroll;
        int left = (getWidth() - w) / 2 + offset;
        int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - h) / 2;
        layoutDecoratedWithMargins(child, left, top, left + w, top + h);
        if (postLayoutListener != null) {
            postLayoutListener.transformChild(child, (float) offset / itemWidth);
        }
    }

    private int widthWithMargins(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
    }
}
