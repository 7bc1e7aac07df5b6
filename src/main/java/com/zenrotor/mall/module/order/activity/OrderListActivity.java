/*
 * Hosts five OrderFragment pages in a ViewPager2, one per status in STATUS, with the tab title
 * from TITLES at the same index. The date filter is kept in the static orderFilterTime. It is
 * reset when the page is built and changed through the filter popup, which then posts an
 * OrderFilterEvent tagged "order_date_filter". The search icon opens OrderSearchActivity.
 */
package com.zenrotor.mall.module.order.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.BasePresenter;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.emun.OrderStatusEnum;
import com.zenrotor.mall.module.main.event.OrderFilterEvent;
import com.zenrotor.mall.module.order.entity.OrderFilterConditionBean;
import com.zenrotor.mall.module.order.fragment.OrderFragment;
import com.zenrotor.mall.view.popupwindow.OrderFilterPopupWindow;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lxj.xpopup.XPopup;

import org.simple.eventbus.EventBus;

/**
 * 我的订单: one tab per order status (all, to pay, to ship, to receive, to evaluate), the order
 * search and the order-date filter shared by every tab.
 */
public class OrderListActivity extends KBaseActivity<BasePresenter> {

    /**
     * TITLES and STATUS are parallel: index i gives both the tab text and the status passed to
     * that tab's fragment, and index 0 has an empty status.
     */
    private static final String[] TITLES = {"全部", "待付款", "待发货", "待收货", "待评价"};
    private static final String[] STATUS = {"", OrderStatusEnum.PENDING.getStatus(), OrderStatusEnum.PAYED.getStatus(),
            OrderStatusEnum.POSTED_OUT.getStatus(), OrderStatusEnum.RECEIVED.getStatus()};

    /**
     * The chosen order-date filter (the condition's type), read by every tab when it loads; empty
     * is no filter.
     */
    public static String orderFilterTime = "";

    /**
     * The last condition picked, passed back into the popup on the next open. It is null while no
     * filter is set.
     */
    private OrderFilterConditionBean filterCondition;
    private TextView tvFilter;

    /**
     * tab: 0 all, 1 to pay, 2 to ship, 3 to receive, 4 to evaluate.
     */
    public static void launcheActivity(Context context, int tab) {
        Intent intent = new Intent(context, OrderListActivity.class);
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        initToolBar(true, "我的订单");
        // The field is static, so it outlives this activity. Resetting it here keeps a filter from
        // a previous visit out of the new lists.
        orderFilterTime = "";
        tvFilter = findViewById(R.id.tv_filter);
        TabLayout tabLayout = findViewById(R.id.tab_order);
        ViewPager2 vpOrder = findViewById(R.id.vp_order);
        // A limit of five keeps every tab's page alive, not only the visible one and its
        // neighbours.
        vpOrder.setOffscreenPageLimit(TITLES.length);
        vpOrder.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return OrderFragment.newInstance(STATUS[position]);
            }

            @Override
            public int getItemCount() {
                return TITLES.length;
            }
        });
        new TabLayoutMediator(tabLayout, vpOrder, (tab, position) -> tab.setText(TITLES[position])).attach();
        int tab = getIntent().getIntExtra("tab", 0);
        // A tab out of range falls back to the first, so 7 or -1 opens the all tab. The jump is
        // made without animation.
        vpOrder.setCurrentItem(tab >= 0 && tab < TITLES.length ? tab : 0, false);
        findViewById(R.id.img_search).setOnClickListener(v -> OrderSearchActivity.jumpOrderSearchActivity(this));
        tvFilter.setOnClickListener(this::showFilter);
    }

    @Override
    protected void initData() {

    }

    private void showFilter(View view) {
        new XPopup.Builder(this).asCustom(new OrderFilterPopupWindow(this, filterCondition, conditionBean -> {
            filterCondition = conditionBean;
            // Null clears the filter: orderFilterTime becomes empty and the label goes back to 筛选.
            // Otherwise the condition's type is stored and its name is shown. The static is set
            // before the post, so a tab reading it on the event sees the new value.
            orderFilterTime = conditionBean == null ? "" : conditionBean.getType();
            tvFilter.setText(conditionBean == null ? "筛选" : conditionBean.getName());
            EventBus.getDefault().post(new OrderFilterEvent(), "order_date_filter");
        })).show();
    }
}
