/*
 * Draws a row of short lines centred at the bottom of the list, on top of the items.
 * getItemOffsets reserves the same strip height under every item so the lines have room. The
 * current page is taken from the first visible item and moves on to the next one once that item
 * has scrolled more than half past the left edge.
 */
package com.zenrotor.mall.view.decoration;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Page indicator under a horizontal, one-item-per-page list: a short line per item, the current
 * one in the active colour. Items get room for it below them.
 */
public class LinePagerIndicatorDecoration extends RecyclerView.ItemDecoration {
    /**
     * All sizes use the system display density rather than the list's own context.
     */
    private final float dp = Resources.getSystem().getDisplayMetrics().density;
    private final int indicatorHeight = (int) (16 * dp);
    private final float itemLength = 12 * dp;
    private final float itemPadding = 4 * dp;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int activeColor;
    private final int inactiveColor;

    public LinePagerIndicatorDecoration() {
        this(Color.parseColor("#EB6F82"), Color.parseColor("#DDDDDD"));
    }

    public LinePagerIndicatorDecoration(int activeColor, int inactiveColor) {
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(2 * dp);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        // Nothing is drawn for zero or one item, or under any other layout manager.
        if (count <= 1 || !(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        // Width of all lines and gaps together. Three items give 3 × 12 + 2 × 4 = 44 dp, and
        // halving the spare width centres the row.
        float total = itemLength * count + itemPadding * (count - 1);
        float startX = (parent.getWidth() - total) / 2f;
        // Vertical middle of the bottom strip that getItemOffsets reserves.
        float y = parent.getHeight() - indicatorHeight / 2f;
        int active = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        View activeChild = parent.getLayoutManager().findViewByPosition(active);
        // Past the middle of the first visible item, the next one is the current page.
        if (activeChild != null && activeChild.getRight() < activeChild.getWidth() / 2) {
            active++;
        }
        for (int i = 0; i < count; i++) {
            float x = startX + i * (itemLength + itemPadding);
            // Exactly one line at most is active, because only index active matches.
            paint.setColor(i == active ? activeColor : inactiveColor);
            c.drawLine(x, y, x + itemLength, y, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item, whatever its position, reserves the indicator height below it.
        outRect.bottom = indicatorHeight;
    }
}
