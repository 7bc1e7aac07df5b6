/*
 * Pages a fixed list of prebuilt views in a ViewPager, returning each view itself as its page key.
 * The page count is captured from the list once, at construction. Pages are added to and removed
 * from the container directly, and removal is skipped for small lists.
 */
package com.zenrotor.mall.module.main.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class BannerAdapter extends PagerAdapter {

    /**
     * Lists of this size or smaller never have their views removed in destroyItem.
     */
    private final int cacheCount = 3;
    private List<View> viewList;
    private int size;

    public BannerAdapter(List<View> viewList){
        this.viewList = viewList;
        size = viewList.size();
    }



    @Override
    public int getCount() {
        return size;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the page view itself, so identity comparison is enough.
        return view == obj;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // With three or fewer views, pages stay attached when destroyed, and instantiateItem
        // detaches them before adding again.
        if (viewList.size() <= cacheCount){
            return;
        }
        container.removeView(viewList.get(position % size));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A View can have only one parent, so it is removed from any container it is still in (for
        // example, one kept by the early return in destroyItem) before being added.
        ViewGroup viewGroup = (ViewGroup) viewList.get(position % size).getParent();
        if (viewGroup != null){
            viewGroup.removeView(viewList.get(position % size));
        }
        container.addView(viewList.get(position % size));
        return viewList.get(position % size);
    }


}
