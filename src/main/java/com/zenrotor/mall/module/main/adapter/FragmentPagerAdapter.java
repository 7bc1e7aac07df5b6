/*
 * Supplies the five fragments of a ViewPager2 at positions 0 to 4, all built eagerly when the
 * adapter is created. Positions 0, 2 and 4 are FlutterBoost fragments on cached engines that open
 * the given Flutter routes, and positions 1 and 3 are native fragments. createFragment hands back
 * these same prebuilt instances rather than creating new ones.
 */
package com.zenrotor.mall.module.main.adapter;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.zenrotor.mall.BQJFlutterBoostFragment;
import com.zenrotor.mall.FlutterHomeFragment;
import com.zenrotor.mall.FlutterMeFragment;
import com.zenrotor.mall.module.main.fragment.ShoppingCartFragment;
import com.zenrotor.mall.module.main.fragment.ShortVideoFragment;
import com.idlefish.flutterboost.containers.FlutterBoostFragment;

import java.util.HashMap;
import java.util.Map;

public class FragmentPagerAdapter extends FragmentStateAdapter {
    /**
     * Keyed by page position; filled only by init and never changed afterwards.
     */
    SparseArray<Fragment> mfragmentList;

    public FragmentPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        init();
    }

    /**
     * Each Flutter page is attached to the host activity and destroys its engine together with the
     * fragment.
     */
    private void init() {
        mfragmentList = new SparseArray<>();
        mfragmentList.put(0,new FlutterBoostFragment.CachedEngineFragmentBuilder(FlutterHomeFragment.class)
                .shouldAttachEngineToActivity(true)
                .destroyEngineWithFragment(true)
                .url("flutterroute://mall/home/tab_home_page")
                .build());
        mfragmentList.put(1,new ShortVideoFragment());
        // Raw Map because urlParams receives it as route parameters; only the position-2 page gets
        // "from" set to "tab_diary".
        Map param = new HashMap();
        param.put("from","tab_diary");
        mfragmentList.put(2, new FlutterBoostFragment.CachedEngineFragmentBuilder(BQJFlutterBoostFragment.class)
                .shouldAttachEngineToActivity(true)
                .destroyEngineWithFragment(true)
                .url("flutterroute://mall/ip/tab_ip_diary_page")
                .urlParams(param)
                .build());
        mfragmentList.put(3,new ShoppingCartFragment());
        mfragmentList.put(4,new FlutterBoostFragment.CachedEngineFragmentBuilder(FlutterMeFragment.class)
                .shouldAttachEngineToActivity(true)
                .destroyEngineWithFragment(true)
                .url("flutterroute://mall/me/tab_me_page")
                .build());

    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {

        // Returns the instance built in init, so asking twice for a position yields the same
        // fragment object.
        return mfragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        // Always 5, the number of entries put in init.
        return mfragmentList.size();
    }

}
