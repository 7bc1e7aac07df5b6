package com.zenrotor.mall.old.MyUtils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrotor.mall.view.decoration.GridItemDecorationNoHeader;

/**
 * Equal spacing (px) between the cells of a grid with spanCount columns; with includeEdge the
 * outer edges get the spacing too.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position >= 0) {
            GridItemDecorationNoHeader.setOffsets(outRect, position, spanCount, spacing, includeEdge);
        }
    }
}
