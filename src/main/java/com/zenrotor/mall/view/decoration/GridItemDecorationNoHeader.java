package com.zenrotor.mall.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal gaps (px) between the cells of a GridLayoutManager list. With includeEdge the outer
 * edges get the gap too.
 */
public class GridItemDecorationNoHeader extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final boolean includeEdge;

    public GridItemDecorationNoHeader(int spacing) {
        this(spacing, false);
    }

    public GridItemDecorationNoHeader(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position >= 0) {
            setOffsets(outRect, position, spanCount(parent), spacing, includeEdge);
        }
    }

    public static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    /**
     * Offsets of the cell at position (counted from the first cell) in a grid of spanCount
     * columns, so that every column gets the same width.
     */
    public static void setOffsets(Rect outRect, int position, int spanCount, int spacing, boolean includeEdge) {
        int column = position % spanCount;
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
