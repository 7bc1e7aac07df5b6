package com.zenrotor.mall.view.video;

/**
 * Page events of {@link ViewPagerLayoutManager}.
 */
public interface OnViewPagerListener {

    /**
     * The list went from no page to its first page, e.g. when the first data arrived or after the
     * adapter was reset. Child 0 of the RecyclerView is the page on screen.
     */
    void onInitComplete();

    /**
     * A page left the screen. isNext is true when the list was moving forward (to later pages).
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * The list settled on a page other than the last one reported. isBottom is true for the last
     * page of the adapter.
     */
    void onPageSelected(int position, boolean isBottom);
}
