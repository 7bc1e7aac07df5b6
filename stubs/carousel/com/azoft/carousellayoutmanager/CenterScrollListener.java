// Replacement for the CarouselLayoutManager library: when scrolling stops, scrolls the item nearest the
// centre of a carousel to the centre.
package com.azoft.carousellayoutmanager;

import androidx.recyclerview.widget.RecyclerView;

public class CenterScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (newState == RecyclerView.SCROLL_STATE_IDLE && lm instanceof CarouselLayoutManager) {
            int dx = ((CarouselLayoutManager) lm).offsetToCenter();
            if (dx != 0) recyclerView.smoothScrollBy(dx, 0);
        }
    }
}
