/*
 * Shows the member's after-sales orders as swipeable pages under tabs. initView gives the
 * ViewPager2 a FragmentStateAdapter that builds one RefundListFragment per title, then links the
 * TabLayout to the pager. Other screens open it through jumpRefundListActivity.
 */
package com.zenrotor.mall.module.order.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.BasePresenter;
import com.zenrotor.mall.base.KBaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * 退款/售后: the member's after-sales, one tab per progress (all, in progress, finished); a tab's
 * index is the refundProgressType its list asks for.
 */
public class RefundListActivity extends KBaseActivity<BasePresenter> {

    /**
     * The array's length sets how many pages exist, and each index selects both a tab label and a
     * page, so titles must stay in progress-type order.
     */
    private static final String[] TITLES = {"全部", "处理中", "已完成"};

    public static void jumpRefundListActivity(Activity activity) {
        activity.startActivity(new Intent(activity, RefundListActivity.class));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_refund_list;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter: this activity sends no requests itself, and initData is empty.
        return null;
    }

    @Override
    protected void initView() {
        initToolBar(true, "退款/售后");
        TabLayout tabLayout = findViewById(R.id.tab_refund);
        ViewPager2 vpRefund = findViewById(R.id.vp_refund);
        vpRefund.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return RefundListFragment.getInstance(position);
            }

            @Override
            public int getItemCount() {
                // Tied to TITLES so the pager never has a page without a tab title, or the
                // reverse.
                return TITLES.length;
            }
        });
        // Runs after setAdapter because TabLayoutMediator.attach needs the pager's adapter to
        // exist; the lambda labels tab n with TITLES[n].
        new TabLayoutMediator(tabLayout, vpRefund, (tab, position) -> tab.setText(TITLES[position])).attach();
    }

    @Override
    protected void initData() {

    }
}
