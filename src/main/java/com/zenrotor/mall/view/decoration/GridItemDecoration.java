package com.zenrotor.mall.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid gaps (px, outer edges included) for a list whose first item is a full-width header: the
 * header gets no gap and the cells are counted from the item after it.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public GridItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position > 0) {
            GridItemDecorationNoHeader.setOffsets(outRect, position - 1, GridItemDecorationNoHeader.spanCount(parent), spacing, true);
        }
    }
}
