/*
 * Lays out picture cells in a fixed three-column grid. setAdapter creates or reuses the child
 * views and wires their clicks to the image listener. onMeasure sizes every child to one equal
 * cell computed from the width, and onLayout places them row by row using the same cell
 * arithmetic, so the two must stay in step.
 */
package com.zenrotor.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zenrotor.mall.utils.DisplayUtils;

/**
 * A grid of up to nine pictures in three columns with 4dp gaps. A single picture takes one cell's
 * width and one and a half cells' height. The cells come from a {@link NineGridAdapter}.
 */
public class NineGridView extends ViewGroup {
    /**
     * Adapter items past the ninth are never shown.
     */
    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;

    public interface NineGridAdapter<T> {
        int getCount();

        T getItem(int position);

        /**
         * convertView is the cell view shown at this position before, or null.
         */
        View getView(int position, View convertView);
    }

    public interface OnImageClickListener {
        void onImageClick(int position, View view);
    }

    private OnImageClickListener mOnImageClickListener;
    /**
     * Gap in px between cells, used both across and down.
     */
    private final int mSpacing;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = DisplayUtils.dip2px(context, 4);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        mOnImageClickListener = listener;
    }

    /**
     * Builds the cells at once, reusing the views of the previous adapter as convert views.
     */
    public void setAdapter(NineGridAdapter<?> adapter) {
        // A null adapter gives a count of 0, so the loop is skipped and every existing child is
        // removed below.
        int count = adapter == null ? 0 : Math.min(adapter.getCount(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            // Child i is offered back to the adapter as the convert view for position i.
            View old = i < getChildCount() ? getChildAt(i) : null;
            View cell = adapter.getView(i, old);
            // A new view replaces the old one in the same slot, so child indexes keep matching
            // adapter positions.
            if (cell != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(cell, i);
            }
            final int position = i;
            // Each cell captures its own position. The listener field is read at click time, so it
            // can be set after the adapter.
            cell.setOnClickListener(v -> {
                if (mOnImageClickListener != null) {
                    mOnImageClickListener.onImageClick(position, v);
                }
            });
        }
        // Drops cells left over from a longer previous list.
        if (getChildCount() > count) {
            removeViews(count, getChildCount() - count);
        }
        requestLayout();
    }

    private int cellSize(int width) {
        // Width minus padding and the two gaps, split three ways. For example, 332 px with no
        // padding and 4 px gaps gives (332 - 8) / 3 = 108. The result is never negative.
        return Math.max(0, (width - getPaddingLeft() - getPaddingRight() - mSpacing * (COLUMNS - 1)) / COLUMNS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec's width as given, whatever its mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int cell = cellSize(width);
        int cellHeight = count == 1 ? cell * 3 / 2 : cell;
        // Rounds up, so four cells need two rows.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        int height = rows == 0 ? 0 : rows * cellHeight + (rows - 1) * mSpacing;
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        // Recomputes the cell from the laid-out width. This matches onMeasure when that width
        // equals the measured one.
        int cell = cellSize(r - l);
        int cellHeight = count == 1 ? cell * 3 / 2 : cell;
        for (int i = 0; i < count; i++) {
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + mSpacing);
            int top = getPaddingTop() + (i / COLUMNS) * (cellHeight + mSpacing);
            getChildAt(i).layout(left, top, left + cell, top + cellHeight);
        }
    }
}
